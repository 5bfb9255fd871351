/*
 * Polls a condition for up to 10 seconds, idling the main looper and sleeping 5 ms between checks
 * so callbacks posted there can run; it fails the test on timeout and rethrows interruption
 * unchecked so callers need no throws clause.
 */
package com.zenbevio.secure;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds (tasks finish on pool threads). */
public final class Waits {
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
