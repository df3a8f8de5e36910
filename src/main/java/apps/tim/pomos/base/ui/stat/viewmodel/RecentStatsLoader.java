/*
 * Turns a list of Statistics into a one-item Flowable that holds at most the three newest entries,
 * ordered newest first. getStats applies it through flatMap to each repository emission.
 */
package apps.tim.pomos.base.ui.stat.viewmodel;

import apps.tim.pomos.base.data.model.Statistics;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.Comparator;
import java.util.List;

final class RecentStatsLoader implements Function {
    public static final RecentStatsLoader INSTANCE;

    @NotNull
    public final Flowable<List<Statistics>> loadRecent(@NotNull List<Statistics> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // A list with fewer than three entries passes through whole, and an empty input yields an
        // empty list rather than no emission.
        return Flowable.fromIterable(it)
                .sorted(StatByTimeComparator.INSTANCE)
                .take(3)
                .toList()
                .toFlowable();
    }

    @Override
    public final Object apply(Object o) {
        return this.loadRecent((List)o);
    }

    private RecentStatsLoader() {
    }

    static {
        INSTANCE = new RecentStatsLoader();
    }
}
