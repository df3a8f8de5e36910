package apps.tim.pomos.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.persistence.room.Room;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.tim.pomos.base.data.TaskDatabase;
import apps.tim.pomos.base.data.model.Task;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user would: starts MainActivity, finds views by their text, taps them and
 * waits (real threads for Room, the paused main looper for the UI).
 */
final class AppRobot {
    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> activity.findViewById(R.id.tasks) != null);
        return activity;
    }

    static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A shown view whose text is the given text, or null. */
    static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps the text where a finger would: on it, or on the row that holds it. */
    static void tap(Activity activity, String text) {
        waitUntil(() -> shows(activity, text));
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static void type(Activity activity, int id, String text) {
        waitUntil(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A second handle on the app's database file, for seeding before launch and for checking. */
    static TaskDatabase database() {
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), TaskDatabase.class, "tasks_db")
                .allowMainThreadQueries().build();
    }

    static List<Task> tasks(TaskDatabase database) {
        return database.taskDao().getTasks().blockingFirst();
    }

    static Task task(TaskDatabase database, String title) {
        for (Task task : tasks(database)) {
            if (task.getTitle().equals(title)) {
                return task;
            }
        }
        return null;
    }
}
