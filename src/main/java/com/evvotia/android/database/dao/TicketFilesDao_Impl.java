/*
 * Stores ticket_files rows, each holding an allowed-formats text, a floating-point max size, an
 * integer count and an id. Suspending insert and delete run in a Room write transaction, using a
 * prepared INSERT OR REPLACE adapter and a shared DELETE statement. getTicketFiles reads back the
 * first row on the calling thread, or returns null for an empty table.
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

import com.evvotia.android.database.entities.TicketFiles;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TicketFilesDao_Impl implements TicketFilesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TicketFiles> __insertionAdapterOfTicketFiles;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TicketFilesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTicketFiles = new EntityInsertionAdapter<TicketFiles>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL for the table to fill. An insert that clashes with a
        // stored unique key replaces that row.
        return "INSERT OR REPLACE INTO `ticket_files` (`allowedFormats`,`allowedMaxSize`,`allowedCount`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TicketFiles value) {
        if (value.getAllowedFormats() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAllowedFormats());
        }
        if (value.getAllowedMaxSize() == null) {
          stmt.bindNull(2);
        } else {
          // allowedMaxSize is a Double, so after the null check it is bound as a REAL with
          // bindDouble. A size of 2.5 is stored as 2.5, not rounded.
          stmt.bindDouble(2, value.getAllowedMaxSize());
        }
        if (value.getAllowedCount() == null) {
          stmt.bindNull(3);
        } else {
          // allowedCount is an Integer widened to long for bindLong; a null count stays NULL
          // instead of becoming 0.
          stmt.bindLong(3, value.getAllowedCount());
        }
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ticket_files";
        return _query;
      }
    };
  }

  @Override
  public Object insertTicketFiles(final TicketFiles ticketFiles, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If insert throws, setTransactionSuccessful is skipped and endTransaction in the
          // finally rolls the write back.
          __insertionAdapterOfTicketFiles.insert(ticketFiles);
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
        // Borrowed before the transaction and handed back in the finally after it ends, whether
        // the delete succeeds or not.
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
  public TicketFiles getTicketFiles() {
    // limit 1 has no ORDER BY, so with several rows SQLite decides which one is returned.
    final String _sql = "Select * from ticket_files limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws if this blocking read is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAllowedFormats = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedFormats");
      final int _cursorIndexOfAllowedMaxSize = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedMaxSize");
      final int _cursorIndexOfAllowedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedCount");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final TicketFiles _result;
      // An empty table gives null.
      if (_cursor.moveToFirst()) {
        final String _tmpAllowedFormats;
        if (_cursor.isNull(_cursorIndexOfAllowedFormats)) {
          _tmpAllowedFormats = null;
        } else {
          _tmpAllowedFormats = _cursor.getString(_cursorIndexOfAllowedFormats);
        }
        final Double _tmpAllowedMaxSize;
        if (_cursor.isNull(_cursorIndexOfAllowedMaxSize)) {
          _tmpAllowedMaxSize = null;
        } else {
          // getDouble and getInt run only for non-NULL columns, so a missing value comes back as
          // null rather than 0.
          _tmpAllowedMaxSize = _cursor.getDouble(_cursorIndexOfAllowedMaxSize);
        }
        final Integer _tmpAllowedCount;
        if (_cursor.isNull(_cursorIndexOfAllowedCount)) {
          _tmpAllowedCount = null;
        } else {
          _tmpAllowedCount = _cursor.getInt(_cursorIndexOfAllowedCount);
        }
        // Only the three value fields go through the constructor; id is set afterwards from its
        // column.
        _result = new TicketFiles(_tmpAllowedFormats,_tmpAllowedMaxSize,_tmpAllowedCount);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Released in the finally, so neither the cursor nor the pooled query leaks if a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because String, Double, Integer and int columns need no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
