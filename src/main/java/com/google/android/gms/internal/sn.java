package com.google.android.gms.internal;

/** One step that reads and writes a state it holds; the byte arrays match the call shape. */
interface sn {
  /**
   * Updates the held state in place; callers pass null or empty arrays.
   */
  void a(byte[] input, byte[] output);
}
