/*
 * Keeps settings rows in the setting table through the Room database passed to the constructor.
 * Each row holds fourteen text values and a setting_id. Writes go through a prepared INSERT OR
 * REPLACE adapter and a shared DELETE statement, and both run from suspending methods inside a
 * write transaction on Room's executor. getSetting blocks the calling thread and reads at most one
 * row, turning it back into a Settings object or returning null when the table is empty. Every
 * column other than setting_id is stored and read as text, upkeepActive included.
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

import com.evvotia.android.database.entities.Settings;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingDao_Impl implements SettingDao {
  // Database that owns the transactions, compiled statements and query pool used by every method
  // here.
  private final RoomDatabase __db;

  // Built once per DAO, so each insert reuses its compiled statement rather than parsing the SQL
  // again.
  private final EntityInsertionAdapter<Settings> __insertionAdapterOfSettings;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSetting;

  public SettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSettings = new EntityInsertionAdapter<Settings>(__db) {
      @Override
      public String createQuery() {
        // There are fifteen placeholders, one per listed column. setting_id goes through nullif,
        // so a value of 0 is stored as NULL and the table picks the key. An insert that clashes
        // with a unique key already stored replaces that row rather than failing.
        return "INSERT OR REPLACE INTO `setting` (`googlePlay`,`email`,`youtubeLink`,`upkeepText`,`backupTitle`,`instagramLink`,`upkeepActive`,`telegramLink`,`backupDescription`,`directLink`,`instagramPage`,`aboutUsText`,`aboutUsHeader`,`contactUsHeader`,`setting_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Settings value) {
        // Positions follow the column list, so googlePlay is 1 and contactUsHeader is 14. Each
        // nullable getter is checked first, and a null field is bound with bindNull instead of
        // bindString.
        if (value.getGooglePlay() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGooglePlay());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getYoutubeLink() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getYoutubeLink());
        }
        if (value.getUpkeepText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpkeepText());
        }
        if (value.getBackupTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBackupTitle());
        }
        if (value.getInstagramLink() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInstagramLink());
        }
        // upkeepActive is bound as text, not as a number or boolean.
        if (value.getUpkeepActive() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpkeepActive());
        }
        if (value.getTelegramLink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTelegramLink());
        }
        if (value.getBackupDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBackupDescription());
        }
        if (value.getDirectLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDirectLink());
        }
        if (value.getInstagramPage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInstagramPage());
        }
        if (value.getAboutUsText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAboutUsText());
        }
        if (value.getAboutUsHeader() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAboutUsHeader());
        }
        if (value.getContactUsHeader() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContactUsHeader());
        }
        // setting_id is bound without a null check; a bound 0 is what nullif turns into NULL.
        stmt.bindLong(15, value.getSetting_id());
      }
    };
    // Deletes every row, leaving the table empty so getSetting returns null until the next insert.
    this.__preparedStmtOfDeleteSetting = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM setting";
        return _query;
      }
    };
  }

  @Override
  public Object insertSetting(final Settings setting, final Continuation<? super Unit> continuation) {
    // Suspends the caller while Room runs the callable on its transaction executor; the true
    // argument marks it as a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        // setTransactionSuccessful is reached only when insert returns. A failure is therefore
        // rolled back by endTransaction and propagates to the caller.
        try {
          __insertionAdapterOfSettings.insert(setting);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteSetting(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the finally after it ends. The shared
        // statement goes back for reuse on success and failure alike.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSetting.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSetting.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Settings getSetting() {
    // LIMIT 1 has no ORDER BY, so if the table held several rows, SQLite decides which one comes
    // back.
    final String _sql = "SELECT * FROM setting LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor into memory and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, up front. A renamed or missing column throws
      // here before any value is read.
      final int _cursorIndexOfGooglePlay = CursorUtil.getColumnIndexOrThrow(_cursor, "googlePlay");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfYoutubeLink = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeLink");
      final int _cursorIndexOfUpkeepText = CursorUtil.getColumnIndexOrThrow(_cursor, "upkeepText");
      final int _cursorIndexOfBackupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "backupTitle");
      final int _cursorIndexOfInstagramLink = CursorUtil.getColumnIndexOrThrow(_cursor, "instagramLink");
      final int _cursorIndexOfUpkeepActive = CursorUtil.getColumnIndexOrThrow(_cursor, "upkeepActive");
      final int _cursorIndexOfTelegramLink = CursorUtil.getColumnIndexOrThrow(_cursor, "telegramLink");
      final int _cursorIndexOfBackupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "backupDescription");
      final int _cursorIndexOfDirectLink = CursorUtil.getColumnIndexOrThrow(_cursor, "directLink");
      final int _cursorIndexOfInstagramPage = CursorUtil.getColumnIndexOrThrow(_cursor, "instagramPage");
      final int _cursorIndexOfAboutUsText = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutUsText");
      final int _cursorIndexOfAboutUsHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutUsHeader");
      final int _cursorIndexOfContactUsHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUsHeader");
      final int _cursorIndexOfSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_id");
      final Settings _result;
      // An empty table gives null.
      if (_cursor.moveToFirst()) {
        final String _tmpGooglePlay;
        // isNull is checked before getString, so a stored NULL becomes a null field rather than
        // depending on how getString treats NULL.
        if (_cursor.isNull(_cursorIndexOfGooglePlay)) {
          _tmpGooglePlay = null;
        } else {
          _tmpGooglePlay = _cursor.getString(_cursorIndexOfGooglePlay);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpYoutubeLink;
        if (_cursor.isNull(_cursorIndexOfYoutubeLink)) {
          _tmpYoutubeLink = null;
        } else {
          _tmpYoutubeLink = _cursor.getString(_cursorIndexOfYoutubeLink);
        }
        final String _tmpUpkeepText;
        if (_cursor.isNull(_cursorIndexOfUpkeepText)) {
          _tmpUpkeepText = null;
        } else {
          _tmpUpkeepText = _cursor.getString(_cursorIndexOfUpkeepText);
        }
        final String _tmpBackupTitle;
        if (_cursor.isNull(_cursorIndexOfBackupTitle)) {
          _tmpBackupTitle = null;
        } else {
          _tmpBackupTitle = _cursor.getString(_cursorIndexOfBackupTitle);
        }
        final String _tmpInstagramLink;
        if (_cursor.isNull(_cursorIndexOfInstagramLink)) {
          _tmpInstagramLink = null;
        } else {
          _tmpInstagramLink = _cursor.getString(_cursorIndexOfInstagramLink);
        }
        final String _tmpUpkeepActive;
        if (_cursor.isNull(_cursorIndexOfUpkeepActive)) {
          _tmpUpkeepActive = null;
        } else {
          _tmpUpkeepActive = _cursor.getString(_cursorIndexOfUpkeepActive);
        }
        final String _tmpTelegramLink;
        if (_cursor.isNull(_cursorIndexOfTelegramLink)) {
          _tmpTelegramLink = null;
        } else {
          _tmpTelegramLink = _cursor.getString(_cursorIndexOfTelegramLink);
        }
        final String _tmpBackupDescription;
        if (_cursor.isNull(_cursorIndexOfBackupDescription)) {
          _tmpBackupDescription = null;
        } else {
          _tmpBackupDescription = _cursor.getString(_cursorIndexOfBackupDescription);
        }
        final String _tmpDirectLink;
        if (_cursor.isNull(_cursorIndexOfDirectLink)) {
          _tmpDirectLink = null;
        } else {
          _tmpDirectLink = _cursor.getString(_cursorIndexOfDirectLink);
        }
        final String _tmpInstagramPage;
        if (_cursor.isNull(_cursorIndexOfInstagramPage)) {
          _tmpInstagramPage = null;
        } else {
          _tmpInstagramPage = _cursor.getString(_cursorIndexOfInstagramPage);
        }
        final String _tmpAboutUsText;
        if (_cursor.isNull(_cursorIndexOfAboutUsText)) {
          _tmpAboutUsText = null;
        } else {
          _tmpAboutUsText = _cursor.getString(_cursorIndexOfAboutUsText);
        }
        final String _tmpAboutUsHeader;
        if (_cursor.isNull(_cursorIndexOfAboutUsHeader)) {
          _tmpAboutUsHeader = null;
        } else {
          _tmpAboutUsHeader = _cursor.getString(_cursorIndexOfAboutUsHeader);
        }
        final String _tmpContactUsHeader;
        if (_cursor.isNull(_cursorIndexOfContactUsHeader)) {
          _tmpContactUsHeader = null;
        } else {
          _tmpContactUsHeader = _cursor.getString(_cursorIndexOfContactUsHeader);
        }
        // The constructor takes the fourteen text values in column order. setting_id is not among
        // them and is assigned right after with getInt.
        _result = new Settings(_tmpGooglePlay,_tmpEmail,_tmpYoutubeLink,_tmpUpkeepText,_tmpBackupTitle,_tmpInstagramLink,_tmpUpkeepActive,_tmpTelegramLink,_tmpBackupDescription,_tmpDirectLink,_tmpInstagramPage,_tmpAboutUsText,_tmpAboutUsHeader,_tmpContactUsHeader);
        _result.setSetting_id(_cursor.getInt(_cursorIndexOfSettingId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in the finally, so neither leaks when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every field is a String or the int key.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
