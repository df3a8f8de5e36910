/*
 * Robolectric tests of the task editor, driven through AppRobot. Each test seeds the database file
 * before launching MainActivity and opens a task by tapping its title. After acting in the editor,
 * it waits until the list fragment is back before checking the stored rows.
 */
package apps.tim.pomos.base;

import static apps.tim.pomos.base.AppRobot.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.CheckBox;

import apps.tim.pomos.base.data.TaskDatabase;
import apps.tim.pomos.base.data.model.Task;
import apps.tim.pomos.base.ui.tasks.TasksFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditTaskTest {

    /**
     * True once the container holds TasksFragment again, which the tests take as the editor having
     * closed.
     */
    private static boolean onList(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof TasksFragment;
    }

    @Test
    public void okSavesTitleDeadlineAndActiveAndKeepsTheRest() {
        TaskDatabase database = database();
        database.taskDao().insert(new Task(7, "Old title", 4, 2, 0, 12345L, false, false));
        MainActivity activity = launch();
        tap(activity, "Old title");
        type(activity, R.id.taskTitle, "New title");
        type(activity, R.id.deadline, "5 Mar");
        ((CheckBox) activity.findViewById(R.id.active)).setChecked(true);
        tap(activity, "OK");
        // Waits for the list to show both the new title and the formatted date before the database
        // is read.
        waitUntil(() -> onList(activity) && shows(activity, "New title") && shows(activity, "5 Mar"));

        Task saved = task(database, "New title");
        assertEquals(7, saved.getId());
        // The stored deadline must equal parseDate of the typed text, the value the list formats
        // back as "5 Mar".
        assertEquals(DateFormatsKt.parseDate("5 Mar"), saved.getDeadline());
        assertTrue(saved.isActive());
        assertEquals(4, saved.getPomo());
        assertEquals(2, saved.getCurrentPomo());
        assertEquals(12345L, saved.getCreated());
        // One row shows the save replaced the seeded task with id 7 rather than inserting a second
        // one.
        assertEquals(1, tasks(database).size());
    }

    @Test
    public void anEmptiedDeadlineStoresZero() {
        TaskDatabase database = database();
        database.taskDao().insert(new Task(3, "Due", 0, 0, DateFormatsKt.parseDate("9 Apr"), 1L, false, true));
        MainActivity activity = launch();
        tap(activity, "Due");
        waitUntil(() -> activity.findViewById(R.id.removeDeadline) != null);
        // With a deadline set, the remove-deadline control is visible and the editor shows the
        // date.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.removeDeadline).getVisibility());
        assertTrue(shows(activity, "9 Apr"));
        type(activity, R.id.deadline, "");
        tap(activity, "OK");
        // An emptied deadline field must be stored as 0, the value the lists treat as no deadline.
        waitUntil(() -> onList(activity) && task(database, "Due").getDeadline() == 0);
    }

    @Test
    public void deleteRemovesTheTask() {
        TaskDatabase database = database();
        database.taskDao().insert(new Task(5, "Gone", 0, 0, 0, 1L, false, false));
        database.taskDao().insert(new Task(6, "Stays", 0, 0, 0, 1L, false, false));
        MainActivity activity = launch();
        tap(activity, "Gone");
        waitUntil(() -> activity.findViewById(R.id.delete) != null);
        activity.findViewById(R.id.delete).performClick();
        waitUntil(() -> onList(activity) && shows(activity, "Stays") && !shows(activity, "Gone"));
        // The other task must remain, so delete removes only the tapped one.
        assertNull(task(database, "Gone"));
        assertEquals(1, tasks(database).size());
    }
}
