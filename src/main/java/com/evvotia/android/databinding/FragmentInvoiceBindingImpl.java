/*
 * Fills the invoice binding's view fields from an inflated fragment_invoice tree and tracks
 * whether a rebind is pending. A static table maps each view id to a slot in a 30-entry array that
 * mapBindings fills from the root. The private constructor then casts each slot to the type the
 * parent constructor expects. No view reads the view model: setting it only stores the reference,
 * and executeBindings clears the dirty flags without touching any view. The dirty flags are
 * written and read while holding this instance's lock.
 */
package com.evvotia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvotia.android.BR;
import com.evvotia.android.R;

public class FragmentInvoiceBindingImpl extends FragmentInvoiceBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Key is a view id and value is its slot in the bindings array; slot 0 holds the root,
        // which is passed up as frmParentBottomSheet, so the numbering here starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView7, 1);
        sViewsWithIds.put(R.id.toolbar_back, 2);
        sViewsWithIds.put(R.id.txt_invoiceTitle, 3);
        sViewsWithIds.put(R.id.txt_invoiceSubtitle, 4);
        sViewsWithIds.put(R.id.txt_perMonthTitle, 5);
        sViewsWithIds.put(R.id.lin_monthlyPricesParent, 6);
        sViewsWithIds.put(R.id.lin_oldMonthlyPrice, 7);
        sViewsWithIds.put(R.id.frm_oldMonthlyPrice, 8);
        sViewsWithIds.put(R.id.li_oldMonthlyPricesTextViews, 9);
        sViewsWithIds.put(R.id.txt_oldMonthlyPrice, 10);
        sViewsWithIds.put(R.id.txt_oldMonthlyPriceUnit, 11);
        sViewsWithIds.put(R.id.crd_strikeThroughSpanMonthlyOldPrice, 12);
        sViewsWithIds.put(R.id.img_oldPriceArrow, 13);
        sViewsWithIds.put(R.id.li_monthlyPricesTextViews, 14);
        sViewsWithIds.put(R.id.txt_finalMonthlyPrice, 15);
        sViewsWithIds.put(R.id.txt_finalMonthlyPriceUnit, 16);
        sViewsWithIds.put(R.id.lin_finalPrice, 17);
        sViewsWithIds.put(R.id.txt_finalPriceTitle, 18);
        sViewsWithIds.put(R.id.frm_oldTotalPrice, 19);
        sViewsWithIds.put(R.id.li_oldTotalPriceTextViews, 20);
        sViewsWithIds.put(R.id.txt_oldTotalPrice, 21);
        sViewsWithIds.put(R.id.txt_oldTotalPriceUnit, 22);
        sViewsWithIds.put(R.id.crd_strikeThroughSpanTotalOldPrice, 23);
        sViewsWithIds.put(R.id.txt_totalFinalPrice, 24);
        sViewsWithIds.put(R.id.txt_totalFinalPriceUnit, 25);
        sViewsWithIds.put(R.id.frm_payment, 26);
        sViewsWithIds.put(R.id.txt_payment, 27);
        sViewsWithIds.put(R.id.prg_paymentButton, 28);
        sViewsWithIds.put(R.id.txt_termsAndUse, 29);
    }

    public FragmentInvoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the array size: slot 0 plus the 29 ids in the table, indices 0 to 29; a new table
        // entry at 30 or above would need this raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentInvoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. Each cast must match the slot's real view type; for
        // example R.id.txt_invoiceTitle maps to 3, so bindings[3] is passed as the TextView for
        // txtInvoiceTitle.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[28]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            );
        // Clears the tag on the root view now that the view is held in a field.
        this.frmParentBottomSheet.setTag(null);
        // Attaches this binding to the root view so that a later lookup on the same view can find
        // it.
        setRootTag(root);
        // Marks the new binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets it to 0.
                mDirtyFlags = 0x2L;
        }
        // Requested after the flag write, so the scheduled pass sees the binding as dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the invoice view model id, so a caller can tell whether this
        // layout declares the variable; a non-null value of another type throws ClassCastException
        // at the cast.
        boolean variableSet = true;
        if (BR.invoiceViewModel == variableId) {
            setInvoiceViewModel((com.evvotia.android.viewmodel.InvoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInvoiceViewModel(@Nullable com.evvotia.android.viewmodel.InvoiceViewModel InvoiceViewModel) {
        // Only stores the reference; it sets no dirty flag and requests no rebind, so no view
        // changes.
        this.mInvoiceViewModel = InvoiceViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so a field change
        // never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every flag without updating any view; this is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
