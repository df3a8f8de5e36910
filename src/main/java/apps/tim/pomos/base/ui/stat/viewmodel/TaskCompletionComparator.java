/*
 * Stateless comparator that orders tasks by completion alone and puts incomplete tasks before
 * complete ones.
 */
package apps.tim.pomos.base.ui.stat.viewmodel;

import apps.tim.pomos.base.data.model.Task;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

final class TaskCompletionComparator implements Comparator {
    public static final TaskCompletionComparator INSTANCE;

    public final int compareCompletion(Task first, Task second) {
        // The flags map to 0 and 1, so an incomplete task compared with a complete one returns a
        // negative value; two tasks with the same flag compare equal.
        return Intrinsics.compare(first.isComplete() ? 1 : 0, second.isComplete() ? 1 : 0);
    }

    @Override
    public final int compare(Object first, Object second) {
        return this.compareCompletion((Task)first, (Task)second);
    }

    private TaskCompletionComparator() {
    }

    static {
        INSTANCE = new TaskCompletionComparator();
    }
}
