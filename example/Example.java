package com.google.android.gms.internal;

import java.lang.reflect.Field;
import java.util.Random;

/** Fills one sk from a seed, runs the we then the zk round on it and prints every field. */
public final class Example {
  public static void main(String[] args) throws IllegalAccessException {
    // Values follow reflection order, so a seed repeats a state only while that order holds.
    Random random = new Random(Long.parseLong(args[0]));
    sk state = new sk();
    for (Field field : sk.class.getDeclaredFields()) {
      field.setLong(state, random.nextLong());
    }
    // zk runs on the state we left.
    for (sn round : new sn[] {new we(state), new zk(state)}) {
      round.a(null, null);
    }
    for (Field field : sk.class.getDeclaredFields()) {
      System.out.println(field.getName() + "=" + field.getLong(state));
    }
  }
}
