package apps.tim.pomos.base.data;

import android.arch.b.b.f;

import apps.tim.pomos.base.data.dao.StatisticsDao;
import apps.tim.pomos.base.data.dao.TaskDao;

/**
 * Abstract; TaskDatabase_Impl supplies both DAO accessors below.
 */
public abstract class TaskDatabase extends f {
    public abstract TaskDao taskDao();
    public abstract StatisticsDao statisticsDao();
}
