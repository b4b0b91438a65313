/*
 * Stores, clears and reads back the rows of the qualities table through Room, mapping each row to
 * and from a Quality object. The constructor builds an insertion adapter for the five columns and
 * a pooled DELETE statement, and every call shares both. insertQualities and deleteAll are
 * suspending writes that run in a Room transaction. getQualities is a blocking query that builds
 * one Quality per row and sets quality_id afterwards through a setter.
 */
package com.evvotia.android.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evvotia.android.database.entities.Quality;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QualitiesDao_Impl implements QualitiesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Quality> __insertionAdapterOfQuality;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public QualitiesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuality = new EntityInsertionAdapter<Quality>(__db) {
      @Override
      public String createQuery() {
        // Bind positions follow this column list: title, quality, description, id, then
        // quality_id. nullif(?, 0) turns a quality_id of 0 into NULL, which lets SQLite choose the
        // key if that column is an integer primary key. OR REPLACE makes a row with a clashing key
        // replace the old row.
        return "INSERT OR REPLACE INTO `qualities` (`title`,`quality`,`description`,`id`,`quality_id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Quality value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getQuality() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuality());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        // Unlike Plan, id here is nullable, so a null id is stored as SQL NULL and any other value
        // is bound as a long.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
        stmt.bindLong(5, value.getQuality_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM qualities";
        return _query;
      }
    };
  }

  @Override
  public Object insertQualities(final List<Quality> qualities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction covers the whole list: a failure on any row rolls back the earlier ones,
        // and an empty list commits nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfQuality.insert(qualities);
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
        // Acquired before the transaction and released after it in finally, so the pooled DELETE
        // goes back for reuse even when it throws.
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
  public List<Quality> getQualities() {
    // There is no ORDER BY, so rows come back in SQLite's order; an empty table gives an empty
    // list.
    final String _sql = "select * from qualities ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQualityId = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_id");
      final List<Quality> _result = new ArrayList<Quality>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Quality _item;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpQuality;
        if (_cursor.isNull(_cursorIndexOfQuality)) {
          _tmpQuality = null;
        } else {
          _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Integer _tmpId;
        // id is nullable on both the write and the read side, so a SQL NULL is read back as a null
        // Integer rather than a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item = new Quality(_tmpTitle,_tmpQuality,_tmpDescription,_tmpId);
        // quality_id is not a constructor parameter, so it is filled in through the setter after
        // the object is built.
        _item.setQuality_id(_cursor.getInt(_cursorIndexOfQualityId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
