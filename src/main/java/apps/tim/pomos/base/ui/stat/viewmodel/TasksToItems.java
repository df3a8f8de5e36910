/*
 * Converts a task list into statistic rows: inactive tasks are dropped, incomplete tasks are
 * ordered before complete ones, and each remaining task becomes a StatisticItem. Each row's
 * percent is that task's current pomos measured against the pomo goal given at construction. The
 * result is a single-emission Flowable, so getTasks can flatMap each repository emission into one
 * item list.
 */
package apps.tim.pomos.base.ui.stat.viewmodel;

import apps.tim.pomos.base.data.model.Task;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

final class TasksToItems implements Function {
    final int pomoCount;

    @NotNull
    public final Flowable<List<StatisticItem>> toItems(@NotNull List<Task> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return Flowable.fromIterable(it)
                .filter(ActiveTaskFilter.INSTANCE)
                .sorted(TaskCompletionComparator.INSTANCE)
                .map(new Function() {
                    @NotNull
                    public final StatisticItem toItem(@NotNull Task it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // Casting to float avoids integer division: 3 pomos against a goal of 4
                        // give 0.75 * 100 = 75, where int division would give 0.
                        float pom = (float) it.getCurrentPomo();
                        return new StatisticItem(it.getTitle(), it.getCurrentPomo(), it.getDeadline(), it.isComplete(), (int)(pom / (float)pomoCount * 100F));
                    }

                    @Override
                    public Object apply(Object o) {
                        return this.toItem((Task) o);
                    }
                })
                .toList()
                .toFlowable();
    }

    TasksToItems(int pomoCount) {
        this.pomoCount = pomoCount;
    }

    @Override
    public Object apply(Object o) {
        return this.toItems((List)o);
    }
}
