/*
 * Provider methods that open the Room task database and wrap it in a TaskRepository.
 * TaskDatabaseFactory and TasksRepositoryFactory call them to build each instance.
 */
package apps.tim.pomos.base.database;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import apps.tim.pomos.base.data.TaskDatabase;
import apps.tim.pomos.base.data.repository.TaskRepository;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseModule {

    public final TaskDatabase provideTaskDatabase(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Each call builds a new database object for the same file name, tasks_db.
        final RoomDatabase.Builder<TaskDatabase> builder = Room.databaseBuilder(context, TaskDatabase.class, "tasks_db");
        return builder.build();
    }

    public final TaskRepository provideTasksRepository(TaskDatabase taskDatabase) {
        Intrinsics.checkParameterIsNotNull(taskDatabase, "taskDatabase");
        return new TaskRepository(taskDatabase);
    }
}
