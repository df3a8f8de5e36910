/*
 * Immutable row of per-task figures: title, pomos done, deadline, completion flag and percent.
 * TasksToItems builds one row for each active task and sets percent from the pomos relative to the
 * pomo goal.
 */
package apps.tim.pomos.base.ui.stat.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class StatisticItem {

    @NotNull
    private final String title;
    private final int pomos;
    private final long deadline;
    private final boolean complete;
    /**
     * Whole-number share of the goal with no cap, so a task that goes past the goal reports more
     * than 100.
     */
    private final int percent;

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public final int getPomos() {
        return this.pomos;
    }

    public final long getDeadline() {
        return this.deadline;
    }

    public final boolean isComplete() {
        return this.complete;
    }

    public final int getPercent() {
        return this.percent;
    }

    public StatisticItem(@NotNull String title, int pomos, long deadline, boolean complete, int percent) {
        super();
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.title = title;
        this.pomos = pomos;
        this.deadline = deadline;
        this.complete = complete;
        this.percent = percent;
    }
}
