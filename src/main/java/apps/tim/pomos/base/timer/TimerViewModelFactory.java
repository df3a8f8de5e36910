package apps.tim.pomos.base.timer;

import apps.tim.pomos.base.data.repository.TaskRepository;
import apps.tim.pomos.base.ui.navigation.Router;
import apps.tim.pomos.base.ui.timer.PomodoroTimer;
import apps.tim.pomos.base.ui.timer.viewmodel.TimerViewModel;

import a.a.c_2;
import javax.a.a_2;

/**
 * Builds a TimerViewModel from the repository, timer and router providers and asks each provider
 * again on every get(). Whether the instances are shared depends on the providers passed in.
 */
public final class TimerViewModelFactory implements a.a.b_2<TimerViewModel> {
    private final TimerModule module;
    private final a_2<TaskRepository> tasksRepositoryProvider;
    private final a_2<PomodoroTimer> timerProvider;
    private final a_2<Router> routerProvider;

    public TimerViewModelFactory(TimerModule module, a_2<TaskRepository> tasksRepositoryProvider,
                                 a_2<PomodoroTimer> timerProvider, a_2<Router> routerProvider) {
        this.module = module;
        this.tasksRepositoryProvider = tasksRepositoryProvider;
        this.timerProvider = timerProvider;
        this.routerProvider = routerProvider;
    }

    public static TimerViewModelFactory create(TimerModule module, a_2<TaskRepository> tasksRepositoryProvider,
                                               a_2<PomodoroTimer> timerProvider, a_2<Router> routerProvider) { return new TimerViewModelFactory(module, tasksRepositoryProvider, timerProvider, routerProvider); }

    public TimerViewModel get() {
        // Argument order must match provideTimerViewModel: repository, timer, router.
        return c_2.a(module.provideTimerViewModel(tasksRepositoryProvider.b(), timerProvider.b(), routerProvider.b()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Delegates to get(), so both entry points agree.
     */
    @Override
    public Object b() {
        return get();
    }
}
