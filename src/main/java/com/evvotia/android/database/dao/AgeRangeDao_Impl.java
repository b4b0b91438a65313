/*
 * Stores, clears, counts and watches age-range rows in the ages table through Room.
 * insertAgeRanges, deleteAll and getRowCount are Kotlin suspend functions. Each wraps its work in
 * a Callable and hands it to CoroutinesRoom.execute, which runs it off the caller's thread and
 * resumes the continuation with the result. The insert adapter and the shared delete statement are
 * built once in the constructor and reused by every call. getAgeRanges keeps its query object
 * alive as long as its Callable, while getRowCount acquires and releases its query on each call.
 */
package com.evvotia.android.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evvotia.android.database.entities.AgeRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AgeRangeDao_Impl implements AgeRangeDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE overwrites a row that clashes on a unique or primary key instead of failing.
  // The last column passes through nullif, so an ageId of 0 is written as NULL.
  private final EntityInsertionAdapter<AgeRange> __insertionAdapterOfAgeRange;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AgeRangeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgeRange = new EntityInsertionAdapter<AgeRange>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ages` (`id`,`title`,`minAge`,`resultCount`,`ageId`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AgeRange value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getMinAge() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMinAge());
        }
        if (value.getResultCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getResultCount());
        }
        stmt.bindLong(5, value.getAgeId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ages";
        return _query;
      }
    };
  }

  @Override
  public Object insertAgeRanges(final List<AgeRange> ageRanges, final Continuation<? super Unit> continuation) {
    // The true argument runs the Callable inside a transaction. The returned Object follows the
    // Kotlin suspend convention: it is either the result or a marker that the call suspended.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAgeRange.insert(ageRanges);
          // Reached only if every element was inserted. An exception skips this line, and
          // endTransaction then rolls the whole batch back.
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
        // The shared statement is acquired inside the Callable, so it is held only while the
        // background work runs. It is released in finally even if the delete fails.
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
  public LiveData<List<AgeRange>> getAgeRanges() {
    final String _sql = "SELECT * FROM ages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs again on the query executor each time the invalidation tracker sees a
    // write to the table while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ages"}, false, new Callable<List<AgeRange>>() {
      @Override
      public List<AgeRange> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMinAge = CursorUtil.getColumnIndexOrThrow(_cursor, "minAge");
          final int _cursorIndexOfResultCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCount");
          final int _cursorIndexOfAgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "ageId");
          final List<AgeRange> _result = new ArrayList<AgeRange>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AgeRange _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpMinAge;
            if (_cursor.isNull(_cursorIndexOfMinAge)) {
              _tmpMinAge = null;
            } else {
              _tmpMinAge = _cursor.getString(_cursorIndexOfMinAge);
            }
            final Integer _tmpResultCount;
            if (_cursor.isNull(_cursorIndexOfResultCount)) {
              _tmpResultCount = null;
            } else {
              _tmpResultCount = _cursor.getInt(_cursorIndexOfResultCount);
            }
            // id and resultCount come back as null when their column is NULL, matching how they
            // were bound. ageId is not a constructor argument, so it is set afterwards.
            _item = new AgeRange(_tmpId,_tmpTitle,_tmpMinAge,_tmpResultCount);
            _item.setAgeId(_cursor.getInt(_cursorIndexOfAgeId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run, because the query must stay usable for later
          // re-runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query goes back to the pool only when this Callable is garbage-collected, since the
        // LiveData may run it any number of times.
        _statement.release();
      }
    });
  }

  @Override
  public Object getRowCount(final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM ages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is passed to both execute and the query, so cancelling the calling coroutine can
    // abort a read that is already running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means this single read opens no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          // COUNT(*) returns one row, for example 3 when three ranges are stored. The 0 fallback
          // covers a cursor with no rows.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released on every call, unlike the query in getAgeRanges, because this query runs only
          // once.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reports that this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
