/*
 * Wraps a Kotlin two-argument function so that RxJava operators such as combineLatest can call it
 * as a BiFunction, passing both arguments straight through.
 */
package apps.tim.pomos.base.ui.stat.viewmodel;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.functions.Function2;

final class BiFunctionAdapter implements BiFunction {
    private final Function2 function;

    @Override
    public final Object apply(Object p1, Object p2) {
        return this.function.invoke(p1, p2);
    }

    BiFunctionAdapter(Function2 function) {
        this.function = function;
    }
}
