/*
 * Gives typed fields for the views of the plans layout and holds the plans view model without
 * evaluating any expression. The public constructor runs mapBindings over the inflated tree using
 * sViewsWithIds, casts each view it finds and passes it to the base constructor, then tags the
 * root and schedules a rebind. mDirtyFlags is the only state that invalidateAll,
 * hasPendingBindings and executeBindings share, guarded by synchronizing on the binding:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports true in
 * between.
 */
package com.evvotia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvotia.android.BR;
import com.evvotia.android.R;
import com.evvotia.android.viewmodel.PlansViewModel;

/**
 * Binding for the plans layout; it has no expressions to evaluate.
 */
public class FragmentPlansBindingImpl extends FragmentPlansBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to a slot in the bindings array, and slot 0 is kept for the root
        // frame. For example, R.id.sliderView goes to slot 2, which the constructor casts to
        // RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_back, 1);
        sViewsWithIds.put(R.id.sliderView, 2);
        sViewsWithIds.put(R.id.li_couponParent, 3);
        sViewsWithIds.put(R.id.txt_couponTitle, 4);
        sViewsWithIds.put(R.id.li_copyText, 5);
        sViewsWithIds.put(R.id.txt_couponCode, 6);
        sViewsWithIds.put(R.id.li_specialPlanForUser, 7);
        sViewsWithIds.put(R.id.txt_specialPlanForUserTitle, 8);
        sViewsWithIds.put(R.id.txt_specialPlanForUserSubtitle, 9);
        sViewsWithIds.put(R.id.frm_specialPlanForUserButton, 10);
        sViewsWithIds.put(R.id.txt_specialPlanForUserButton, 11);
        sViewsWithIds.put(R.id.plansRecyclerView, 12);
        sViewsWithIds.put(R.id.txt_descriptionTitle, 13);
        sViewsWithIds.put(R.id.txt_descriptionBody, 14);
        sViewsWithIds.put(R.id.li_plansContact, 15);
        sViewsWithIds.put(R.id.img_plansContact, 16);
        sViewsWithIds.put(R.id.txt_plansContactTitle, 17);
        sViewsWithIds.put(R.id.txt_plansContactDesc, 18);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentPlansBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 19 is the root plus the 18 ids above, and mapBindings fills each slot
        // with the matching view under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentPlansBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the order of the base constructor's view parameters, so a layout view
        // whose type differs from its cast fails here with ClassCastException. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[10]
            , (ImageView) bindings[16]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the marker tag that mapBindings read from the root view, then setRootTag attaches
        // this binding to that root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags instead of adding to them; requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x2L;
        }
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
        boolean variableSet = true;
        // Only the plansViewModel id is accepted. A value of another type under that id throws
        // ClassCastException, and any other id returns false and ignores the value.
        if (BR.plansViewModel == variableId) {
            setPlansViewModel((PlansViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlansViewModel(@Nullable PlansViewModel PlansViewModel) {
        // Stored only: no view in the layout reads the view model.
        this.mPlansViewModel = PlansViewModel;
    }

    /**
     * With zero local fields nothing is observed, so the empty switch falls through and no change
     * is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view takes a bound value, so clearing the flags is all a rebind does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): plansViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
