/*
 * Stores, clears and reads back the rows of the plans table through Room, mapping each column to
 * and from a Plan object. Writes go through two helpers that the constructor builds once and every
 * call shares: an insertion adapter that binds all 28 columns of a Plan by position, and a pooled
 * DELETE statement. insertPlans and deleteAll are suspending calls that Room runs in a
 * transaction. getPlans is a blocking query that walks a cursor and builds one Plan per row,
 * filling plan_id through a setter after construction.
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

import com.evvotia.android.database.entities.Plan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlansDao_Impl implements PlansDao {
  // Database that every statement here compiles against and whose transactions wrap every write;
  // it is passed in by the caller, and this class neither opens nor closes it.
  private final RoomDatabase __db;

  // Built once and reused for each insert; Room compiles its SQL and binds one Plan per execution
  // of the statement.
  private final EntityInsertionAdapter<Plan> __insertionAdapterOfPlan;

  // Shared DELETE statement that is borrowed with acquire and must be handed back with release, so
  // one compiled statement can serve repeated calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlansDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlan = new EntityInsertionAdapter<Plan>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions used in bind below, so adding, removing
        // or reordering a column means renumbering every bind call to match. OR REPLACE makes a
        // row that clashes with an existing key replace the old row instead of failing. nullif(?,
        // 0) stores a plan_id of 0 as NULL, which SQLite fills with a new key if that column is an
        // integer primary key; any other value, such as 7, is written as is.
        return "INSERT OR REPLACE INTO `plans` (`id`,`planTitle`,`planSubtitle`,`planImage`,`planDiscountIcon`,`planDiscountText`,`planTimespanTitle`,`planOldPrice`,`planPrice`,`planBtnText`,`invoiceTitle`,`invoiceSubtitle`,`discountInvoiceTitleTotal`,`invoiceTotalPrice`,`invoiceTotalOldPrice`,`planPriceColor`,`planBtnColor`,`planBtnTextColor`,`planBackgroundColor`,`planDiscountColor`,`planOldPriceColor`,`invoiceMonthTitle`,`invoiceUnitTitle`,`invoiceMonthlyOldPrice`,`invoiceMonthlyPrice`,`invoicePriceFinalTitle`,`planUnitTitle`,`plan_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Plan value) {
        // Position 1 is id, bound with bindLong and no null check, unlike the text columns that
        // follow; position 28 at the end is plan_id.
        stmt.bindLong(1, value.getId());
        // Each text column follows the same rule: a null getter result is bound as SQL NULL, and
        // otherwise the string is bound, so a null never reaches bindString.
        if (value.getPlanTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlanTitle());
        }
        if (value.getPlanSubtitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlanSubtitle());
        }
        if (value.getPlanImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlanImage());
        }
        if (value.getPlanDiscountIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlanDiscountIcon());
        }
        if (value.getPlanDiscountText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPlanDiscountText());
        }
        if (value.getPlanTimespanTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlanTimespanTitle());
        }
        if (value.getPlanOldPrice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPlanOldPrice());
        }
        if (value.getPlanPrice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPlanPrice());
        }
        if (value.getPlanBtnText() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPlanBtnText());
        }
        if (value.getInvoiceTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInvoiceTitle());
        }
        if (value.getInvoiceSubtitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInvoiceSubtitle());
        }
        if (value.getDiscountInvoiceTitleTotal() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDiscountInvoiceTitleTotal());
        }
        if (value.getInvoiceTotalPrice() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getInvoiceTotalPrice());
        }
        if (value.getInvoiceTotalOldPrice() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getInvoiceTotalOldPrice());
        }
        if (value.getPlanPriceColor() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPlanPriceColor());
        }
        if (value.getPlanBtnColor() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPlanBtnColor());
        }
        if (value.getPlanBtnTextColor() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPlanBtnTextColor());
        }
        if (value.getPlanBackgroundColor() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPlanBackgroundColor());
        }
        if (value.getPlanDiscountColor() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPlanDiscountColor());
        }
        if (value.getPlanOldPriceColor() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPlanOldPriceColor());
        }
        if (value.getInvoiceMonthTitle() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getInvoiceMonthTitle());
        }
        if (value.getInvoiceUnitTitle() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getInvoiceUnitTitle());
        }
        if (value.getInvoiceMonthlyOldPrice() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getInvoiceMonthlyOldPrice());
        }
        if (value.getInvoiceMonthlyPrice() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getInvoiceMonthlyPrice());
        }
        if (value.getInvoicePriceFinalTitle() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getInvoicePriceFinalTitle());
        }
        if (value.getPlanUnitTitle() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPlanUnitTitle());
        }
        // plan_id goes last to match the nullif(?, 0) placeholder; for example, a new Plan whose
        // plan_id is 0 is bound as 0 and the SQL stores it as NULL.
        stmt.bindLong(28, value.getPlan_id());
      }
    };
    // Plain statement with no bound arguments, so each use removes every row of plans.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM plans";
        return _query;
      }
    };
  }

  @Override
  public Object insertPlans(final List<Plan> plans, final Continuation<? super Unit> continuation) {
    // Returns Object because this is a Kotlin suspend function seen from Java: the result is
    // either Unit or a suspension marker, and the continuation is resumed when the work finishes.
    // The true flag tells Room that the callable runs in a transaction, so Room dispatches it on
    // its transaction executor unless the caller is already inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Wrapping the batch in one transaction makes the list all-or-nothing: if any row fails,
        // endTransaction rolls back the rows already written. An empty list writes nothing and
        // still commits.
        __db.beginTransaction();
        try {
          // insert walks the list and executes the shared statement once per Plan, binding each
          // one through bind above.
          __insertionAdapterOfPlan.insert(plans);
          // Must run after the last insert and before endTransaction; without it, endTransaction
          // rolls the batch back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and failure so the transaction is closed either way; an exception
          // from insert still reaches the caller through the continuation.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same suspending pattern as insertPlans, but it executes the shared DELETE inside its own
  // transaction.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction opens and released in finally after it ends, so the
        // pooled statement goes back for reuse even when the delete throws.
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

  // Blocking read of every row in plans, in whatever order SQLite returns them because the query
  // has no ORDER BY; an empty table yields an empty list.
  @Override
  public List<Plan> getPlans() {
    final String _sql = "select * from plans ";
    // Pooled query object sized for zero bind arguments, since the SQL has no placeholders; it is
    // returned to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if this blocking query is called from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the mapping does not
      // depend on the column order of select *; a missing column throws here before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlanTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "planTitle");
      final int _cursorIndexOfPlanSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "planSubtitle");
      final int _cursorIndexOfPlanImage = CursorUtil.getColumnIndexOrThrow(_cursor, "planImage");
      final int _cursorIndexOfPlanDiscountIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "planDiscountIcon");
      final int _cursorIndexOfPlanDiscountText = CursorUtil.getColumnIndexOrThrow(_cursor, "planDiscountText");
      final int _cursorIndexOfPlanTimespanTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "planTimespanTitle");
      final int _cursorIndexOfPlanOldPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "planOldPrice");
      final int _cursorIndexOfPlanPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "planPrice");
      final int _cursorIndexOfPlanBtnText = CursorUtil.getColumnIndexOrThrow(_cursor, "planBtnText");
      final int _cursorIndexOfInvoiceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceTitle");
      final int _cursorIndexOfInvoiceSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceSubtitle");
      final int _cursorIndexOfDiscountInvoiceTitleTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "discountInvoiceTitleTotal");
      final int _cursorIndexOfInvoiceTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceTotalPrice");
      final int _cursorIndexOfInvoiceTotalOldPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceTotalOldPrice");
      final int _cursorIndexOfPlanPriceColor = CursorUtil.getColumnIndexOrThrow(_cursor, "planPriceColor");
      final int _cursorIndexOfPlanBtnColor = CursorUtil.getColumnIndexOrThrow(_cursor, "planBtnColor");
      final int _cursorIndexOfPlanBtnTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "planBtnTextColor");
      final int _cursorIndexOfPlanBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "planBackgroundColor");
      final int _cursorIndexOfPlanDiscountColor = CursorUtil.getColumnIndexOrThrow(_cursor, "planDiscountColor");
      final int _cursorIndexOfPlanOldPriceColor = CursorUtil.getColumnIndexOrThrow(_cursor, "planOldPriceColor");
      final int _cursorIndexOfInvoiceMonthTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceMonthTitle");
      final int _cursorIndexOfInvoiceUnitTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceUnitTitle");
      final int _cursorIndexOfInvoiceMonthlyOldPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceMonthlyOldPrice");
      final int _cursorIndexOfInvoiceMonthlyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceMonthlyPrice");
      final int _cursorIndexOfInvoicePriceFinalTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePriceFinalTitle");
      final int _cursorIndexOfPlanUnitTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "planUnitTitle");
      final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_id");
      // Sized from the row count so the list does not grow while rows are added.
      final List<Plan> _result = new ArrayList<Plan>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Plan _item;
        final int _tmpId;
        // id is read with getInt and no null check, matching the non-null int that the constructor
        // takes.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpPlanTitle;
        // Each text column is read the same way: isNull is checked first so a SQL NULL comes back
        // as a Java null.
        if (_cursor.isNull(_cursorIndexOfPlanTitle)) {
          _tmpPlanTitle = null;
        } else {
          _tmpPlanTitle = _cursor.getString(_cursorIndexOfPlanTitle);
        }
        final String _tmpPlanSubtitle;
        if (_cursor.isNull(_cursorIndexOfPlanSubtitle)) {
          _tmpPlanSubtitle = null;
        } else {
          _tmpPlanSubtitle = _cursor.getString(_cursorIndexOfPlanSubtitle);
        }
        final String _tmpPlanImage;
        if (_cursor.isNull(_cursorIndexOfPlanImage)) {
          _tmpPlanImage = null;
        } else {
          _tmpPlanImage = _cursor.getString(_cursorIndexOfPlanImage);
        }
        final String _tmpPlanDiscountIcon;
        if (_cursor.isNull(_cursorIndexOfPlanDiscountIcon)) {
          _tmpPlanDiscountIcon = null;
        } else {
          _tmpPlanDiscountIcon = _cursor.getString(_cursorIndexOfPlanDiscountIcon);
        }
        final String _tmpPlanDiscountText;
        if (_cursor.isNull(_cursorIndexOfPlanDiscountText)) {
          _tmpPlanDiscountText = null;
        } else {
          _tmpPlanDiscountText = _cursor.getString(_cursorIndexOfPlanDiscountText);
        }
        final String _tmpPlanTimespanTitle;
        if (_cursor.isNull(_cursorIndexOfPlanTimespanTitle)) {
          _tmpPlanTimespanTitle = null;
        } else {
          _tmpPlanTimespanTitle = _cursor.getString(_cursorIndexOfPlanTimespanTitle);
        }
        final String _tmpPlanOldPrice;
        if (_cursor.isNull(_cursorIndexOfPlanOldPrice)) {
          _tmpPlanOldPrice = null;
        } else {
          _tmpPlanOldPrice = _cursor.getString(_cursorIndexOfPlanOldPrice);
        }
        final String _tmpPlanPrice;
        if (_cursor.isNull(_cursorIndexOfPlanPrice)) {
          _tmpPlanPrice = null;
        } else {
          _tmpPlanPrice = _cursor.getString(_cursorIndexOfPlanPrice);
        }
        final String _tmpPlanBtnText;
        if (_cursor.isNull(_cursorIndexOfPlanBtnText)) {
          _tmpPlanBtnText = null;
        } else {
          _tmpPlanBtnText = _cursor.getString(_cursorIndexOfPlanBtnText);
        }
        final String _tmpInvoiceTitle;
        if (_cursor.isNull(_cursorIndexOfInvoiceTitle)) {
          _tmpInvoiceTitle = null;
        } else {
          _tmpInvoiceTitle = _cursor.getString(_cursorIndexOfInvoiceTitle);
        }
        final String _tmpInvoiceSubtitle;
        if (_cursor.isNull(_cursorIndexOfInvoiceSubtitle)) {
          _tmpInvoiceSubtitle = null;
        } else {
          _tmpInvoiceSubtitle = _cursor.getString(_cursorIndexOfInvoiceSubtitle);
        }
        final String _tmpDiscountInvoiceTitleTotal;
        if (_cursor.isNull(_cursorIndexOfDiscountInvoiceTitleTotal)) {
          _tmpDiscountInvoiceTitleTotal = null;
        } else {
          _tmpDiscountInvoiceTitleTotal = _cursor.getString(_cursorIndexOfDiscountInvoiceTitleTotal);
        }
        final String _tmpInvoiceTotalPrice;
        if (_cursor.isNull(_cursorIndexOfInvoiceTotalPrice)) {
          _tmpInvoiceTotalPrice = null;
        } else {
          _tmpInvoiceTotalPrice = _cursor.getString(_cursorIndexOfInvoiceTotalPrice);
        }
        final String _tmpInvoiceTotalOldPrice;
        if (_cursor.isNull(_cursorIndexOfInvoiceTotalOldPrice)) {
          _tmpInvoiceTotalOldPrice = null;
        } else {
          _tmpInvoiceTotalOldPrice = _cursor.getString(_cursorIndexOfInvoiceTotalOldPrice);
        }
        final String _tmpPlanPriceColor;
        if (_cursor.isNull(_cursorIndexOfPlanPriceColor)) {
          _tmpPlanPriceColor = null;
        } else {
          _tmpPlanPriceColor = _cursor.getString(_cursorIndexOfPlanPriceColor);
        }
        final String _tmpPlanBtnColor;
        if (_cursor.isNull(_cursorIndexOfPlanBtnColor)) {
          _tmpPlanBtnColor = null;
        } else {
          _tmpPlanBtnColor = _cursor.getString(_cursorIndexOfPlanBtnColor);
        }
        final String _tmpPlanBtnTextColor;
        if (_cursor.isNull(_cursorIndexOfPlanBtnTextColor)) {
          _tmpPlanBtnTextColor = null;
        } else {
          _tmpPlanBtnTextColor = _cursor.getString(_cursorIndexOfPlanBtnTextColor);
        }
        final String _tmpPlanBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfPlanBackgroundColor)) {
          _tmpPlanBackgroundColor = null;
        } else {
          _tmpPlanBackgroundColor = _cursor.getString(_cursorIndexOfPlanBackgroundColor);
        }
        final String _tmpPlanDiscountColor;
        if (_cursor.isNull(_cursorIndexOfPlanDiscountColor)) {
          _tmpPlanDiscountColor = null;
        } else {
          _tmpPlanDiscountColor = _cursor.getString(_cursorIndexOfPlanDiscountColor);
        }
        final String _tmpPlanOldPriceColor;
        if (_cursor.isNull(_cursorIndexOfPlanOldPriceColor)) {
          _tmpPlanOldPriceColor = null;
        } else {
          _tmpPlanOldPriceColor = _cursor.getString(_cursorIndexOfPlanOldPriceColor);
        }
        final String _tmpInvoiceMonthTitle;
        if (_cursor.isNull(_cursorIndexOfInvoiceMonthTitle)) {
          _tmpInvoiceMonthTitle = null;
        } else {
          _tmpInvoiceMonthTitle = _cursor.getString(_cursorIndexOfInvoiceMonthTitle);
        }
        final String _tmpInvoiceUnitTitle;
        if (_cursor.isNull(_cursorIndexOfInvoiceUnitTitle)) {
          _tmpInvoiceUnitTitle = null;
        } else {
          _tmpInvoiceUnitTitle = _cursor.getString(_cursorIndexOfInvoiceUnitTitle);
        }
        final String _tmpInvoiceMonthlyOldPrice;
        if (_cursor.isNull(_cursorIndexOfInvoiceMonthlyOldPrice)) {
          _tmpInvoiceMonthlyOldPrice = null;
        } else {
          _tmpInvoiceMonthlyOldPrice = _cursor.getString(_cursorIndexOfInvoiceMonthlyOldPrice);
        }
        final String _tmpInvoiceMonthlyPrice;
        if (_cursor.isNull(_cursorIndexOfInvoiceMonthlyPrice)) {
          _tmpInvoiceMonthlyPrice = null;
        } else {
          _tmpInvoiceMonthlyPrice = _cursor.getString(_cursorIndexOfInvoiceMonthlyPrice);
        }
        final String _tmpInvoicePriceFinalTitle;
        if (_cursor.isNull(_cursorIndexOfInvoicePriceFinalTitle)) {
          _tmpInvoicePriceFinalTitle = null;
        } else {
          _tmpInvoicePriceFinalTitle = _cursor.getString(_cursorIndexOfInvoicePriceFinalTitle);
        }
        final String _tmpPlanUnitTitle;
        if (_cursor.isNull(_cursorIndexOfPlanUnitTitle)) {
          _tmpPlanUnitTitle = null;
        } else {
          _tmpPlanUnitTitle = _cursor.getString(_cursorIndexOfPlanUnitTitle);
        }
        // The constructor takes every column except plan_id, in the same order as the INSERT
        // column list without its last entry.
        _item = new Plan(_tmpId,_tmpPlanTitle,_tmpPlanSubtitle,_tmpPlanImage,_tmpPlanDiscountIcon,_tmpPlanDiscountText,_tmpPlanTimespanTitle,_tmpPlanOldPrice,_tmpPlanPrice,_tmpPlanBtnText,_tmpInvoiceTitle,_tmpInvoiceSubtitle,_tmpDiscountInvoiceTitleTotal,_tmpInvoiceTotalPrice,_tmpInvoiceTotalOldPrice,_tmpPlanPriceColor,_tmpPlanBtnColor,_tmpPlanBtnTextColor,_tmpPlanBackgroundColor,_tmpPlanDiscountColor,_tmpPlanOldPriceColor,_tmpInvoiceMonthTitle,_tmpInvoiceUnitTitle,_tmpInvoiceMonthlyOldPrice,_tmpInvoiceMonthlyPrice,_tmpInvoicePriceFinalTitle,_tmpPlanUnitTitle);
        // plan_id is not a constructor parameter, so it is set through the setter after
        // construction and read with getInt and no null check.
        _item.setPlan_id(_cursor.getInt(_cursorIndexOfPlanId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled query also runs when mapping a row
      // throws, so neither is left open.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column here maps to an int or a String, so Room needs no type converters
  // for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
