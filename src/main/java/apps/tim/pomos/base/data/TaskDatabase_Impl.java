/*
 * Builds the SQLite database behind TaskDatabase. The open helper creates the Task and Statistics
 * tables at schema version 1, checks their shape against the expected columns, and stores an
 * identity hash that Room compares on later opens. On open, it keeps the database, starts the
 * invalidation tracker over both tables and passes open and create events to any registered
 * callbacks. The tracker is what lets the DAO Flowables re-query after writes. Each DAO is created
 * lazily, once per database instance.
 */
package apps.tim.pomos.base.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import apps.tim.pomos.base.data.dao.StatisticsDao;
import apps.tim.pomos.base.data.dao.StatisticsDaoImpl;
import apps.tim.pomos.base.data.dao.TaskDao;
import apps.tim.pomos.base.data.dao.TaskDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class TaskDatabase_Impl extends TaskDatabase {
  /**
   * Cached TaskDao, volatile so that a thread which skips the lock in taskDao() still sees a fully
   * built instance.
   */
  private volatile TaskDao _taskDao;

  private volatile StatisticsDao _statisticsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version. The two strings after the delegate are the identity hash
    // and the legacy hash, which RoomOpenHelper checks against the hash stored in
    // room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Task`");
        _db.execSQL("DROP TABLE IF EXISTS `Statistics`");
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns and NOT NULL flags here must match what validateMigration() expects below,
        // or it throws IllegalStateException when the database opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `pomo` INTEGER NOT NULL, `currentPomo` INTEGER NOT NULL, `deadline` INTEGER NOT NULL, `created` INTEGER NOT NULL, `isComplete` INTEGER NOT NULL, `isActive` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Statistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `completed` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash literal is the same as the first string passed to RoomOpenHelper after the
        // callback; change both together whenever the schema changes.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3eb7b64b55da6ddfdcc0591e6f836d4b\")");
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored first, so the tracker setup and the callbacks that follow work on
        // the open database.
        TaskDatabase_Impl.this.mDatabase = _db;
        TaskDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // The callback list may be null, so it is checked before iterating, and callbacks run in
        // list order.
        if (TaskDatabase_Impl.this.mCallbacks != null) {
          final int _size = TaskDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            TaskDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // RoomOpenHelper calls this after createAllTables, so callbacks see the freshly created,
        // empty tables.
        if (TaskDatabase_Impl.this.mCallbacks != null) {
          final int _size = TaskDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            TaskDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // checks that the tables on disk match the expected schema
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTask = new HashMap<String, TableInfo.Column>(8);
        // Each Column takes a name, a type, a NOT NULL flag and a primary-key position. Here id is
        // 1, the first and only key column, and 0 marks a column outside the key.
        _columnsTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTask.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsTask.put("pomo", new TableInfo.Column("pomo", "INTEGER", true, 0));
        _columnsTask.put("currentPomo", new TableInfo.Column("currentPomo", "INTEGER", true, 0));
        _columnsTask.put("deadline", new TableInfo.Column("deadline", "INTEGER", true, 0));
        _columnsTask.put("created", new TableInfo.Column("created", "INTEGER", true, 0));
        _columnsTask.put("isComplete", new TableInfo.Column("isComplete", "INTEGER", true, 0));
        _columnsTask.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0));
        // The empty sets declare that the table has no foreign keys and no indices, so adding
        // either to the schema means adding it here too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTask = new TableInfo("Task", _columnsTask, _foreignKeysTask, _indicesTask);
        // TableInfo.read inspects the live table, and equals compares columns, foreign keys and
        // indices, so any extra, missing or retyped column fails the check.
        final TableInfo _existingTask = TableInfo.read(_db, "Task");
        if (! _infoTask.equals(_existingTask)) {
          throw new IllegalStateException("Migration didn't properly handle Task(apps.tim.pomos.base.data.entity.Task).\n"
                  + " Expected:\n" + _infoTask + "\n"
                  + " Found:\n" + _existingTask);
        }
        // The same check for Statistics: three columns, id as the sole key, and no foreign keys or
        // indices.
        final HashMap<String, TableInfo.Column> _columnsStatistics = new HashMap<String, TableInfo.Column>(3);
        _columnsStatistics.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStatistics.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        _columnsStatistics.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatistics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatistics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatistics = new TableInfo("Statistics", _columnsStatistics, _foreignKeysStatistics, _indicesStatistics);
        final TableInfo _existingStatistics = TableInfo.read(_db, "Statistics");
        if (! _infoStatistics.equals(_existingStatistics)) {
          throw new IllegalStateException("Migration didn't properly handle Statistics(apps.tim.pomos.base.data.entity.Statistics).\n"
                  + " Expected:\n" + _infoStatistics + "\n"
                  + " Found:\n" + _existingStatistics);
        }
      }
    }, "3eb7b64b55da6ddfdcc0591e6f836d4b", "fe871cde37400534e4e92d3eb24512a9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the helper, so the file name and callback come from the Room
    // configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Writes to these two tables are what make the DAO Flowables run their queries again.
    return new InvalidationTracker(this, "Task","Statistics");
  }

  @Override
  public void clearAllTables() {
    // Only rows are deleted; the tables and room_master_table remain. Both deletes share one
    // transaction, so a failure in the second also undoes the first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    super.beginTransaction();
    try {
      _db.execSQL("DELETE FROM `Task`");
      _db.execSQL("DELETE FROM `Statistics`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public TaskDao taskDao() {
    // Fast path without locking once the DAO exists. The check is repeated inside the lock so that
    // two racing callers still share one TaskDaoImpl.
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
    // The same double-checked pattern as taskDao(), giving one StatisticsDaoImpl per database.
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
