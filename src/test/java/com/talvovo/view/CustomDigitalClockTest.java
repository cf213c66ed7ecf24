/*
 * Drives CustomDigitalClock's countdown on the main looper's paused clock and counts how often its
 * listener fires.
 */
package com.talvovo.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class CustomDigitalClockTest {
    /** The clock shows the time left, ticking each second, and tells its listener once at zero. */
    @Test
    public void theClockCountsDownAndEndsOnce() {
        CustomDigitalClock clock = new CustomDigitalClock(RuntimeEnvironment.getApplication());
        AtomicInteger ends = new AtomicInteger();
        clock.setClockListener(ends::incrementAndGet);
        clock.setCountdownTime(System.currentTimeMillis() + 3000, "10.00");
        assertEquals("00:00:03", clock.getText().toString());
        // One second of looper time runs one tick: 3 seconds left becomes 2, and the listener has
        // not fired yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:00:02", clock.getText().toString());
        assertEquals(0, ends.get());
        // Five more seconds run well past zero, yet the end state is 00:00:00 with exactly one
        // listener call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:00:00", clock.getText().toString());
        assertEquals(1, ends.get());
    }
}
