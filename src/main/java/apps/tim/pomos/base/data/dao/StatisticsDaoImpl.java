/*
 * Maps Statistics objects to and from the Statistics table. Writes go through a prepared
 * insert-or-replace that runs inside a transaction. Reads return a Flowable that runs the select
 * once, then again each time the database reports a change to the statistics table.
 */
package apps.tim.pomos.base.data.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import io.reactivex.Flowable;

import apps.tim.pomos.base.data.model.Statistics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class StatisticsDaoImpl implements StatisticsDao {
  private final RoomDatabase __db;

  /**
   * Reuses one compiled insert statement and binds each entity's fields in column order.
   */
  private final EntityInsertionAdapter<Statistics> __insertionAdapterOfStatistics;

  public StatisticsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatistics = new EntityInsertionAdapter<Statistics>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so that SQLite assigns the next autoincrement id. For
        // example, id 0 inserts a new row, while id 5 replaces any existing row 5.
        return "INSERT OR REPLACE INTO `Statistics`(`id`,`date`,`completed`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Statistics value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDate());
        stmt.bindLong(3, value.getCompleted());
      }
    };
  }

  @Override
  public void insert(Statistics statistics) {
    // setTransactionSuccessful() is reached only if the insert did not throw; endTransaction() runs
    // in every case.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStatistics.insert(statistics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<Statistics>> getStatistics() {
    final String _sql = "SELECT * FROM statistics";
    // The query takes no bind arguments; it comes from a shared pool and is given back by finalize
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Callable<List<Statistics>> _callable = new Callable<List<Statistics>>() {
      @Override
      public List<Statistics> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
          // The list is presized to the row count, and an empty table yields an empty list rather
          // than null.
          final List<Statistics> _result = new ArrayList<Statistics>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Statistics _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final int _tmpCompleted;
            _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
            _item = new Statistics(_tmpId,_tmpDate,_tmpCompleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a column lookup or a read throws.
          _cursor.close();
        }
      }

      // releases the query once the callable is no longer reachable
      @Override
      protected void finalize() {
        _statement.release();
      }
    };
    return RxRoom.createFlowable(__db, new String[]{"statistics"}, _callable);
  }
}
