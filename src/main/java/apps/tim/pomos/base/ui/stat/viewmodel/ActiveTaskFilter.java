/*
 * Shared stateless predicate that passes only tasks whose isActive() is true; TasksToItems uses it
 * to drop inactive tasks before it builds statistic rows.
 */
package apps.tim.pomos.base.ui.stat.viewmodel;

import apps.tim.pomos.base.data.model.Task;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class ActiveTaskFilter implements Predicate<Task> {
    public static final ActiveTaskFilter INSTANCE;

    @Override
    public final boolean test(@NotNull Task it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.isActive();
    }

    private ActiveTaskFilter() {
    }

    static {
        INSTANCE = new ActiveTaskFilter();
    }
}
