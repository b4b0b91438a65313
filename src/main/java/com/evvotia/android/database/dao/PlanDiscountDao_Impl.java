/*
 * Writes plan discount promotion rows to the plan_discount_promotion table and reads one back, all
 * through the Room database passed to the constructor. The constructor prepares two reusable
 * pieces: an insertion adapter that maps an entity onto an INSERT OR REPLACE statement, and a
 * shared DELETE statement. The suspending insert and delete methods run these pieces inside a
 * write transaction. The blocking read builds an entity from the first row it finds, or returns
 * null when the table is empty.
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

import com.evvotia.android.database.entities.PlanDiscountPromotionEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlanDiscountDao_Impl implements PlanDiscountDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlanDiscountPromotionEntity> __insertionAdapterOfPlanDiscountPromotionEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlanDiscountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlanDiscountPromotionEntity = new EntityInsertionAdapter<PlanDiscountPromotionEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, which leaves the id for the table to assign. Any
        // other id, say 7, is written as given. An insert that clashes with a unique key already
        // stored replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `plan_discount_promotion` (`text`,`icon`,`coupon`,`buy_button_title`,`action`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanDiscountPromotionEntity value) {
        // Placeholders are numbered from 1 in the order of the column list, so text is 1 and the
        // id is 6. A null field is bound with bindNull instead of bindString.
        if (value.getText() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getText());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIcon());
        }
        if (value.getCoupon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCoupon());
        }
        if (value.getBuyButtonTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBuyButtonTitle());
        }
        if (value.getAction() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAction());
        }
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM plan_discount_promotion";
        return _query;
      }
    };
  }

  @Override
  public Object insertPlanDiscount(final PlanDiscountPromotionEntity planDiscountPromotionEntity, final Continuation<? super Unit> continuation) {
    // The true argument makes Room run the callable as a transaction on its own executor while the
    // calling coroutine suspends. The Object returned is the suspend function's result.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        // If insert throws, setTransactionSuccessful is skipped. endTransaction in the finally
        // then rolls the write back, and the exception reaches the caller.
        try {
          __insertionAdapterOfPlanDiscountPromotionEntity.insert(planDiscountPromotionEntity);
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
        // The statement is taken before the transaction opens and handed back only after it
        // closes. It is therefore returned for reuse even when the delete fails.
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
  public PlanDiscountPromotionEntity getPlanDiscountPromotion() {
    final String _sql = "SELECT * FROM plan_discount_promotion LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if this blocking read is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon");
      final int _cursorIndexOfBuyButtonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_button_title");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final PlanDiscountPromotionEntity _result;
      // An empty table gives null.
      if (_cursor.moveToFirst()) {
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpCoupon;
        if (_cursor.isNull(_cursorIndexOfCoupon)) {
          _tmpCoupon = null;
        } else {
          _tmpCoupon = _cursor.getString(_cursorIndexOfCoupon);
        }
        final String _tmpBuyButtonTitle;
        if (_cursor.isNull(_cursorIndexOfBuyButtonTitle)) {
          _tmpBuyButtonTitle = null;
        } else {
          _tmpBuyButtonTitle = _cursor.getString(_cursorIndexOfBuyButtonTitle);
        }
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        // The constructor takes only the five text fields; the id is set afterwards from the id
        // column.
        _result = new PlanDiscountPromotionEntity(_tmpText,_tmpIcon,_tmpCoupon,_tmpBuyButtonTitle,_tmpAction);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both are released in the finally, so the cursor closes and the pooled query goes back even
      // when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps directly to a String or the int id, with no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
