/*
 * Stores contact entries in the contactUs table and reads them back for ContactUsDao on a Room
 * database. insertContactUs writes a whole list with INSERT OR REPLACE in one transaction, and
 * deleteAll clears the table. getContactUs returns every row as a ContactUs list on the calling
 * thread. deleteAll and insertContactUs are separate transactions, so a read made between them
 * sees an empty table.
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

import com.evvotia.android.database.entities.ContactUs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactUsDao_Impl implements ContactUsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContactUs> __insertionAdapterOfContactUs;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContactUsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactUs = new EntityInsertionAdapter<ContactUs>(__db) {
      @Override
      public String createQuery() {
        // The entity's id is an ordinary nullable column here. idContactUsId is the value passed
        // through nullif, so an idContactUsId of 0 is written as NULL while the other values go in
        // as given.
        return "INSERT OR REPLACE INTO `contactUs` (`image`,`buttonName`,`name`,`id`,`type`,`value`,`idContactUsId`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactUs value) {
        if (value.getImage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getImage());
        }
        if (value.getButtonName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getButtonName());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // getId is a nullable Integer, so a missing id is stored as NULL rather than as 0.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValue());
        }
        // idContactUsId is bound with no null branch, and the value 0 becomes NULL through nullif
        // in the SQL.
        stmt.bindLong(7, value.getIdContactUsId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contactUs";
        return _query;
      }
    };
  }

  @Override
  public Object insertContactUs(final List<ContactUs> contactUs, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfContactUs.insert(contactUs);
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
  public List<ContactUs> getContactUs() {
    final String _sql = "SELECT * FROM contactUs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfButtonName = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfIdContactUsId = CursorUtil.getColumnIndexOrThrow(_cursor, "idContactUsId");
      // Sized to the cursor's row count, so the list never has to grow while it is filled.
      final List<ContactUs> _result = new ArrayList<ContactUs>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactUs _item;
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpButtonName;
        if (_cursor.isNull(_cursorIndexOfButtonName)) {
          _tmpButtonName = null;
        } else {
          _tmpButtonName = _cursor.getString(_cursorIndexOfButtonName);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item = new ContactUs(_tmpImage,_tmpButtonName,_tmpName,_tmpId,_tmpType,_tmpValue);
        // idContactUsId is not a constructor argument, so it is set afterwards, read with getInt
        // and no null check.
        _item.setIdContactUsId(_cursor.getInt(_cursorIndexOfIdContactUsId));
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
