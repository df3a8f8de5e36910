/*
 * Provider methods for the timer screen. They supply a bare PomodoroTimer, and a TimerViewModel
 * built from a repository, a timer and a router.
 */
package apps.tim.pomos.base.timer;

import apps.tim.pomos.base.data.repository.TaskRepository;
import apps.tim.pomos.base.ui.navigation.Router;
import apps.tim.pomos.base.ui.timer.PomodoroTimer;
import apps.tim.pomos.base.ui.timer.viewmodel.TimerViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class TimerModule {

    public final PomodoroTimer provideTimer() {
        // Returns a new instance on every call. The module keeps no state.
        return new PomodoroTimer();
    }

    public final TimerViewModel provideTimerViewModel(TaskRepository tasksRepository, PomodoroTimer timer,
                                                      Router router) {
        // Each argument is checked in order, so the first null one throws before the view model is
        // built.
        Intrinsics.checkParameterIsNotNull(tasksRepository, "tasksRepository");
        Intrinsics.checkParameterIsNotNull(timer, "timer");
        Intrinsics.checkParameterIsNotNull(router, "router");
        return new TimerViewModel(tasksRepository, timer, router);
    }
}
