package apps.tim.pomos.base.ui.timer;

import c.c.b.h;

/**
 * Calls the wrapped function for each value and drops its result.
 */
final class FunctionConsumer<T> implements b.a.d.d_2<T> {
    private final c.c.a.b_2 function;

    @Override
    public final void a(T value) {
        Object result = this.function.a(value);
        h.a(result, "invoke(...)");
    }

    FunctionConsumer(c.c.a.b_2 function) {
        this.function = function;
    }
}
