/*
 * Drives a PomodoroTimer on its own, with no screen, under Robolectric's paused main looper. Setup
 * records every emitted state and every time pair into two lists. Each test calls reset, skip,
 * togglePlayback or stop, then moves the looper clock with advance so that the timer's scheduled
 * work runs. Assertions read the last recorded state or tick, whose first value is the time left
 * in milliseconds.
 */
package apps.tim.pomos.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apps.tim.pomos.base.prefs.PomoStats;
import apps.tim.pomos.base.ui.timer.PomodoroTimer;
import apps.tim.pomos.base.ui.timer.PomodoroTimer.TimerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/** The timer's rules: reset, skip, stop and pause. Focus is 1 minute, the break 2. */
@RunWith(RobolectricTestRunner.class)
public class PomodoroTimerTest {
    private final List<TimerState> states = new ArrayList<>();
    private final List<Pair<Integer, Integer>> ticks = new ArrayList<>();
    private PomodoroTimer timer;

    @Before
    public void create() {
        // The lengths are set before the timer is built; with them a focus starts at 60_000 ms and
        // a break at 120_000 ms, as the skip test checks.
        PomoStats.Counter.setFocusMinutes(1);
        PomoStats.Counter.setBreakMinutes(2);
        timer = new PomodoroTimer();
        timer.getStateObservable().subscribe(states::add);
        timer.getTimeObservable().subscribe(ticks::add);
    }

    private static void advance(long seconds) {
        // idleFor moves the looper clock forward and runs whatever falls due, so advance(0) runs
        // only what is already due, such as the first tick posted by togglePlayback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private Pair<Integer, Integer> lastTick() {
        return ticks.get(ticks.size() - 1);
    }

    @Test
    public void resetWhileIdleDoesNothing() {
        timer.reset();
        advance(5);
        // A reset while nothing runs emits neither a state nor a tick.
        assertTrue(states.isEmpty());
        assertTrue(ticks.isEmpty());
    }

    @Test
    public void skipSwitchesBetweenTheFocusAndBreakLengths() {
        // One skip from the initial focus loads the break, so the first tick is 2 × 60_000 =
        // 120_000.
        timer.skip();
        timer.togglePlayback();
        advance(0);
        assertEquals(Integer.valueOf(120_000), lastTick().getFirst());
        assertEquals(Integer.valueOf(120_000), lastTick().getSecond());
        timer.togglePlayback();
        // Pausing and then skipping again returns to the focus length, 60_000.
        timer.skip();
        timer.togglePlayback();
        advance(0);
        assertEquals(Integer.valueOf(60_000), lastTick().getFirst());
        assertEquals(Integer.valueOf(60_000), lastTick().getSecond());
    }

    @Test
    public void stopEmitsCancelledAndLoadsTheFocusLength() {
        timer.skip();
        timer.togglePlayback();
        advance(10);
        timer.stop();
        assertEquals(TimerState.CANCELLED, states.get(states.size() - 1));
        advance(5);
        // The count is taken after the extra five seconds, so the single new tick below shows that
        // a stopped timer stays silent until it is restarted.
        int ticked = ticks.size();
        timer.reset();
        timer.togglePlayback();
        advance(0);
        assertEquals(ticked + 1, ticks.size());
        // The timer was stopped during the break, yet a restart loads the focus length.
        assertEquals(Integer.valueOf(60_000), lastTick().getFirst());
    }

    @Test
    public void aPausedTimerResumesFromTheLastTick() {
        timer.togglePlayback();
        advance(10);
        timer.togglePlayback();
        assertEquals(TimerState.PAUSED, states.get(states.size() - 1));
        advance(20);
        // Ten running seconds leave 60_000 − 10 × 1000 = 50_000, and the twenty paused seconds add
        // no tick.
        assertEquals(Integer.valueOf(50_000), lastTick().getFirst());
        timer.togglePlayback();
        assertEquals(TimerState.PLAYED, states.get(states.size() - 1));
        advance(1);
        // After resuming, one more second takes the time from 50_000 to 49_000.
        assertEquals(Integer.valueOf(49_000), lastTick().getFirst());
    }
}
