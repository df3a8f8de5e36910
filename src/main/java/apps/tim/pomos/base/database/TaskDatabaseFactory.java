package apps.tim.pomos.base.database;

import android.content.Context;

import apps.tim.pomos.base.data.TaskDatabase;

import a.a.c_2;
import javax.a.a_2;

/**
 * Supplies a TaskDatabase using the context from contextProvider. Each get() asks the module again
 * instead of reusing an earlier database.
 */
public final class TaskDatabaseFactory implements a.a.b_2<TaskDatabase> {
    private final DatabaseModule module;
    private final a_2<Context> contextProvider;

    public TaskDatabaseFactory(DatabaseModule module, a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static TaskDatabaseFactory create(DatabaseModule module, a_2<Context> contextProvider) { return new TaskDatabaseFactory(module, contextProvider); }

    public TaskDatabase get() {
        return c_2.a(module.provideTaskDatabase(contextProvider.b()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Delegates to get(), so both entry points yield the same result.
     */
    @Override
    public Object b() {
        return get();
    }
}
