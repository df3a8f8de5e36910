/*
 * Dagger factory that yields a TaskDatabase by passing the context from its provider to
 * DatabaseModule.provideTaskDatabase.
 */
package apps.tim.pomos.base.database;

import android.content.Context;

import apps.tim.pomos.base.data.TaskDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TaskDatabaseFactory implements Factory<TaskDatabase> {
    private final DatabaseModule module;
    private final Provider<Context> contextProvider;

    public TaskDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static TaskDatabaseFactory create(DatabaseModule module, Provider<Context> contextProvider) { return new TaskDatabaseFactory(module, contextProvider); }

    /**
     * Calls the module again on every get and caches nothing, so any sharing of one database
     * happens outside this class. A null result throws NullPointerException with the message
     * below.
     */
    public TaskDatabase get() {
        return Preconditions.checkNotNull(module.provideTaskDatabase(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
