package apps.tim.pomos.base.data.dao;

import android.arch.b.b.f;
import android.arch.b.b.i;
import android.arch.b.b.j;
import android.arch.b.b.k;
import android.database.Cursor;

import b.a.f_2;

import apps.tim.pomos.base.data.model.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every write below follows one pattern: call f(), run one statement, call h() only if it did not
 * throw, and always call g() in finally.
 */
public class TaskDaoImpl implements TaskDao {
  private final f __db;

  private final android.arch.b.b.c_2<Task> __insertionAdapterOfTask;

  private final android.arch.b.b.b_2<Task> __deletionAdapterOfTask;

  private final k __preparedStmtOfIncrementPomo;

  private final k __preparedStmtOfSetComplete;

  private final k __preparedStmtOfActivate;

  private final k __preparedStmtOfResetPomo;

  private final k __preparedStmtOfDeactivateAll;

  private final k __preparedStmtOfDeleteCompleted;

  public TaskDaoImpl(f __db) {
    this.__db = __db;
    this.__insertionAdapterOfTask = new android.arch.b.b.c_2<Task>(__db) {
      @Override
      public String a() {
        // nullif(?, 0) lets id 0 insert a new row with a generated id. A nonzero id replaces that
        // row entirely, including isActive and isComplete.
        return "INSERT OR REPLACE INTO `Task`(`id`,`title`,`pomo`,`currentPomo`,`deadline`,`created`,`isComplete`,`isActive`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void a(android.arch.b.a.f stmt, Task value) {
        // Bind indexes must follow the column order of the INSERT: id is 1, isActive is 8.
        stmt.a(1, value.getId());
        // A null title binds NULL, which the NOT NULL title column rejects, so the insert throws.
        if (value.getTitle() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getTitle());
        }
        stmt.a(3, value.getPomo());
        stmt.a(4, value.getCurrentPomo());
        stmt.a(5, value.getDeadline());
        stmt.a(6, value.getCreated());
        final int _tmp;
        // Booleans are stored as 1 or 0; getTasks reads any nonzero value back as true.
        _tmp = value.isComplete() ? 1 : 0;
        stmt.a(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isActive() ? 1 : 0;
        stmt.a(8, _tmp_1);
      }
    };
    this.__deletionAdapterOfTask = new android.arch.b.b.b_2<Task>(__db) {
      @Override
      public String a() {
        // Matches on id alone, so other fields of the passed Task are ignored. An id with no row
        // deletes nothing.
        return "DELETE FROM `Task` WHERE `id` = ?";
      }

      @Override
      public void a(android.arch.b.a.f stmt, Task value) {
        stmt.a(1, value.getId());
      }
    };
    this.__preparedStmtOfIncrementPomo = new k(__db) {
      @Override
      public String a() {
        // pomo and currentPomo both rise by 1, e.g. 3 and 1 become 4 and 2. An unknown id changes
        // no rows.
        final String _query = "UPDATE task SET pomo = pomo + 1, currentPomo = currentPomo + 1 WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfSetComplete = new k(__db) {
      @Override
      public String a() {
        // The first ? is the 1/0 flag and the second is the id; setComplete binds them in that
        // order.
        final String _query = "UPDATE task SET isComplete = ? WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfActivate = new k(__db) {
      @Override
      public String a() {
        // Sets the flag on this task only; isActive on other rows is left unchanged.
        final String _query = "UPDATE task SET isActive = 1 WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfResetPomo = new k(__db) {
      @Override
      public String a() {
        final String _query = "UPDATE task SET currentPomo = 0 WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeactivateAll = new k(__db) {
      @Override
      public String a() {
        // Active, incomplete tasks lose both isActive and their currentPomo count; completed tasks
        // keep theirs.
        final String _query = "UPDATE task set isActive = 0, currentPomo = 0 WHERE isActive = 1 AND isComplete = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCompleted = new k(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM task WHERE isComplete = 1";
        return _query;
      }
    };
  }

  @Override
  public void insert(Task task) {
    __db.f();
    try {
      __insertionAdapterOfTask.a(task);
      __db.h();
    } finally {
      __db.g();
    }
  }

  @Override
  public void delete(Task task) {
    __db.f();
    try {
      __deletionAdapterOfTask.a(task);
      __db.h();
    } finally {
      __db.g();
    }
  }

  @Override
  public void incrementPomo(long id) {
    final android.arch.b.a.f _stmt = __preparedStmtOfIncrementPomo.c();
    __db.f();
    try {
      int _argIndex = 1;
      _stmt.a(_argIndex, id);
      _stmt.a();
      __db.h();
    } finally {
      __db.g();
      // The statement is handed back in finally, even when binding or execution throws.
      __preparedStmtOfIncrementPomo.a(_stmt);
    }
  }

  @Override
  public void setComplete(boolean complete, long id) {
    final android.arch.b.a.f _stmt = __preparedStmtOfSetComplete.c();
    __db.f();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = complete ? 1 : 0;
      // complete maps to 1 or 0 to match how insert stores isComplete.
      _stmt.a(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.a(_argIndex, id);
      _stmt.a();
      __db.h();
    } finally {
      __db.g();
      __preparedStmtOfSetComplete.a(_stmt);
    }
  }

  @Override
  public void activate(long id) {
    final android.arch.b.a.f _stmt = __preparedStmtOfActivate.c();
    __db.f();
    try {
      int _argIndex = 1;
      _stmt.a(_argIndex, id);
      _stmt.a();
      __db.h();
    } finally {
      __db.g();
      __preparedStmtOfActivate.a(_stmt);
    }
  }

  @Override
  public void deactivateAll() {
    final android.arch.b.a.f _stmt = __preparedStmtOfDeactivateAll.c();
    __db.f();
    try {
      _stmt.a();
      __db.h();
    } finally {
      __db.g();
      __preparedStmtOfDeactivateAll.a(_stmt);
    }
  }

  @Override
  public void deleteCompleted() {
    final android.arch.b.a.f _stmt = __preparedStmtOfDeleteCompleted.c();
    __db.f();
    try {
      _stmt.a();
      __db.h();
    } finally {
      __db.g();
      __preparedStmtOfDeleteCompleted.a(_stmt);
    }
  }

  @Override
  public f_2<List<Task>> getTasks() {
    // Every task, completed or not, in unspecified order.
    final String _sql = "SELECT * FROM task";
    final i _statement = i.a(_sql, 0);
    final Callable<List<Task>> _callable = new Callable<List<Task>>() {
      @Override
      public List<Task> call() throws Exception {
        final Cursor _cursor = __db.a(_statement);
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
            // Any nonzero stored value counts as true, matching the 1/0 written by insert and
            // setComplete.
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
        _statement.b();
      }
    };
    return j.a(__db, new String[]{"task"}, _callable);
  }
}
