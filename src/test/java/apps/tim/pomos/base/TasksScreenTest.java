/*
 * Launches MainActivity and works the tasks screen through the AppRobot helpers. It checks the
 * starting screen, adds two tasks through the editor, ticks and unticks one task's checkbox while
 * watching the database, and opens the editor from a row.
 */
package apps.tim.pomos.base;

import static apps.tim.pomos.base.AppRobot.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import apps.tim.pomos.base.data.TaskDatabase;
import apps.tim.pomos.base.ui.edit.EditTaskFragment;
import apps.tim.pomos.base.ui.tasks.TasksFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TasksScreenTest {

    private static Object screen(MainActivity activity) {
        // The fragment now held in the container, used to tell which screen is open.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void appStartsOnTheTasksScreen() {
        MainActivity activity = launch();
        assertTrue(screen(activity) instanceof TasksFragment);
        // With no settings changed, the timer shows a 25-minute focus.
        assertTrue(shows(activity, "25:00"));
        assertTrue(shows(activity, "Add task"));
    }

    private static void addTask(MainActivity activity, String title) {
        tap(activity, "Add task");
        type(activity, R.id.taskTitle, title);
        tap(activity, "OK");
        // Saving returns to the task list asynchronously, so the helper waits for both the list
        // and the new title.
        waitUntil(() -> screen(activity) instanceof TasksFragment && shows(activity, title));
    }

    @Test
    public void addedTasksShowCanBeTickedAndOpenTheEditor() {
        MainActivity activity = launch();
        addTask(activity, "Write report");
        addTask(activity, "Read book");
        TaskDatabase database = database();
        assertEquals(2, tasks(database).size());
        // Each added task gets its own id.
        assertNotEquals(task(database, "Write report").getId(), task(database, "Read book").getId());

        // The row is the parent of the view that shows the title; its checkbox is found inside
        // that row.
        View row = (View) find(activity.getWindow().getDecorView(), "Write report").getParent();
        CheckBox complete = row.findViewById(R.id.complete);
        complete.performClick();
        // Ticking changes only this task's complete flag; the second click clears it again.
        waitUntil(() -> task(database, "Write report").isComplete());
        assertFalse(task(database, "Read book").isComplete());
        complete.performClick();
        waitUntil(() -> !task(database, "Write report").isComplete());

        row.performClick();
        waitUntil(() -> screen(activity) instanceof EditTaskFragment);
        // Tapping a row opens the editor with that task's title filled in.
        assertEquals("Write report", ((EditText) activity.findViewById(R.id.taskTitle)).getText().toString());
    }
}
