/*
 * Stores, clears and reads advertisement rows in the advertise table through Room, and every call
 * runs synchronously on the caller's thread. The constructor prepares an insert adapter and one
 * reusable delete statement. insertAdvertises and deleteAdvertises then borrow these for each call
 * and wrap their work in a transaction. getAdvertises builds a new query on each call and maps
 * every cursor row back into an entity, setting the id after the entity is constructed.
 */
package com.evvotia.android.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evvotia.android.database.entities.AdvertiseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdvertiseDao_Impl implements AdvertiseDao {
  private final RoomDatabase __db;

  // Writes entities with INSERT OR REPLACE, so a row that clashes on a unique or primary key is
  // overwritten instead of failing. The last column passes through nullif, so an advertise_id of 0
  // is stored as NULL rather than 0.
  private final EntityInsertionAdapter<AdvertiseEntity> __insertionAdapterOfAdvertiseEntity;

  // One compiled DELETE statement shared across calls: acquire hands it out and release returns it
  // so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAdvertises;

  public AdvertiseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdvertiseEntity = new EntityInsertionAdapter<AdvertiseEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `advertise` (`video_url`,`action`,`description`,`buttonText`,`advertise_id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdvertiseEntity value) {
        if (value.getVideoUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVideoUrl());
        }
        if (value.getAction() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAction());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getButtonText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getButtonText());
        }
        stmt.bindLong(5, value.getAdvertise_id());
      }
    };
    this.__preparedStmtOfDeleteAdvertises = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM advertise";
        return _query;
      }
    };
  }

  @Override
  public void insertAdvertises(final List<AdvertiseEntity> advertises) {
    // Not a suspend function: the insert runs on the calling thread in its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdvertiseEntity.insert(advertises);
      // Marking success before endTransaction is what commits. If insert throws for any element,
      // this line is skipped and endTransaction rolls back, so the list is stored all or nothing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAdvertises() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAdvertises.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is returned even when the delete throws.
      __preparedStmtOfDeleteAdvertises.release(_stmt);
    }
  }

  @Override
  public List<AdvertiseEntity> getAdvertises() {
    final String _sql = "Select * from advertise";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument means the read is not wrapped in a transaction, and the null means no
    // cancellation signal, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. Each lookup throws if its
      // column is missing from the result instead of reading the wrong column.
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonText");
      final int _cursorIndexOfAdvertiseId = CursorUtil.getColumnIndexOrThrow(_cursor, "advertise_id");
      // Presized with the row count. An empty table yields an empty list, never null.
      final List<AdvertiseEntity> _result = new ArrayList<AdvertiseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdvertiseEntity _item;
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpButtonText;
        if (_cursor.isNull(_cursorIndexOfButtonText)) {
          _tmpButtonText = null;
        } else {
          _tmpButtonText = _cursor.getString(_cursorIndexOfButtonText);
        }
        // The constructor takes only the four text fields, so the id is set on the next line from
        // its own column.
        _item = new AdvertiseEntity(_tmpVideoUrl,_tmpAction,_tmpDescription,_tmpButtonText);
        _item.setAdvertise_id(_cursor.getInt(_cursorIndexOfAdvertiseId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees both even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
