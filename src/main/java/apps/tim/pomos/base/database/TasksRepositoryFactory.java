package apps.tim.pomos.base.database;

import apps.tim.pomos.base.data.TaskDatabase;
import apps.tim.pomos.base.data.repository.TaskRepository;

import a.a.c_2;
import javax.a.a_2;

/**
 * Supplies a TaskRepository around the database from taskDatabaseProvider. Each get() fetches the
 * database again and builds a new repository.
 */
public final class TasksRepositoryFactory implements a.a.b_2<TaskRepository> {
    private final DatabaseModule module;
    private final a_2<TaskDatabase> taskDatabaseProvider;

    public TasksRepositoryFactory(DatabaseModule module, a_2<TaskDatabase> taskDatabaseProvider) {
        this.module = module;
        this.taskDatabaseProvider = taskDatabaseProvider;
    }

    public static TasksRepositoryFactory create(DatabaseModule module, a_2<TaskDatabase> taskDatabaseProvider) { return new TasksRepositoryFactory(module, taskDatabaseProvider); }

    public TaskRepository get() {
        return c_2.a(module.provideTasksRepository(taskDatabaseProvider.b()),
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
