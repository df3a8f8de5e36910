/*
 * Builds a TimerViewModelFactory each time get() is called. The task repository, timer and router
 * are resolved from their providers at that call, not when this factory is built. create() and the
 * constructor only store the providers.
 */
package apps.tim.pomos.base.di.timer;

import apps.tim.pomos.base.data.repository.TaskRepository;
import apps.tim.pomos.base.timer.TimerModule;
import apps.tim.pomos.base.ui.navigation.Router;
import apps.tim.pomos.base.ui.timer.PomodoroTimer;
import apps.tim.pomos.base.ui.timer.viewmodel.TimerViewModelFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the view-model factory of the timer panel from the repository, timer and router
 * providers.
 */
public final class TimerViewModelFactoryFactory implements Factory<TimerViewModelFactory> {
    private final Provider<TaskRepository> tasksRepositoryProvider;
    private final Provider<PomodoroTimer> timerProvider;
    private final Provider<Router> routerProvider;

    public TimerViewModelFactoryFactory(Provider<TaskRepository> tasksRepositoryProvider,
                                        Provider<PomodoroTimer> timerProvider, Provider<Router> routerProvider) {
        this.tasksRepositoryProvider = tasksRepositoryProvider;
        this.timerProvider = timerProvider;
        this.routerProvider = routerProvider;
    }

    public static TimerViewModelFactoryFactory create(TimerModule module, Provider<TaskRepository> tasksRepositoryProvider,
                                                      Provider<PomodoroTimer> timerProvider, Provider<Router> routerProvider) {
        return new TimerViewModelFactoryFactory(tasksRepositoryProvider, timerProvider, routerProvider);
    }

    @Override
    public TimerViewModelFactory get() {
        // Every call asks each provider again. Whether the same repository, timer or router comes
        // back depends on how those providers are scoped.
        return new TimerViewModelFactory(tasksRepositoryProvider.get(), timerProvider.get(), routerProvider.get());
    }
}
