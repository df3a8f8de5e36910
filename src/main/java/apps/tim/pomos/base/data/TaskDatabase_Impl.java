package apps.tim.pomos.base.data;

import android.arch.b.b.h;

import apps.tim.pomos.base.data.dao.StatisticsDao;
import apps.tim.pomos.base.data.dao.StatisticsDaoImpl;
import apps.tim.pomos.base.data.dao.TaskDao;
import apps.tim.pomos.base.data.dao.TaskDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Each accessor builds its DAO once per database instance and then returns that same instance.
 */
public class TaskDatabase_Impl extends TaskDatabase {
  /**
   * Declared volatile so the unlocked null check in taskDao() sees a fully constructed DAO
   * published by another thread.
   */
  private volatile TaskDao _taskDao;

  private volatile StatisticsDao _statisticsDao;

  @Override
  protected android.arch.b.a.c_2 b(android.arch.b.b.a_2 configuration) {
    final h _openCallback = new h(configuration, new h.a_2(1) {
      @Override
      public void a(android.arch.b.a.b_2 _db) {
        // Drops both tables, so all Task and Statistics rows are lost.
        _db.c("DROP TABLE IF EXISTS `Task`");
        _db.c("DROP TABLE IF EXISTS `Statistics`");
      }

      @Override
      public void b(android.arch.b.a.b_2 _db) {
        // The columns and NOT NULL flags here must match what e() expects below, or e() throws
        // IllegalStateException when the database opens.
        _db.c("CREATE TABLE IF NOT EXISTS `Task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `pomo` INTEGER NOT NULL, `currentPomo` INTEGER NOT NULL, `deadline` INTEGER NOT NULL, `created` INTEGER NOT NULL, `isComplete` INTEGER NOT NULL, `isActive` INTEGER NOT NULL)");
        _db.c("CREATE TABLE IF NOT EXISTS `Statistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `completed` INTEGER NOT NULL)");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash literal is the same as the first string passed to h after the callback; change
        // both together whenever the schema changes.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3eb7b64b55da6ddfdcc0591e6f836d4b\")");
      }

      @Override
      public void c(android.arch.b.a.b_2 _db) {
        TaskDatabase_Impl.this.a = _db;
        TaskDatabase_Impl.this.a(_db);
        // A null c skips the loop; otherwise each entry's b is called with the opened database, in
        // index order.
        if (TaskDatabase_Impl.this.c != null) {
          final int _size = TaskDatabase_Impl.this.c.size();
          for (int _i = 0; _i < _size; _i++) {
            TaskDatabase_Impl.this.c.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void d(android.arch.b.a.b_2 _db) {
        // A null c skips the loop; otherwise each entry's a is called, in index order.
        if (TaskDatabase_Impl.this.c != null) {
          final int _size = TaskDatabase_Impl.this.c.size();
          for (int _i = 0; _i < _size; _i++) {
            TaskDatabase_Impl.this.c.get(_i).a(_db);
          }
        }
      }

      // checks that the tables on disk match the expected schema
      @Override
      protected void e(android.arch.b.a.b_2 _db) {
        // Expected Task layout: 8 columns, no foreign keys, no indices. Only id gets 1 in the last
        // argument, and it is also the only PRIMARY KEY in the CREATE statement.
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsTask = new HashMap<String, android.arch.b.b.b.a_2.a_3>(8);
        _columnsTask.put("id", new android.arch.b.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsTask.put("title", new android.arch.b.b.b.a_2.a_3("title", "TEXT", true, 0));
        _columnsTask.put("pomo", new android.arch.b.b.b.a_2.a_3("pomo", "INTEGER", true, 0));
        _columnsTask.put("currentPomo", new android.arch.b.b.b.a_2.a_3("currentPomo", "INTEGER", true, 0));
        _columnsTask.put("deadline", new android.arch.b.b.b.a_2.a_3("deadline", "INTEGER", true, 0));
        _columnsTask.put("created", new android.arch.b.b.b.a_2.a_3("created", "INTEGER", true, 0));
        _columnsTask.put("isComplete", new android.arch.b.b.b.a_2.a_3("isComplete", "INTEGER", true, 0));
        _columnsTask.put("isActive", new android.arch.b.b.b.a_2.a_3("isActive", "INTEGER", true, 0));
        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysTask = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
        final HashSet<android.arch.b.b.b.a_2.d_2> _indicesTask = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
        final android.arch.b.b.b.a_2 _infoTask = new android.arch.b.b.b.a_2("Task", _columnsTask, _foreignKeysTask, _indicesTask);
        final android.arch.b.b.b.a_2 _existingTask = android.arch.b.b.b.a_2.a(_db, "Task");
        // Any difference from the on-disk Task table stops the open, and the message shows both
        // descriptions.
        if (! _infoTask.equals(_existingTask)) {
          throw new IllegalStateException("Migration didn't properly handle Task(apps.tim.pomos.base.data.entity.Task).\n"
                  + " Expected:\n" + _infoTask + "\n"
                  + " Found:\n" + _existingTask);
        }
        // Expected Statistics layout: 3 columns, no foreign keys, no indices.
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsStatistics = new HashMap<String, android.arch.b.b.b.a_2.a_3>(3);
        _columnsStatistics.put("id", new android.arch.b.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsStatistics.put("date", new android.arch.b.b.b.a_2.a_3("date", "INTEGER", true, 0));
        _columnsStatistics.put("completed", new android.arch.b.b.b.a_2.a_3("completed", "INTEGER", true, 0));
        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysStatistics = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
        final HashSet<android.arch.b.b.b.a_2.d_2> _indicesStatistics = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
        final android.arch.b.b.b.a_2 _infoStatistics = new android.arch.b.b.b.a_2("Statistics", _columnsStatistics, _foreignKeysStatistics, _indicesStatistics);
        final android.arch.b.b.b.a_2 _existingStatistics = android.arch.b.b.b.a_2.a(_db, "Statistics");
        // Same check for Statistics; a mismatch throws before any query runs.
        if (! _infoStatistics.equals(_existingStatistics)) {
          throw new IllegalStateException("Migration didn't properly handle Statistics(apps.tim.pomos.base.data.entity.Statistics).\n"
                  + " Expected:\n" + _infoStatistics + "\n"
                  + " Found:\n" + _existingStatistics);
        }
      }
    }, "3eb7b64b55da6ddfdcc0591e6f836d4b", "fe871cde37400534e4e92d3eb24512a9");
    final android.arch.b.a.c_2.b_2 _sqliteConfig = android.arch.b.a.c_2.b_2.a(configuration.b)
        .a(configuration.c)
        .a(_openCallback)
        .a();
    final android.arch.b.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.b.b.d_2 c() {
    return new android.arch.b.b.d_2(this, "Task","Statistics");
  }

  @Override
  public TaskDao taskDao() {
    // Double-checked locking: the lock is taken only while the field is null. The second check
    // under the lock stops two threads from each building a TaskDaoImpl.
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDaoImpl(this);
        }
        return _taskDao;
      }
    }
  }

  @Override
  public StatisticsDao statisticsDao() {
    // Same double-checked pattern as taskDao().
    if (_statisticsDao != null) {
      return _statisticsDao;
    } else {
      synchronized(this) {
        if(_statisticsDao == null) {
          _statisticsDao = new StatisticsDaoImpl(this);
        }
        return _statisticsDao;
      }
    }
  }
}
