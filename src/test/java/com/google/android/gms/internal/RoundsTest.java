/*
 * Checks the we and zk rounds on an sk state whose fields are filled by reflection from a seeded
 * Random. Two tests run a round and compare chosen fields with bitwise formulas over a twin state
 * built from the same seed. A third checks that each result bit depends only on the same bit
 * position of the inputs, and a fourth that a null state fails on the first call.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.Function;
import org.junit.Test;

public class RoundsTest {
  private static final List<Function<sk, sn>> ROUNDS = Arrays.asList(we::new, zk::new);

  private static sk randomState(long seed) throws IllegalAccessException {
    Random random = new Random(seed);
    sk state = new sk();
    for (Field field : sk.class.getDeclaredFields()) {
      // setLong throws IllegalArgumentException for any declared field that cannot take a long.
      field.setLong(state, random.nextLong());
    }
    return state;
  }

  @Test
  public void weRoundSetsRAndBQFromEntryValues() throws IllegalAccessException {
    sk s = randomState(1);
    // Same seed, so e keeps the entry values that the round overwrites in s.
    sk e = randomState(1);
    new we(s).a(null, null);
    assertEquals(e.R ^ e.bL ^ (e.k & (e.aS ^ e.bW ^ ((e.aQ ^ (e.c | e.bk)) | e.I))), s.R);
    assertEquals(e.bi ^ (e.bQ & (e.m ^ e.aZ ^ ((e.aC ^ (e.H & ~(e.r & ~e.b & ~e.z))) | e.al))), s.bQ);
  }

  @Test
  public void zkRoundSetsFAndLFromEntryValues() throws IllegalAccessException {
    sk s = randomState(2);
    sk e = randomState(2);
    new zk(s).a(new byte[0], new byte[0]);
    assertEquals(e.F ^ e.bK ^ (e.ci & ~(e.aD ^ e.aF)), s.F);
    assertEquals(e.L ^ e.bd ^ e.co ^ (e.O & ~(e.ak ^ ((e.y ^ e.bP) & e.bT))), s.L);
  }

  @Test
  public void lanesAreIndependentInBothRounds() throws IllegalAccessException {
    for (Function<sk, sn> round : ROUNDS) {
      for (int bit : new int[] {0, 63}) {
        sk random = randomState(3);
        sk lane = new sk();
        for (Field field : sk.class.getDeclaredFields()) {
          // A set bit gives -1 (all 64 bits set) and a clear bit gives 0, so every bit of a lane
          // field repeats one bit of random.
          field.setLong(lane, -((field.getLong(random) >>> bit) & 1));
        }
        round.apply(random).a(null, null);
        round.apply(lane).a(null, null);
        for (Field field : sk.class.getDeclaredFields()) {
          // Bits 0 and 63 cover both ends, including the sign bit, which >>> reads without sign
          // extension.
          assertEquals(field.getName() + " bit " + bit,
              -((field.getLong(random) >>> bit) & 1), field.getLong(lane));
        }
      }
    }
  }

  @Test
  public void nullStateFailsAtFirstCallInBothRounds() {
    for (Function<sk, sn> round : ROUNDS) {
      // Building a round with null must not throw; the failure is expected only when a is called.
      sn made = round.apply(null);
      try {
        made.a(null, null);
        fail("no NullPointerException");
      } catch (NullPointerException expected) {
        // the round keeps the null and fails on its first field access
      }
    }
  }
}
