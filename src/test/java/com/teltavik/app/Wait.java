/*
 * Polls a condition while advancing Robolectric's main looper in 50 ms steps, so results posted
 * from background network threads get delivered between checks; until fails the test with an
 * AssertionError after 200 rounds, and settle just runs the looper for a given time.
 */
package com.teltavik.app;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Lets the main looper and the network threads run until a condition holds. */
public final class Wait {
    private Wait() {
    }

    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                // The real sleep gives network threads time to finish, while idleMainLooper only
                // advances the looper's clock and runs the tasks that are due.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so a condition first met in the last round still
        // passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached in 20 s");
        }
    }

    /** Runs the main looper for a while (e.g. so that something does NOT happen). */
    public static void settle(long millis) {
        // The time is rounded up to whole 50 ms steps: settle(120) runs three rounds, at t = 0, 50
        // and 100.
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
