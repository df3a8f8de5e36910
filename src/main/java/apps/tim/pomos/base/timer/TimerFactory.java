package apps.tim.pomos.base.timer;

import apps.tim.pomos.base.ui.timer.PomodoroTimer;

import a.a.c_2;

/**
 * Supplies a PomodoroTimer from the module. Each get() yields a new timer because provideTimer
 * constructs one per call.
 */
public final class TimerFactory implements a.a.b_2<PomodoroTimer> {
    private final TimerModule module;

    public TimerFactory(TimerModule module) {
        this.module = module;
    }

    public static TimerFactory create(TimerModule module) { return new TimerFactory(module); }

    public PomodoroTimer get() {
        return c_2.a(module.provideTimer(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object b() {
        return get();
    }
}
