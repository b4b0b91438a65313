/*
 * Persists ticket page records in the ticket_page table, each with eight text fields covering
 * images, texts, timer titles and colours, plus an id. Suspending insertTicketPage and deleteAll
 * each run in a Room write transaction. They use an INSERT OR REPLACE adapter and a shared DELETE
 * statement, both prepared in the constructor. getTicketPage blocks the calling thread and maps
 * the first row of an unrestricted select back into a TicketPage.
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

import com.evvotia.android.database.entities.TicketPage;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TicketPageDao_Impl implements TicketPageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TicketPage> __insertionAdapterOfTicketPage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TicketPageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Created once with the database; insert reuses its compiled statement, and bind fills it for
    // each entity.
    this.__insertionAdapterOfTicketPage = new EntityInsertionAdapter<TicketPage>(__db) {
      @Override
      public String createQuery() {
        // There are nine placeholders. The last one, id, goes through nullif, so 0 is stored as
        // NULL and left for the table to assign. A clash with a stored unique key replaces the old
        // row.
        return "INSERT OR REPLACE INTO `ticket_page` (`ticketPageTopImage`,`ticketPageSecondText`,`ticketPageTimerTitle`,`ticketPageFirstText`,`ticketPageTimerSubtitle`,`ticketPageFirstColor`,`ticketPageSecondColor`,`ticketButtonImage`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TicketPage value) {
        // Positions follow the column list, so ticketPageTopImage is 1 and ticketButtonImage is 8.
        // Each null field is bound with bindNull.
        if (value.getTicketPageTopImage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTicketPageTopImage());
        }
        if (value.getTicketPageSecondText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTicketPageSecondText());
        }
        if (value.getTicketPageTimerTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTicketPageTimerTitle());
        }
        if (value.getTicketPageFirstText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTicketPageFirstText());
        }
        if (value.getTicketPageTimerSubtitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTicketPageTimerSubtitle());
        }
        if (value.getTicketPageFirstColor() == null) {
          stmt.bindNull(6);
        } else {
          // Colours are stored as text, in whatever form the entity holds them.
          stmt.bindString(6, value.getTicketPageFirstColor());
        }
        if (value.getTicketPageSecondColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTicketPageSecondColor());
        }
        if (value.getTicketButtonImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTicketButtonImage());
        }
        // id is bound without a null check; a value of 0 here is what nullif turns into NULL.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the whole table, so getTicketPage returns null until the next insert.
        final String _query = "DELETE FROM ticket_page";
        return _query;
      }
    };
  }

  @Override
  public Object insertTicketPage(final TicketPage ticketPage, final Continuation<? super Unit> continuation) {
    // The true argument runs the callable as a transaction on Room's executor while the calling
    // coroutine suspends.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        // The commit is marked only after insert returns. If insert throws, endTransaction in the
        // finally rolls back and the exception reaches the caller.
        try {
          __insertionAdapterOfTicketPage.insert(ticketPage);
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
        // Taken before the transaction and released after endTransaction in the finally, so the
        // shared statement is returned on success or failure.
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
  public TicketPage getTicketPage() {
    // There is no LIMIT, so the cursor spans every row even though only one is used.
    final String _sql = "Select * from ticket_page";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if this blocking read runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The false argument uses the cursor directly rather than copying it, and no cancellation
    // signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name before any row is read; a missing column throws here.
      final int _cursorIndexOfTicketPageTopImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketPageTopImage");
      final int _cursorIndexOfTicketPageSecondText = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketPageSecondText");
      final int _cursorIndexOfTicketPageTimerTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketPageTimerTitle");
      final int _cursorIndexOfTicketPageFirstText = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketPageFirstText");
      final int _cursorIndexOfTicketPageTimerSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketPageTimerSubtitle");
      final int _cursorIndexOfTicketPageFirstColor = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketPageFirstColor");
      final int _cursorIndexOfTicketPageSecondColor = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketPageSecondColor");
      final int _cursorIndexOfTicketButtonImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketButtonImage");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final TicketPage _result;
      // An empty table gives null; with several rows only the first one read is returned.
      if (_cursor.moveToFirst()) {
        final String _tmpTicketPageTopImage;
        // Each column is tested with isNull first, so a stored NULL maps to a null field.
        if (_cursor.isNull(_cursorIndexOfTicketPageTopImage)) {
          _tmpTicketPageTopImage = null;
        } else {
          _tmpTicketPageTopImage = _cursor.getString(_cursorIndexOfTicketPageTopImage);
        }
        final String _tmpTicketPageSecondText;
        if (_cursor.isNull(_cursorIndexOfTicketPageSecondText)) {
          _tmpTicketPageSecondText = null;
        } else {
          _tmpTicketPageSecondText = _cursor.getString(_cursorIndexOfTicketPageSecondText);
        }
        final String _tmpTicketPageTimerTitle;
        if (_cursor.isNull(_cursorIndexOfTicketPageTimerTitle)) {
          _tmpTicketPageTimerTitle = null;
        } else {
          _tmpTicketPageTimerTitle = _cursor.getString(_cursorIndexOfTicketPageTimerTitle);
        }
        final String _tmpTicketPageFirstText;
        if (_cursor.isNull(_cursorIndexOfTicketPageFirstText)) {
          _tmpTicketPageFirstText = null;
        } else {
          _tmpTicketPageFirstText = _cursor.getString(_cursorIndexOfTicketPageFirstText);
        }
        final String _tmpTicketPageTimerSubtitle;
        if (_cursor.isNull(_cursorIndexOfTicketPageTimerSubtitle)) {
          _tmpTicketPageTimerSubtitle = null;
        } else {
          _tmpTicketPageTimerSubtitle = _cursor.getString(_cursorIndexOfTicketPageTimerSubtitle);
        }
        final String _tmpTicketPageFirstColor;
        if (_cursor.isNull(_cursorIndexOfTicketPageFirstColor)) {
          _tmpTicketPageFirstColor = null;
        } else {
          _tmpTicketPageFirstColor = _cursor.getString(_cursorIndexOfTicketPageFirstColor);
        }
        final String _tmpTicketPageSecondColor;
        if (_cursor.isNull(_cursorIndexOfTicketPageSecondColor)) {
          _tmpTicketPageSecondColor = null;
        } else {
          _tmpTicketPageSecondColor = _cursor.getString(_cursorIndexOfTicketPageSecondColor);
        }
        final String _tmpTicketButtonImage;
        if (_cursor.isNull(_cursorIndexOfTicketButtonImage)) {
          _tmpTicketButtonImage = null;
        } else {
          _tmpTicketButtonImage = _cursor.getString(_cursorIndexOfTicketButtonImage);
        }
        // The eight text values go to the constructor in column order; id is assigned separately
        // right after.
        _result = new TicketPage(_tmpTicketPageTopImage,_tmpTicketPageSecondText,_tmpTicketPageTimerTitle,_tmpTicketPageFirstText,_tmpTicketPageTimerSubtitle,_tmpTicketPageFirstColor,_tmpTicketPageSecondColor,_tmpTicketButtonImage);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor closes and the pooled query returns in the finally, even when a lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column is a String or the int id, which need no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
