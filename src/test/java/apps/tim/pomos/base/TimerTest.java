/*
 * Runs the whole timer through the app's screens. It seeds one active and one inactive task,
 * shortens the lengths to 1 and 2 minutes in Settings, and starts, pauses and resumes a focus
 * while checking the text and progress shown. The focus then finishes while the Statistics screen
 * is open, and the test checks the break that follows, the pomodoro counts saved for the active
 * task only, the blinking pomo icons, the completed count and the end of the blinking when the
 * activity is destroyed.
 */
package apps.tim.pomos.base;

import static apps.tim.pomos.base.AppRobot.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import apps.tim.pomos.base.data.TaskDatabase;
import apps.tim.pomos.base.data.model.Task;
import apps.tim.pomos.base.ui.tasks.TasksFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {

    private static void advance(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aFocusRunsPausesFinishesAndTheBreakFollows() {
        TaskDatabase database = database();
        // The active task starts at pomo 2 with currentPomo 0; the idle task is inactive, so a
        // finished focus must not count toward it.
        database.taskDao().insert(new Task(1, "Focus task", 2, 0, 0, 1L, false, true));
        database.taskDao().insert(new Task(2, "Idle task", 0, 0, 0, 1L, false, false));
        // The controller is kept so that the activity can be paused, stopped and destroyed at the
        // end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        waitUntil(() -> shows(activity, "Focus task"));

        tap(activity, "Settings");
        type(activity, R.id.focusMinutes, "1");
        type(activity, R.id.breakMinutes, "2");
        tap(activity, "Save");
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof TasksFragment
                && shows(activity, "1:00") && shows(activity, "Focus task"));

        tap(activity, "Start");
        advance(30);
        assertTrue(shows(activity, "0:30"));
        // Thirty seconds of a 60-second focus gives progress 30 / 60 = 50.
        assertEquals(50, ((ProgressBar) activity.findViewById(R.id.progress)).getProgress());

        tap(activity, "Pause");
        advance(10);
        // The ten paused seconds leave 0:30 on screen; the ten seconds after resuming bring it to
        // 0:20.
        assertTrue(shows(activity, "0:30"));
        tap(activity, "Resume");
        advance(10);
        assertTrue(shows(activity, "0:20"));
        ImageView blinking = (ImageView) ((RecyclerView) activity.findViewById(R.id.pomos)).getChildAt(0);
        // While the focus runs, the first pomo icon carries a color filter.
        assertNotNull(blinking.getColorFilter());
        // The focus ends while the statistics screen is open; back on the list it is counted.
        tap(activity, "Statistics");
        waitUntil(() -> shows(activity, "New day"));
        // The focus has 20 seconds left, so 21 seconds ends it while the other screen is shown.
        advance(21);
        activity.onBackPressed();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof TasksFragment
                && shows(activity, "Focus task"));

        // The break length, 2 minutes, is loaded next.
        assertTrue(shows(activity, "2:00"));
        waitUntil(() -> task(database, "Focus task").getPomo() == 3);
        // The active task goes from pomo 2 to 3 and from currentPomo 0 to 1.
        assertEquals(1, task(database, "Focus task").getCurrentPomo());
        assertEquals(0, task(database, "Idle task").getPomo());
        RecyclerView pomos = activity.findViewById(R.id.pomos);
        ImageView first = (ImageView) pomos.getChildAt(0);
        assertEquals(R.drawable.ic_timer, shadowOf(first.getDrawable()).getCreatedFromResId());
        ImageView second = (ImageView) pomos.getChildAt(1);
        assertEquals(R.drawable.ic_timer_blue, shadowOf(second.getDrawable()).getCreatedFromResId());
        // Only the current pomo blinks; the finished one stops.
        advance(1);
        assertNull(blinking.getColorFilter());
        assertNotNull(second.getColorFilter());

        tap(activity, "Start");
        // 121 seconds runs through the 120-second break, after which the 1-minute focus is shown
        // again.
        advance(121);
        assertTrue(shows(activity, "1:00"));

        // The completed count sums the pomodoros of the completed tasks, and falls back to 0.
        TextView completed = activity.findViewById(R.id.completed);
        View complete = ((View) find(activity.getWindow().getDecorView(), "Focus task").getParent()).findViewById(R.id.complete);
        // Ticking the task makes it complete, so the count shows its pomo, 3; unticking it leaves
        // no completed task, and the count shows 0.
        complete.performClick();
        waitUntil(() -> completed.getText().toString().equals("3"));
        complete.performClick();
        waitUntil(() -> completed.getText().toString().equals("0"));

        // Closing the app stops the blinking.
        controller.pause().stop().destroy();
        // The icon that was blinking loses its filter once the activity is destroyed.
        assertNull(second.getColorFilter());
    }
}
