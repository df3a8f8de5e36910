/*
 * Checks single TaskDao statements against a fresh in-memory Room database for each test.
 * Main-thread queries are allowed so that every DAO call and read runs on the test thread. Three
 * tasks are inserted first, and each test reads all rows back keyed by title after one statement.
 */
package apps.tim.pomos.base;

import static org.junit.Assert.*;

import android.arch.persistence.room.Room;

import apps.tim.pomos.base.data.TaskDatabase;
import apps.tim.pomos.base.data.dao.TaskDao;
import apps.tim.pomos.base.data.model.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The task table rules that the screens' writes rest on. */
@RunWith(RobolectricTestRunner.class)
public class TaskDaoTest {
    private TaskDatabase database;
    private TaskDao dao;

    @Before
    public void fill() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TaskDatabase.class)
                .allowMainThreadQueries().build();
        dao = database.taskDao();
        // title, pomo, currentPomo, complete, active
        dao.insert(new Task(1, "active", 5, 2, 0, 0, false, true));
        // "done" is complete and active; "idle" is neither complete nor active.
        dao.insert(new Task(2, "done", 4, 3, 0, 0, true, true));
        dao.insert(new Task(3, "idle", 1, 1, 0, 0, false, false));
    }

    @After
    public void close() {
        database.close();
    }

    /**
     * Takes the first list that getTasks emits; titles are unique here, so no row overwrites
     * another in the map.
     */
    private Map<String, Task> byTitle() {
        Map<String, Task> tasks = new HashMap<>();
        for (Task task : dao.getTasks().blockingFirst()) {
            tasks.put(task.getTitle(), task);
        }
        return tasks;
    }

    @Test
    public void deactivateAllLeavesCompletedTasksAndZeroesCurrentPomo() {
        // Only the active, incomplete row changes: "active" loses its flag and its currentPomo 2
        // drops to 0 while pomo stays 5. "done" keeps 3, and the inactive "idle" keeps 1.
        dao.deactivateAll();
        Map<String, Task> tasks = byTitle();
        assertFalse(tasks.get("active").isActive());
        assertEquals(0, tasks.get("active").getCurrentPomo());
        assertEquals(5, tasks.get("active").getPomo());
        assertTrue(tasks.get("done").isActive());
        assertEquals(3, tasks.get("done").getCurrentPomo());
        assertEquals(1, tasks.get("idle").getCurrentPomo());
    }

    @Test
    public void deleteCompletedDeletesOnlyCompletedRows() {
        dao.deleteCompleted();
        // "done" is the only complete row, so only the other two titles remain.
        assertEquals(java.util.Set.of("active", "idle"), byTitle().keySet());
    }

    @Test
    public void incrementPomoRaisesOnlyThatRow() {
        // Row 1 gets one more on both counters: pomo goes from 5 to 6 and currentPomo from 2 to 3.
        // Row 2 keeps 4 and 3.
        dao.incrementPomo(1);
        Map<String, Task> tasks = byTitle();
        assertEquals(6, tasks.get("active").getPomo());
        assertEquals(3, tasks.get("active").getCurrentPomo());
        assertEquals(4, tasks.get("done").getPomo());
        assertEquals(3, tasks.get("done").getCurrentPomo());
    }

    @Test
    public void activateSetsOnlyThatRow() {
        // A second inactive row, so the check shows that activate(3) leaves row 4 untouched.
        dao.insert(new Task(4, "other", 0, 0, 0, 0, false, false));
        dao.activate(3);
        Map<String, Task> tasks = byTitle();
        assertTrue(tasks.get("idle").isActive());
        assertFalse(tasks.get("other").isActive());
    }
}
