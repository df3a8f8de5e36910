package apps.tim.pomos.base.di.timer;

import apps.tim.pomos.base.data.repository.TaskRepository;
import apps.tim.pomos.base.timer.TimerModule;
import apps.tim.pomos.base.ui.navigation.Router;
import apps.tim.pomos.base.ui.timer.PomodoroTimer;
import apps.tim.pomos.base.ui.timer.viewmodel.TimerViewModelFactory;

import javax.a.a_2;

/**
 * Supplies the view-model factory of the timer panel from the repository, timer and router
 * providers.
 */
public final class TimerViewModelFactoryFactory implements a.a.b_2<TimerViewModelFactory> {
    private final a_2<TaskRepository> tasksRepositoryProvider;
    private final a_2<PomodoroTimer> timerProvider;
    private final a_2<Router> routerProvider;

    public TimerViewModelFactoryFactory(a_2<TaskRepository> tasksRepositoryProvider,
                                        a_2<PomodoroTimer> timerProvider, a_2<Router> routerProvider) {
        this.tasksRepositoryProvider = tasksRepositoryProvider;
        this.timerProvider = timerProvider;
        this.routerProvider = routerProvider;
    }

    public static TimerViewModelFactoryFactory create(TimerModule module, a_2<TaskRepository> tasksRepositoryProvider,
                                                      a_2<PomodoroTimer> timerProvider, a_2<Router> routerProvider) {
        return new TimerViewModelFactoryFactory(tasksRepositoryProvider, timerProvider, routerProvider);
    }

    @Override
    public TimerViewModelFactory b() {
        return new TimerViewModelFactory(tasksRepositoryProvider.b(), timerProvider.b(), routerProvider.b());
    }
}
