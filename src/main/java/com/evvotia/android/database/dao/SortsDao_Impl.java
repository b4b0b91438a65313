/*
 * Saves a list of sort options to the sorts table and exposes them as an observable list ordered
 * by title. insertSorts writes the whole list through an INSERT OR REPLACE adapter inside one
 * transaction. deleteAll clears the table with a shared statement, and both methods suspend until
 * Room's executor finishes. getSorts hands back a LiveData built from a single compiled query,
 * which lives as long as that LiveData does.
 */
package com.evvotia.android.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evvotia.android.database.entities.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SortsDao_Impl implements SortsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Sort> __insertionAdapterOfSort;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SortsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSort = new EntityInsertionAdapter<Sort>(__db) {
      @Override
      public String createQuery() {
        // There are two ids. id is an ordinary nullable column, while sort_Id goes through nullif,
        // so 0 is stored as NULL and left for the table to fill. For example, a Sort with id 12
        // and sort_Id 0 writes 12 and NULL.
        return "INSERT OR REPLACE INTO `sorts` (`id`,`title`,`value`,`sort_Id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sort value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // id is an Integer, so it is checked for null before being unboxed into bindLong.
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        stmt.bindLong(4, value.getSort_Id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sorts";
        return _query;
      }
    };
  }

  @Override
  public Object insertSorts(final List<Sort> sorts, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Every element is inserted with the same compiled statement inside one transaction.
          // Either the whole list is stored or, on an exception, none of it is. An empty list
          // commits without writing.
          __insertionAdapterOfSort.insert(sorts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released after it ends, so the shared delete
        // statement returns for reuse even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<Sort>> getSorts() {
    // SQLite sorts NULL below every value, so with DESC any null titles come last. For example,
    // titles "b", null, "a" read back as "b", "a", null.
    final String _sql = "SELECT * FROM sorts ORDER BY title DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs again on the query executor each time the invalidation tracker sees a
    // write to the table while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"sorts"}, false, new Callable<List<Sort>>() {
      @Override
      public List<Sort> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_Id");
          final List<Sort> _result = new ArrayList<Sort>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Sort _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // isNull is checked so that a NULL id stays null in the entity.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            // The constructor takes id, title and value; sort_Id is set right after from its own
            // column.
            _item = new Sort(_tmpId,_tmpTitle,_tmpValue);
            _item.setSort_Id(_cursor.getInt(_cursorIndexOfSortId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because every column maps to an Integer, String or int without a converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
