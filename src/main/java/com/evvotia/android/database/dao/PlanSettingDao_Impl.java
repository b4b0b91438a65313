/*
 * Keeps plan-setting records in the `planSetting` table through Room. It implements an insert that
 * replaces on conflict, a delete that clears the whole table, and a read that returns the first
 * row or null. The constructor builds the insertion adapter and the shared delete statement once,
 * on the same database, and every call reuses them. The two write methods run through
 * CoroutinesRoom as suspending calls, each inside its own transaction. The read is blocking and
 * must not be called inside a coroutine transaction.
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

import com.evvotia.android.database.entities.PlanSetting;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PlanSettingDao_Impl implements PlanSettingDao {
  /**
   * The database that runs the adapter, the delete statement, every transaction and the read
   * query.
   */
  private final RoomDatabase db;

  /**
   * Builds the INSERT OR REPLACE statement once and binds a PlanSetting's thirteen values into it
   * on each insert.
   */
  private final EntityInsertionAdapter<PlanSetting> insertionAdapterOfPlanSetting;

  /**
   * A pooled DELETE statement: each acquire must be matched by a release, or the statement stays
   * checked out.
   */
  private final SharedSQLiteStatement preparedStmtOfDeletePlanSetting;

  public PlanSettingDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfPlanSetting = new EntityInsertionAdapter<PlanSetting>(db) {
      @Override
      public String createQuery() {
        // The twelve content placeholders map to bind indexes 1 to 12 in this column order, and
        // `id` is index 13. Through nullif, an id of 0 is written as NULL instead of 0. On a
        // conflict with a unique or key constraint, the existing row is replaced rather than
        // failing.
        return "INSERT OR REPLACE INTO `planSetting` (`headerTitle`,`descriptionBody`,`headerSubtitle`,`descriptionTitle`,`couponTitle`,`couponCode`,`bannerHeightRelation`,`bannerPlaceholder`,`contactUsTitle`,`contactUsSubtitle`,`contactUsLink`,`contactUsImage`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanSetting value) {
        if (value.getHeaderTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHeaderTitle());
        }
        if (value.getDescriptionBody() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescriptionBody());
        }
        if (value.getHeaderSubtitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHeaderSubtitle());
        }
        if (value.getDescriptionTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescriptionTitle());
        }
        if (value.getCouponTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCouponTitle());
        }
        if (value.getCouponCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCouponCode());
        }
        if (value.getBannerHeightRelation() == null) {
          stmt.bindNull(7);
        } else {
          // The Float is widened to double for binding. getPlanSetting reads it back with
          // getFloat, so the value comes back with float precision.
          stmt.bindDouble(7, value.getBannerHeightRelation());
        }
        // The Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays
        // NULL.
        final Integer _tmp;
        if (value.getBannerPlaceholder() == null) {
          _tmp = null;
        } else {
          _tmp = value.getBannerPlaceholder() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getContactUsTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContactUsTitle());
        }
        if (value.getContactUsSubtitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContactUsSubtitle());
        }
        if (value.getContactUsLink() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContactUsLink());
        }
        if (value.getContactUsImage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getContactUsImage());
        }
        // The id is always bound as a long. A value of 0 turns into NULL through the nullif in the
        // query.
        stmt.bindLong(13, value.getId());
      }
    };
    this.preparedStmtOfDeletePlanSetting = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this removes every row in the table.
        final String _query = "DELETE FROM planSetting";
        return _query;
      }
    };
  }

  @Override
  public Object insertPlanSetting(final PlanSetting setting,
      final Continuation<? super Unit> continuation) {
    // The `true` argument tells Room the work is transactional. The callable runs off the caller's
    // thread and resumes the continuation when it finishes. The method returns Object because it
    // is a suspend function seen from Java.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped, and endTransaction in the finally
        // block rolls the insert back.
        db.beginTransaction();
        try {
          insertionAdapterOfPlanSetting.insert(setting);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deletePlanSetting(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction starts. It is released in the finally
        // block, after endTransaction, so it goes back to the pool even when the delete fails.
        final SupportSQLiteStatement _stmt = preparedStmtOfDeletePlanSetting.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          preparedStmtOfDeletePlanSetting.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public PlanSetting getPlanSetting() {
    // The query has no WHERE and no ORDER BY. If the table holds several rows, only whichever one
    // the cursor returns first is mapped.
    final String _sql = "select * from planSetting ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checks that the caller is not inside a suspending transaction on this database, since this
    // read runs as a blocking call on the caller's thread.
    db.assertNotSuspendingTransaction();
    // The cursor is used as returned, with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // All column indexes are resolved by name before any row is read. A column missing from the
      // result makes getColumnIndexOrThrow throw before any mapping starts.
      final int _cursorIndexOfHeaderTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "headerTitle");
      final int _cursorIndexOfDescriptionBody = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionBody");
      final int _cursorIndexOfHeaderSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "headerSubtitle");
      final int _cursorIndexOfDescriptionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionTitle");
      final int _cursorIndexOfCouponTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "couponTitle");
      final int _cursorIndexOfCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "couponCode");
      final int _cursorIndexOfBannerHeightRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerHeightRelation");
      final int _cursorIndexOfBannerPlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerPlaceholder");
      final int _cursorIndexOfContactUsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUsTitle");
      final int _cursorIndexOfContactUsSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUsSubtitle");
      final int _cursorIndexOfContactUsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUsLink");
      final int _cursorIndexOfContactUsImage = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUsImage");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final PlanSetting _result;
      // An empty table skips the mapping entirely and yields a null result.
      if (_cursor.moveToFirst()) {
        final String _tmpHeaderTitle;
        if (_cursor.isNull(_cursorIndexOfHeaderTitle)) {
          _tmpHeaderTitle = null;
        } else {
          _tmpHeaderTitle = _cursor.getString(_cursorIndexOfHeaderTitle);
        }
        final String _tmpDescriptionBody;
        if (_cursor.isNull(_cursorIndexOfDescriptionBody)) {
          _tmpDescriptionBody = null;
        } else {
          _tmpDescriptionBody = _cursor.getString(_cursorIndexOfDescriptionBody);
        }
        final String _tmpHeaderSubtitle;
        if (_cursor.isNull(_cursorIndexOfHeaderSubtitle)) {
          _tmpHeaderSubtitle = null;
        } else {
          _tmpHeaderSubtitle = _cursor.getString(_cursorIndexOfHeaderSubtitle);
        }
        final String _tmpDescriptionTitle;
        if (_cursor.isNull(_cursorIndexOfDescriptionTitle)) {
          _tmpDescriptionTitle = null;
        } else {
          _tmpDescriptionTitle = _cursor.getString(_cursorIndexOfDescriptionTitle);
        }
        final String _tmpCouponTitle;
        if (_cursor.isNull(_cursorIndexOfCouponTitle)) {
          _tmpCouponTitle = null;
        } else {
          _tmpCouponTitle = _cursor.getString(_cursorIndexOfCouponTitle);
        }
        final String _tmpCouponCode;
        if (_cursor.isNull(_cursorIndexOfCouponCode)) {
          _tmpCouponCode = null;
        } else {
          _tmpCouponCode = _cursor.getString(_cursorIndexOfCouponCode);
        }
        final Float _tmpBannerHeightRelation;
        if (_cursor.isNull(_cursorIndexOfBannerHeightRelation)) {
          _tmpBannerHeightRelation = null;
        } else {
          // The value stored through bindDouble is read back as a float, narrowing it again.
          _tmpBannerHeightRelation = _cursor.getFloat(_cursorIndexOfBannerHeightRelation);
        }
        final Boolean _tmpBannerPlaceholder;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfBannerPlaceholder)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfBannerPlaceholder);
        }
        if (_tmp == null) {
          _tmpBannerPlaceholder = null;
        } else {
          // Any nonzero integer counts as true; for example, a stored 2 reads back as true. Only 0
          // gives false, and NULL gives a null Boolean.
          _tmpBannerPlaceholder = _tmp != 0;
        }
        final String _tmpContactUsTitle;
        if (_cursor.isNull(_cursorIndexOfContactUsTitle)) {
          _tmpContactUsTitle = null;
        } else {
          _tmpContactUsTitle = _cursor.getString(_cursorIndexOfContactUsTitle);
        }
        final String _tmpContactUsSubtitle;
        if (_cursor.isNull(_cursorIndexOfContactUsSubtitle)) {
          _tmpContactUsSubtitle = null;
        } else {
          _tmpContactUsSubtitle = _cursor.getString(_cursorIndexOfContactUsSubtitle);
        }
        final String _tmpContactUsLink;
        if (_cursor.isNull(_cursorIndexOfContactUsLink)) {
          _tmpContactUsLink = null;
        } else {
          _tmpContactUsLink = _cursor.getString(_cursorIndexOfContactUsLink);
        }
        final String _tmpContactUsImage;
        if (_cursor.isNull(_cursorIndexOfContactUsImage)) {
          _tmpContactUsImage = null;
        } else {
          _tmpContactUsImage = _cursor.getString(_cursorIndexOfContactUsImage);
        }
        // The constructor takes the twelve content columns in the same order as the INSERT column
        // list. The id is not a constructor argument, so it is set afterwards.
        _result = new PlanSetting(_tmpHeaderTitle,_tmpDescriptionBody,_tmpHeaderSubtitle,_tmpDescriptionTitle,_tmpCouponTitle,_tmpCouponCode,_tmpBannerHeightRelation,_tmpBannerPlaceholder,_tmpContactUsTitle,_tmpContactUsSubtitle,_tmpContactUsLink,_tmpContactUsImage);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object is returned to Room's pool even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because the Float and Boolean columns are converted inline in bind and
   * getPlanSetting, so Room needs no registered type converters for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
