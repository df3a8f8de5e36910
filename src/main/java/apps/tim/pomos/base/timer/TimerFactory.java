/*
 * Dagger factory that asks TimerModule for a PomodoroTimer on each get.
 */
package apps.tim.pomos.base.timer;

import apps.tim.pomos.base.ui.timer.PomodoroTimer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimerFactory implements Factory<PomodoroTimer> {
    private final TimerModule module;

    public TimerFactory(TimerModule module) {
        this.module = module;
    }

    public static TimerFactory create(TimerModule module) { return new TimerFactory(module); }

    /**
     * The module makes a new timer on every call, so any sharing of one timer depends on wiring
     * outside this class. A null timer throws NullPointerException.
     */
    public PomodoroTimer get() {
        return Preconditions.checkNotNull(module.provideTimer(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
