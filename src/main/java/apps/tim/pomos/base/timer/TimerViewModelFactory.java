/*
 * Dagger factory that collects a TaskRepository, a PomodoroTimer and a Router from its three
 * providers and passes them to TimerModule.provideTimerViewModel. The providers are stored at
 * construction and queried only inside get. Each view model therefore gets whatever every provider
 * yields at that moment.
 */
package apps.tim.pomos.base.timer;

import apps.tim.pomos.base.data.repository.TaskRepository;
import apps.tim.pomos.base.ui.navigation.Router;
import apps.tim.pomos.base.ui.timer.PomodoroTimer;
import apps.tim.pomos.base.ui.timer.viewmodel.TimerViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TimerViewModelFactory implements Factory<TimerViewModel> {
    private final TimerModule module;
    private final Provider<TaskRepository> tasksRepositoryProvider;
    private final Provider<PomodoroTimer> timerProvider;
    private final Provider<Router> routerProvider;

    public TimerViewModelFactory(TimerModule module, Provider<TaskRepository> tasksRepositoryProvider,
                                 Provider<PomodoroTimer> timerProvider, Provider<Router> routerProvider) {
        this.module = module;
        this.tasksRepositoryProvider = tasksRepositoryProvider;
        this.timerProvider = timerProvider;
        this.routerProvider = routerProvider;
    }

    public static TimerViewModelFactory create(TimerModule module, Provider<TaskRepository> tasksRepositoryProvider,
                                               Provider<PomodoroTimer> timerProvider, Provider<Router> routerProvider) { return new TimerViewModelFactory(module, tasksRepositoryProvider, timerProvider, routerProvider); }

    /**
     * Providers are called in argument order: repository, then timer, then router. If an unscoped
     * TimerFactory supplies the timer, each view model gets its own new timer. A null view model
     * throws NullPointerException.
     */
    public TimerViewModel get() {
        return Preconditions.checkNotNull(module.provideTimerViewModel(tasksRepositoryProvider.get(), timerProvider.get(), routerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
