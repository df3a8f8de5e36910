/*
 * Declares the Room database that hands out the task and statistics data access objects.
 */
package apps.tim.pomos.base.data;

import android.arch.persistence.room.RoomDatabase;

import apps.tim.pomos.base.data.dao.StatisticsDao;
import apps.tim.pomos.base.data.dao.TaskDao;

public abstract class TaskDatabase extends RoomDatabase {
    public abstract TaskDao taskDao();
    public abstract StatisticsDao statisticsDao();
}
