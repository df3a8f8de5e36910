/*
 * Translates Task objects and id-based commands into SQL on the Task table. Insert and delete use
 * entity adapters that bind a Task's fields, while the other updates use shared statements that
 * each call acquires, binds, runs and releases. getTasks returns a Flowable whose query re-runs
 * after each change to the task table, so every write here sends subscribers a fresh full list.
 * Booleans are stored as 1 and 0 and read back with nonzero meaning true.
 */
package apps.tim.pomos.base.data.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.reactivex.Flowable;

import apps.tim.pomos.base.data.model.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every write below follows one pattern: call beginTransaction(), run one statement, call
 * setTransactionSuccessful() only if it did not throw, and always call endTransaction() in finally.
 */
public class TaskDaoImpl implements TaskDao {
  private final RoomDatabase __db;

  /**
   * Binds all eight columns in the order of the INSERT column list, so changing either means
   * changing both.
   */
  private final EntityInsertionAdapter<Task> __insertionAdapterOfTask;

  /**
   * Deletes match on id alone, and every other Task field is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Task> __deletionAdapterOfTask;

  /**
   * Each SharedSQLiteStatement keeps one compiled statement for reuse. acquire() and release()
   * must be paired, and every method below releases in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfIncrementPomo;

  private final SharedSQLiteStatement __preparedStmtOfSetComplete;

  private final SharedSQLiteStatement __preparedStmtOfActivate;

  private final SharedSQLiteStatement __preparedStmtOfResetPomo;

  private final SharedSQLiteStatement __preparedStmtOfDeactivateAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCompleted;

  public TaskDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTask = new EntityInsertionAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so the new row gets an autoincrement id. Any other id replaces
        // the row with that id, and all its columns take the new values.
        return "INSERT OR REPLACE INTO `Task`(`id`,`title`,`pomo`,`currentPomo`,`deadline`,`created`,`isComplete`,`isActive`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        stmt.bindLong(1, value.getId());
        // A null title binds SQL NULL, which the NOT NULL title column refuses, so the insert
        // throws and the transaction is not committed.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getPomo());
        stmt.bindLong(4, value.getCurrentPomo());
        stmt.bindLong(5, value.getDeadline());
        stmt.bindLong(6, value.getCreated());
        final int _tmp;
        // Booleans are stored as 1 and 0, the values that the UPDATE and DELETE queries below test
        // for.
        _tmp = value.isComplete() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isActive() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
      }
    };
    this.__deletionAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Task` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfIncrementPomo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both counters go up together; for example, pomo 3 and currentPomo 1 become 4 and 2.
        final String _query = "UPDATE task SET pomo = pomo + 1, currentPomo = currentPomo + 1 WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfSetComplete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE task SET isComplete = ? WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfActivate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE task SET isActive = 1 WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfResetPomo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE task SET currentPomo = 0 WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeactivateAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only active, unfinished tasks are reset: an active task with isComplete 1 keeps isActive
        // 1 and its currentPomo.
        final String _query = "UPDATE task set isActive = 0, currentPomo = 0 WHERE isActive = 1 AND isComplete = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCompleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches rows stored with isComplete = 1, the value that setComplete(true) and insert
        // write for a complete task.
        final String _query = "DELETE FROM task WHERE isComplete = 1";
        return _query;
      }
    };
  }

  @Override
  public void insert(Task task) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTask.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Task task) {
    __db.beginTransaction();
    try {
      // handle() binds the task's id and deletes the row. If no row has that id, nothing changes
      // and no error is raised.
      __deletionAdapterOfTask.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void incrementPomo(long id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementPomo.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // An id with no matching row updates zero rows without error, and the returned count is
      // ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after the transaction ends, so the statement goes back for reuse even
      // when the update throws.
      __preparedStmtOfIncrementPomo.release(_stmt);
    }
  }

  @Override
  public void setComplete(boolean complete, long id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetComplete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = complete ? 1 : 0;
      // Placeholder 1 is isComplete and placeholder 2 is id, matching their order in the UPDATE
      // text.
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetComplete.release(_stmt);
    }
  }

  @Override
  public void activate(long id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfActivate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // Only the given row is set active and other active rows are left alone; deactivateAll() is
      // what clears them.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfActivate.release(_stmt);
    }
  }

  @Override
  public void deactivateAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeactivateAll.acquire();
    __db.beginTransaction();
    try {
      // There are no arguments to bind, because the WHERE clause alone picks the rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeactivateAll.release(_stmt);
    }
  }

  @Override
  public void deleteCompleted() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCompleted.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCompleted.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Task>> getTasks() {
    // Lower-case task names the same table as Task, since SQLite table names are case-insensitive.
    final String _sql = "SELECT * FROM task";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Callable<List<Task>> _callable = new Callable<List<Task>>() {
      @Override
      public List<Task> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfPomo = _cursor.getColumnIndexOrThrow("pomo");
          final int _cursorIndexOfCurrentPomo = _cursor.getColumnIndexOrThrow("currentPomo");
          final int _cursorIndexOfDeadline = _cursor.getColumnIndexOrThrow("deadline");
          final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
          final int _cursorIndexOfIsComplete = _cursor.getColumnIndexOrThrow("isComplete");
          final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
          final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Task _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final int _tmpPomo;
            _tmpPomo = _cursor.getInt(_cursorIndexOfPomo);
            final int _tmpCurrentPomo;
            _tmpCurrentPomo = _cursor.getInt(_cursorIndexOfCurrentPomo);
            final long _tmpDeadline;
            _tmpDeadline = _cursor.getLong(_cursorIndexOfDeadline);
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            final boolean _tmpIsComplete;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsComplete);
            // Any nonzero stored value reads as true, a looser test than the 1 or 0 that the
            // writer stores.
            _tmpIsComplete = _tmp != 0;
            final boolean _tmpIsActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_1 != 0;
            _item = new Task(_tmpId,_tmpTitle,_tmpPomo,_tmpCurrentPomo,_tmpDeadline,_tmpCreated,_tmpIsComplete,_tmpIsActive);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // releases the query once the callable is no longer reachable
      @Override
      protected void finalize() {
        _statement.release();
      }
    };
    // RxRoom re-runs the callable on each reported change to task and emits a new full list each
    // time.
    return RxRoom.createFlowable(__db, new String[]{"task"}, _callable);
  }
}
