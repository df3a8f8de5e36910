/*
 * Wires the app's object graph: the builder collects modules, initialize chains the context,
 * database and repository providers, and inject methods push values into activities, fragments,
 * adapters and views through static injector classes. Screen and timer subcomponents are inner
 * classes that read the outer component's providers, so they share its repository. Each call to
 * screenComponent or getTimerComponent makes a fresh subcomponent, so anything memoized inside a
 * subcomponent lives only as long as that instance.
 */
package apps.tim.pomos.base.di.app;

import android.content.Context;

import apps.tim.pomos.base.MainActivity;
import apps.tim.pomos.base.MainActivityInjector;
import apps.tim.pomos.base.data.TaskDatabase;
import apps.tim.pomos.base.data.repository.TaskRepository;
import apps.tim.pomos.base.di.TasksViewModelFactory;
import apps.tim.pomos.base.component.UiComponent;
import apps.tim.pomos.base.database.DatabaseModule;
import apps.tim.pomos.base.database.TaskDatabaseFactory;
import apps.tim.pomos.base.database.TasksRepositoryFactory;
import apps.tim.pomos.base.navigation.NavigationModule;
import apps.tim.pomos.base.navigation.NavigatorHolderFactory;
import apps.tim.pomos.base.navigation.RouterFactory;
import apps.tim.pomos.base.timer.TimerComponent;
import apps.tim.pomos.base.timer.TimerFactory;
import apps.tim.pomos.base.timer.TimerModule;
import apps.tim.pomos.base.di.timer.TimerViewModelFactoryFactory;
import apps.tim.pomos.base.ui.binding.ContentFragment;
import apps.tim.pomos.base.ui.binding.ViewModelBinder;
import apps.tim.pomos.base.ui.edit.EditTaskFragment;
import apps.tim.pomos.base.ui.stat.StatisticsFragment;
import apps.tim.pomos.base.ui.stat.StatisticsFragmentInjector;
import apps.tim.pomos.base.ui.tasks.TasksFragment;
import apps.tim.pomos.base.ui.tasks.TasksFragmentInjector;
import apps.tim.pomos.base.ui.tasks.adapter.TaskAdapter;
import apps.tim.pomos.base.ui.tasks.adapter.TaskAdapterInjector;
import apps.tim.pomos.base.ui.timer.PomodoroTimer;
import apps.tim.pomos.base.ui.timer.TimerView;
import apps.tim.pomos.base.ui.timer.ViewModelInjector;
import apps.tim.pomos.base.ui.timer.viewmodel.TimerViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Kept as a plain factory, not a DoubleCheck provider, so each get asks NavigationModule
     * again; only the timer view model factory takes this provider, while other injections call
     * RouterFactory.provideRouter directly.
     */
    private RouterFactory routerProvider;
    private NavigationModule navigationModule;
    /**
     * This and the next two providers are DoubleCheck-wrapped, so each builds its value once per
     * component and returns that same instance afterwards.
     */
    private Provider<Context> contextProvider;
    private Provider<TaskDatabase> taskDatabaseProvider;
    private Provider<TaskRepository> tasksRepositoryProvider;

    @Override
    public void inject(MainActivity instance) {
        injectMembers(instance);
    }

    @Override
    public UiComponent screenComponent() {
        // Every call builds a new ScreenComponentImpl, which holds no state of its own beyond the
        // outer providers.
        return new ScreenComponentImpl();
    }

    public static Builder builder() {
        return new Builder();
    }

    private MainActivity injectMembers(MainActivity instance) {
        MainActivityInjector.injectNavigatorHolder(instance, NavigatorHolderFactory.create(this.navigationModule));
        MainActivityInjector.injectRouter(instance, RouterFactory.provideRouter(this.navigationModule));
        return instance;
    }

    private void initialize(Builder builder) {
        this.navigationModule = builder.navigationModule;
        // Order matters: each factory is created with the provider from the line above, so the
        // context must exist before the database and the database before the repository.
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));
        this.taskDatabaseProvider = DoubleCheck.provider(TaskDatabaseFactory.create(builder.databaseModule, this.contextProvider));
        this.tasksRepositoryProvider = DoubleCheck.provider(TasksRepositoryFactory.create(builder.databaseModule, this.taskDatabaseProvider));
        this.routerProvider = RouterFactory.create(builder.navigationModule);
    }

    private DaggerAppComponent(Builder builder) {
        super();
        this.initialize(builder);
    }

    /**
     * Screen-level subcomponent: each inject method hands its target a TasksViewModelFactory,
     * ContentFragment and EditTaskFragment through ViewModelBinder and the others through their
     * own injector classes.
     */
    private final class ScreenComponentImpl implements UiComponent {
        private final ContentFragment injectContentFragment(ContentFragment instance) {
            ViewModelBinder.injectFactory(instance, this.getTasksViewModelFactory());
            return instance;
        }

        @Override
        public void inject(ContentFragment instance) {
            this.injectContentFragment(instance);
        }

        private final EditTaskFragment injectEditTaskFragment(EditTaskFragment instance) {
            ViewModelBinder.injectFactory(instance, this.getTasksViewModelFactory());
            return instance;
        }

        @Override
        public void inject(EditTaskFragment instance) {
            this.injectEditTaskFragment(instance);
        }

        private final StatisticsFragment injectStatisticsFragment(StatisticsFragment instance) {
            StatisticsFragmentInjector.injectViewModelFactory(instance, this.getTasksViewModelFactory());
            return instance;
        }

        @Override
        public void inject(StatisticsFragment instance) {
            this.injectStatisticsFragment(instance);
        }

        private final TaskAdapter injectTaskAdapter(TaskAdapter instance) {
            TaskAdapterInjector.injectViewModelFactory(instance, this.getTasksViewModelFactory());
            return instance;
        }

        @Override
        public void inject(TaskAdapter instance) {
            this.injectTaskAdapter(instance);
        }

        private final TasksFragment injectTasksFragment(TasksFragment instance) {
            TasksFragmentInjector.injectViewModelFactory(instance, this.getTasksViewModelFactory());
            return instance;
        }

        @Override
        public void inject(TasksFragment instance) {
            this.injectTasksFragment(instance);
        }

        @Override
        public TimerComponent getTimerComponent() {
            // A new timer subcomponent per call, each with its own TimerModule and memoized
            // PomodoroTimer, so two calls give two timers.
            return new TimerComponentImpl();
        }

        /**
         * A new factory per call, but its repository comes from the outer DoubleCheck provider, so
         * every screen's view models share one TaskRepository within this component.
         */
        private TasksViewModelFactory getTasksViewModelFactory() {
            return new TasksViewModelFactory(tasksRepositoryProvider.get(), RouterFactory.provideRouter(navigationModule));
        }

        private final class TimerComponentImpl implements TimerComponent {
            private TimerModule timerModule;
            private Provider<PomodoroTimer> timerProvider;
            private Provider<TimerViewModelFactory> timerViewModelFactoryProvider;

            /**
             * timerProvider must be built before the view model factory provider, which takes it
             * as input; both are memoized, so every TimerView injected by this instance gets the
             * same factory.
             */
            private void initialize() {
                this.timerModule = new TimerModule();
                this.timerProvider = DoubleCheck.provider(TimerFactory.create(this.timerModule));
                this.timerViewModelFactoryProvider = DoubleCheck.provider(TimerViewModelFactoryFactory.create(this.timerModule, tasksRepositoryProvider, this.timerProvider, DaggerAppComponent.this.routerProvider));
            }

            private final TimerView injectTimerView(TimerView instance) {
                ViewModelInjector.injectViewModelFactory(instance, this.timerViewModelFactoryProvider.get());
                return instance;
            }

            @Override
            public void inject(TimerView instance) {
                this.injectTimerView(instance);
            }

            private TimerComponentImpl() {
                super();
                this.initialize();
            }
        }
    }

    /**
     * There is no setter for navigationModule, so build always creates a new NavigationModule.
     */
    public static final class Builder {
        private NavigationModule navigationModule;
        private AppModule appModule;
        private DatabaseModule databaseModule;

        public Builder appModule(AppModule module) {
            this.appModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder databaseModule(DatabaseModule module) {
            this.databaseModule = Preconditions.checkNotNull(module);
            return this;
        }

        public AppComponent build() {
            if (this.navigationModule == null) {
                this.navigationModule = new NavigationModule();
            }

            // AppModule has no default because its constructor needs the PomoApp instance;
            // building without it throws IllegalStateException.
            if (this.appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            } else {
                if (this.databaseModule == null) {
                    // DatabaseModule is optional and defaults to a new instance when the caller
                    // does not supply one.
                    this.databaseModule = new DatabaseModule();
                }

                // The constructor reads the builder's module fields in initialize, so they must be
                // settled before this call.
                return new DaggerAppComponent(this);
            }
        }

        private Builder() {
            super();
        }
    }
}
