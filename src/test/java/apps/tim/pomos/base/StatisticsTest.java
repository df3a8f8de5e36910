/*
 * Seeds the app's database with three tasks and four daily statistics rows, then opens the
 * Statistics screen and reads its task list and day list as lines of text. It checks the texts and
 * percentages shown, then taps "New day" and checks both the lists on screen and the rows stored
 * in the database.
 */
package apps.tim.pomos.base;

import static apps.tim.pomos.base.AppRobot.*;
import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.TextView;

import apps.tim.pomos.base.data.TaskDatabase;
import apps.tim.pomos.base.data.model.Statistics;
import apps.tim.pomos.base.data.model.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /**
     * One day in milliseconds, 86_400_000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** Each row of the list as its texts joined by spaces. */
    private static List<String> rows(MainActivity activity, int listId) {
        List<String> rows = new ArrayList<>();
        ViewGroup list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            StringBuilder texts = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                // Views that are not TextViews and empty texts are skipped, which is why the Done
                // row, with deadline 0, reads "Done 1 12%" and has no date field.
                if (row.getChildAt(j) instanceof TextView && ((TextView) row.getChildAt(j)).getText().length() > 0) {
                    texts.append(texts.length() > 0 ? " " : "").append(((TextView) row.getChildAt(j)).getText());
                }
            }
            rows.add(texts.toString());
        }
        return rows;
    }

    @Test
    public void showsTodaysTasksAndDaysAndStartsANewDay() {
        TaskDatabase database = database();
        // Parsing "5 Mar" gives the deadline that the Going row shows back as "5 Mar".
        long deadline = DateFormatsKt.parseDate("5 Mar");
        database.taskDao().insert(new Task(1, "Done", 6, 1, 0, 1L, true, true));
        database.taskDao().insert(new Task(2, "Going", 5, 3, deadline, 1L, false, true));
        database.taskDao().insert(new Task(3, "Inactive", 2, 2, 0, 1L, false, false));
        long now = System.currentTimeMillis();
        for (int day = 1; day <= 4; day++) {
            // Day d is stored (5 − d) × 10 days back with d × 10 completed: day 1 is 40 days back
            // with 10, and day 4 is 10 days back with 40.
            database.statisticsDao().insert(new Statistics(0, now - (5 - day) * 10 * DAY, day * 10));
        }
        MainActivity activity = launch();
        tap(activity, "Statistics");
        // The lists fill after the screen opens, so the check waits for the view and for exactly
        // four day rows before reading them.
        waitUntil(() -> activity.findViewById(R.id.statDays) != null && rows(activity, R.id.statDays).size() == 4);

        assertEquals(List.of("Going 5 Mar 3 37%", "Done 1 12%"), rows(activity, R.id.statTasks));
        // Today's row comes first with 50%, followed by the stored rows newest first; the oldest
        // stored row (40 days back, 10) is not listed. The task shares 37 and 12 add up to 49, one
        // short of today's 50, so each share is rounded on its own.
        assertEquals(List.of(
                DateFormatsKt.formatDateMillis(now) + " 50%",
                DateFormatsKt.formatDateMillis(now - 10 * DAY) + " 40%",
                DateFormatsKt.formatDateMillis(now - 20 * DAY) + " 30%",
                DateFormatsKt.formatDateMillis(now - 30 * DAY) + " 20%"), rows(activity, R.id.statDays));

        // A new day stores today's 50 as a fifth row and resets today's row to 0%. It also deletes
        // the completed task, deactivates the active incomplete one, zeroing its currentPomo but
        // keeping its pomo, and leaves the inactive task at 2.
        tap(activity, "New day");
        waitUntil(() -> rows(activity, R.id.statTasks).isEmpty()
                && rows(activity, R.id.statDays).get(1).endsWith(" 50%"));
        assertTrue(rows(activity, R.id.statDays).get(0).endsWith(" 0%"));
        List<Statistics> saved = database.statisticsDao().getStatistics().blockingFirst();
        assertEquals(5, saved.size());
        assertEquals(50, saved.get(4).getCompleted());
        assertNull(task(database, "Done"));
        assertFalse(task(database, "Going").isActive());
        assertEquals(0, task(database, "Going").getCurrentPomo());
        assertEquals(5, task(database, "Going").getPomo());
        assertEquals(2, task(database, "Inactive").getCurrentPomo());
    }
}
