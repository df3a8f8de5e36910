/*
 * Function for flatMap that returns a new list with one fixed Statistics entry placed before the
 * incoming ones, wrapped as a single-emission Flowable.
 */
package apps.tim.pomos.base.ui.stat.viewmodel;

import apps.tim.pomos.base.data.model.Statistics;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

final class StatsPrepender implements Function {
    final Statistics currentStat;

    @NotNull
    public final Flowable<List<Statistics>> prependStat(@NotNull List<Statistics> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Copying into a new list keeps the repository's list unchanged when this entry is
        // inserted and when the subscriber later replaces index 0.
        List<Statistics> stats = new ArrayList<>();
        stats.addAll(it);
        stats.add(0, this.currentStat);
        return Flowable.fromIterable(stats).toList().toFlowable();
    }

    @Override
    public Object apply(Object o) {
        return this.prependStat((List)o);
    }

    StatsPrepender(Statistics currentStat) {
        this.currentStat = currentStat;
    }
}
