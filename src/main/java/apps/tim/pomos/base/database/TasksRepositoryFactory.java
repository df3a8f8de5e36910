/*
 * Dagger factory that gets a TaskDatabase from its provider and passes it to
 * DatabaseModule.provideTasksRepository, returning the TaskRepository.
 */
package apps.tim.pomos.base.database;

import apps.tim.pomos.base.data.TaskDatabase;
import apps.tim.pomos.base.data.repository.TaskRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TasksRepositoryFactory implements Factory<TaskRepository> {
    private final DatabaseModule module;
    private final Provider<TaskDatabase> taskDatabaseProvider;

    public TasksRepositoryFactory(DatabaseModule module, Provider<TaskDatabase> taskDatabaseProvider) {
        this.module = module;
        this.taskDatabaseProvider = taskDatabaseProvider;
    }

    public static TasksRepositoryFactory create(DatabaseModule module, Provider<TaskDatabase> taskDatabaseProvider) { return new TasksRepositoryFactory(module, taskDatabaseProvider); }

    /**
     * Pulls the database from its provider on every call, so whether repositories share one
     * database depends on that provider. A null repository throws NullPointerException.
     */
    public TaskRepository get() {
        return Preconditions.checkNotNull(module.provideTasksRepository(taskDatabaseProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
