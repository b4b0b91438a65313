/*
 * Keeps a table of string checksums, one column per kind of cached content plus an integer id, and
 * serves it through ChecksumDao on a Room database. insertChecksum writes a whole Checksums row
 * with INSERT OR REPLACE, and delete empties the table. Each update method rewrites a single
 * column with an UPDATE that has no WHERE clause, so it touches every row and changes nothing
 * until a row has been inserted. Writes are suspend-style calls run in a transaction through
 * CoroutinesRoom. getRowCount and getChecksum query synchronously on the calling thread.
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

import com.evvotia.android.database.entities.Checksums;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every field is final and set in the constructor, so one instance can serve any number of calls.
 * It holds only the database and statement wrappers, never row data.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChecksumDao_Impl implements ChecksumDao {
  // Every query and transaction goes through this database, and each statement wrapper below is
  // tied to it in the constructor.
  private final RoomDatabase __db;

  // Writes a complete Checksums row, with columns in the order listed in its createQuery and
  // positions 1 to 12 filled in its bind.
  private final EntityInsertionAdapter<Checksums> __insertionAdapterOfChecksums;

  // Wraps the DELETE used by delete. Like the other wrappers, it is acquired at the start of a
  // call and released in that call's finally block.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // This and the ten wrappers after it each hold one UPDATE that sets a single checksum column.
  // They are reused across calls, so each method pairs acquire with release inside one call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSettingChecksum;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTicketPageChecksum;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTicketFilesChecksum;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBannersChecksum;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePlanSettingChecksum;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePlansChecksum;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContactUsChecksum;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePlayQualitiesChecksum;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGenresChecksum;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSortsChecksum;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAgeRangeChecksum;

  // Only builds the statement wrappers, with their SQL supplied through createQuery overrides.
  // Nothing is executed against the database here.
  public ChecksumDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChecksums = new EntityInsertionAdapter<Checksums>(__db) {
      @Override
      public String createQuery() {
        // The eleven checksum columns come first and id comes last, matching positions 1 to 12 in
        // bind. nullif(?, 0) turns an id of 0 into NULL, so SQLite chooses the key if id is an
        // integer primary key. A non-zero id that clashes with a stored key replaces that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `checksums` (`ticketPageChecksum`,`ticketFilesChecksum`,`settingsChecksum`,`plansChecksum`,`genresChecksum`,`ageRangesChecksum`,`planSettingsChecksum`,`contactUsChecksum`,`sortsChecksum`,`streamQualitiesChecksum`,`planBannersChecksum`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Checksums value) {
        // Each string column is bound as NULL when its getter returns null. A Checksums with only
        // some values set therefore stores NULL in the rest, and getChecksum reads those back as
        // null.
        if (value.getTicketPageChecksum() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTicketPageChecksum());
        }
        if (value.getTicketFilesChecksum() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTicketFilesChecksum());
        }
        if (value.getSettingsChecksum() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSettingsChecksum());
        }
        if (value.getPlansChecksum() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlansChecksum());
        }
        if (value.getGenresChecksum() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGenresChecksum());
        }
        if (value.getAgeRangesChecksum() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAgeRangesChecksum());
        }
        if (value.getPlanSettingsChecksum() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlanSettingsChecksum());
        }
        if (value.getContactUsChecksum() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContactUsChecksum());
        }
        if (value.getSortsChecksum() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSortsChecksum());
        }
        if (value.getStreamQualitiesChecksum() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStreamQualitiesChecksum());
        }
        if (value.getPlanBannersChecksum() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPlanBannersChecksum());
        }
        // The id is bound with no null branch and filtered by nullif in the SQL. For example,
        // getId 0 binds 0 and nullif(0, 0) stores NULL, while getId 3 binds 3 and stays 3.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row goes. Afterwards getRowCount returns 0 and getChecksum
        // returns null.
        final String _query = "Delete  from checksums";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSettingChecksum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Like every update below, this has no WHERE clause. With two rows, both get the new
        // value. With zero rows, the statement changes nothing and creates no row.
        final String _query = "UPDATE checksums SET settingsChecksum = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTicketPageChecksum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE checksums SET ticketPageChecksum = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTicketFilesChecksum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE checksums SET ticketFilesChecksum = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBannersChecksum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets planBannersChecksum, and updateBannersChecksum is the method that runs it.
        final String _query = "UPDATE checksums SET planBannersChecksum = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePlanSettingChecksum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE checksums SET planSettingsChecksum = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePlansChecksum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE checksums SET plansChecksum = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContactUsChecksum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE checksums SET contactUsChecksum = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePlayQualitiesChecksum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets streamQualitiesChecksum, and updatePlayQualitiesChecksum is the method that runs
        // it.
        final String _query = "UPDATE checksums SET streamQualitiesChecksum = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGenresChecksum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE checksums SET genresChecksum = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSortsChecksum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE checksums SET sortsChecksum = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAgeRangeChecksum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE checksums SET ageRangesChecksum = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertChecksum(final Checksums checksum, final Continuation<? super Unit> continuation) {
    // Suspends the calling coroutine while the callable runs on a Room dispatcher; true asks for
    // the transaction dispatcher. As for any suspend function seen from Java, the Object returned
    // is Unit or the suspension marker, not data.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back. The exception then reaches the caller through the continuation.
        __db.beginTransaction();
        try {
          __insertionAdapterOfChecksums.insert(checksum);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released only after it ends,
        // so it stays reserved for this call throughout.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete reports how many rows went, but that count is dropped, so callers
          // cannot tell an empty table from a cleared one.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateSettingChecksum(final String newSettingChecksum, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSettingChecksum.acquire();
        // The UPDATE has one placeholder, at position 1. The string is bound with no null branch,
        // unlike the bind of the insertion adapter.
        int _argIndex = 1;
        _stmt.bindString(_argIndex, newSettingChecksum);
        __db.beginTransaction();
        try {
          // Affects every row. On an empty table it changes 0 rows and the new value is not kept
          // anywhere, so insertChecksum must have run first.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction ends before the statement is handed back, so release happens only
          // after the change is committed or rolled back.
          __db.endTransaction();
          __preparedStmtOfUpdateSettingChecksum.release(_stmt);
        }
      }
    }, continuation);
  }

  // Overwrites ticketPageChecksum in all rows and leaves the other ten checksum columns untouched,
  // using the same acquire, bind, transaction and release order as updateSettingChecksum.
  @Override
  public Object updateTicketPageChecksum(final String ticketPageChecksum, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTicketPageChecksum.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, ticketPageChecksum);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateTicketPageChecksum.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes ticketFilesChecksum. Two overlapping calls run as separate transactions, and the value
  // from whichever commits last remains.
  @Override
  public Object updateTicketFilesChecksum(final String ticketFilesChecksum, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTicketFilesChecksum.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, ticketFilesChecksum);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateTicketFilesChecksum.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes the planBannersChecksum column through the statement held in
  // __preparedStmtOfUpdateBannersChecksum.
  @Override
  public Object updateBannersChecksum(final String bannersChecksum, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBannersChecksum.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, bannersChecksum);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateBannersChecksum.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes planSettingsChecksum. A failure in executeUpdateDelete rolls back only this one-column
  // change, because the transaction wraps just this statement.
  @Override
  public Object updatePlanSettingChecksum(final String newPlanSettingChecksum, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlanSettingChecksum.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, newPlanSettingChecksum);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePlanSettingChecksum.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes plansChecksum in every row, following the same steps as the other update methods.
  @Override
  public Object updatePlansChecksum(final String newPlansChecksum, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlansChecksum.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, newPlansChecksum);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePlansChecksum.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes contactUsChecksum in this table only, and the contactUs table itself is not touched.
  @Override
  public Object updateContactUsChecksum(final String newContactUsChecksum, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContactUsChecksum.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, newContactUsChecksum);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateContactUsChecksum.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes streamQualitiesChecksum through __preparedStmtOfUpdatePlayQualitiesChecksum.
  @Override
  public Object updatePlayQualitiesChecksum(final String newPlayQualitiesChecksum, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlayQualitiesChecksum.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, newPlayQualitiesChecksum);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePlayQualitiesChecksum.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes genresChecksum, and the genre table is not touched.
  @Override
  public Object updateGenresChecksum(final String newGenresChecksum, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGenresChecksum.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, newGenresChecksum);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateGenresChecksum.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes sortsChecksum in every row, following the same steps as the other update methods.
  @Override
  public Object updateSortsChecksum(final String newSortsChecksum, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSortsChecksum.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, newSortsChecksum);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSortsChecksum.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes the ageRangesChecksum column.
  @Override
  public Object updateAgeRangeChecksum(final String newAgeRangeChecksum, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAgeRangeChecksum.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, newAgeRangeChecksum);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateAgeRangeChecksum.release(_stmt);
        }
      }
    }, continuation);
  }

  // Runs synchronously on the calling thread, unlike the suspend-style writes. A result of 0 tells
  // a caller that insertChecksum is needed before any update method can take effect.
  @Override
  public int getRowCount() {
    final String _sql = "SELECT COUNT(*) FROM checksums";
    // The 0 is the number of bind arguments, since the query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checks that this thread is not inside a suspending transaction before running the blocking
    // query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row in SQL, so the 0 fallback only covers a cursor that
      // fails to move.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to RoomSQLiteQuery's pool, and this
      // also happens when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Synchronous like getRowCount. It builds at most one Checksums from the cursor, mapping each
  // column by name.
  @Override
  public Checksums getChecksum() {
    final String _sql = "Select * from checksums";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the mapping does not depend on the column order of SELECT *.
      // A missing column throws before any row is read.
      final int _cursorIndexOfTicketPageChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketPageChecksum");
      final int _cursorIndexOfTicketFilesChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketFilesChecksum");
      final int _cursorIndexOfSettingsChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsChecksum");
      final int _cursorIndexOfPlansChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "plansChecksum");
      final int _cursorIndexOfGenresChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "genresChecksum");
      final int _cursorIndexOfAgeRangesChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRangesChecksum");
      final int _cursorIndexOfPlanSettingsChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "planSettingsChecksum");
      final int _cursorIndexOfContactUsChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUsChecksum");
      final int _cursorIndexOfSortsChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "sortsChecksum");
      final int _cursorIndexOfStreamQualitiesChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "streamQualitiesChecksum");
      final int _cursorIndexOfPlanBannersChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "planBannersChecksum");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final Checksums _result;
      // An empty table gives null; with several rows only the first one read is returned.
      if (_cursor.moveToFirst()) {
        final String _tmpTicketPageChecksum;
        // A NULL column becomes a null field, matching the nulls bound by the insertion adapter,
        // so a partly filled row reads back as it was written.
        if (_cursor.isNull(_cursorIndexOfTicketPageChecksum)) {
          _tmpTicketPageChecksum = null;
        } else {
          _tmpTicketPageChecksum = _cursor.getString(_cursorIndexOfTicketPageChecksum);
        }
        final String _tmpTicketFilesChecksum;
        if (_cursor.isNull(_cursorIndexOfTicketFilesChecksum)) {
          _tmpTicketFilesChecksum = null;
        } else {
          _tmpTicketFilesChecksum = _cursor.getString(_cursorIndexOfTicketFilesChecksum);
        }
        final String _tmpSettingsChecksum;
        if (_cursor.isNull(_cursorIndexOfSettingsChecksum)) {
          _tmpSettingsChecksum = null;
        } else {
          _tmpSettingsChecksum = _cursor.getString(_cursorIndexOfSettingsChecksum);
        }
        final String _tmpPlansChecksum;
        if (_cursor.isNull(_cursorIndexOfPlansChecksum)) {
          _tmpPlansChecksum = null;
        } else {
          _tmpPlansChecksum = _cursor.getString(_cursorIndexOfPlansChecksum);
        }
        final String _tmpGenresChecksum;
        if (_cursor.isNull(_cursorIndexOfGenresChecksum)) {
          _tmpGenresChecksum = null;
        } else {
          _tmpGenresChecksum = _cursor.getString(_cursorIndexOfGenresChecksum);
        }
        final String _tmpAgeRangesChecksum;
        if (_cursor.isNull(_cursorIndexOfAgeRangesChecksum)) {
          _tmpAgeRangesChecksum = null;
        } else {
          _tmpAgeRangesChecksum = _cursor.getString(_cursorIndexOfAgeRangesChecksum);
        }
        final String _tmpPlanSettingsChecksum;
        if (_cursor.isNull(_cursorIndexOfPlanSettingsChecksum)) {
          _tmpPlanSettingsChecksum = null;
        } else {
          _tmpPlanSettingsChecksum = _cursor.getString(_cursorIndexOfPlanSettingsChecksum);
        }
        final String _tmpContactUsChecksum;
        if (_cursor.isNull(_cursorIndexOfContactUsChecksum)) {
          _tmpContactUsChecksum = null;
        } else {
          _tmpContactUsChecksum = _cursor.getString(_cursorIndexOfContactUsChecksum);
        }
        final String _tmpSortsChecksum;
        if (_cursor.isNull(_cursorIndexOfSortsChecksum)) {
          _tmpSortsChecksum = null;
        } else {
          _tmpSortsChecksum = _cursor.getString(_cursorIndexOfSortsChecksum);
        }
        final String _tmpStreamQualitiesChecksum;
        if (_cursor.isNull(_cursorIndexOfStreamQualitiesChecksum)) {
          _tmpStreamQualitiesChecksum = null;
        } else {
          _tmpStreamQualitiesChecksum = _cursor.getString(_cursorIndexOfStreamQualitiesChecksum);
        }
        final String _tmpPlanBannersChecksum;
        if (_cursor.isNull(_cursorIndexOfPlanBannersChecksum)) {
          _tmpPlanBannersChecksum = null;
        } else {
          _tmpPlanBannersChecksum = _cursor.getString(_cursorIndexOfPlanBannersChecksum);
        }
        // The constructor takes the eleven checksums in the same order as the INSERT columns. id
        // is not one of its arguments and is set afterwards.
        _result = new Checksums(_tmpTicketPageChecksum,_tmpTicketFilesChecksum,_tmpSettingsChecksum,_tmpPlansChecksum,_tmpGenresChecksum,_tmpAgeRangesChecksum,_tmpPlanSettingsChecksum,_tmpContactUsChecksum,_tmpSortsChecksum,_tmpStreamQualitiesChecksum,_tmpPlanBannersChecksum);
        // The id is read with getInt and no null check, unlike the string columns.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, since every column here maps to a String or an int directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
