/*
 * Stores genre entries in the genre table for GenreDao on a Room database. insertGenres writes a
 * list with INSERT OR REPLACE in one transaction, and deleteAll clears the table; both are
 * suspend-style calls through CoroutinesRoom. getGenres returns LiveData that reruns SELECT * when
 * the genre table changes while it is observed. After deleteAll and insertGenres, observers
 * therefore receive the new list without asking again.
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

import com.evvotia.android.database.entities.GenreItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GenreDao_Impl implements GenreDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GenreItem> __insertionAdapterOfGenreItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GenreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGenreItem = new EntityInsertionAdapter<GenreItem>(__db) {
      @Override
      public String createQuery() {
        // genre_id, the last column, goes through nullif: 0 is stored as NULL, and 7 is stored as
        // 7. id and resultCount are plain nullable integers, bound as NULL when absent.
        return "INSERT OR REPLACE INTO `genre` (`color`,`id`,`title`,`resultCount`,`genre_id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GenreItem value) {
        if (value.getColor() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getColor());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getResultCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getResultCount());
        }
        stmt.bindLong(5, value.getGenre_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM genre";
        return _query;
      }
    };
  }

  @Override
  public Object insertGenres(final List<GenreItem> genres, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGenreItem.insert(genres);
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
  public LiveData<List<GenreItem>> getGenres() {
    final String _sql = "SELECT * FROM genre";
    // This one query object is kept for the lifetime of the LiveData and reused on every rerun. It
    // is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs again on the query executor each time the invalidation tracker sees a
    // write to the table while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"genre"}, false, new Callable<List<GenreItem>>() {
      @Override
      public List<GenreItem> call() throws Exception {
        // Uses the same _statement on every run. The cursor is closed each time, but the statement
        // is not.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfResultCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCount");
          final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
          final List<GenreItem> _result = new ArrayList<GenreItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GenreItem _item;
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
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
            final Integer _tmpResultCount;
            if (_cursor.isNull(_cursorIndexOfResultCount)) {
              _tmpResultCount = null;
            } else {
              _tmpResultCount = _cursor.getInt(_cursorIndexOfResultCount);
            }
            // genre_id is set afterwards, because the constructor takes only color, id, title and
            // resultCount.
            _item = new GenreItem(_tmpColor,_tmpId,_tmpTitle,_tmpResultCount);
            _item.setGenre_id(_cursor.getInt(_cursorIndexOfGenreId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The release waits until the Callable is finalized by the garbage collector, since the
      // statement must stay valid for every rerun of call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list, since the genre columns map to String and Integer values directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
