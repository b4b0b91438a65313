/*
 * Binds the survey dialog layout to a SurveyDialogViewModel. The constructor walks the inflated
 * view tree once, hands the views it finds to the superclass, clears their binding tags and
 * schedules a first rebind. The view model can be set through setVariable or the typed setter, but
 * executeBindings never reads it; it only resets the dirty flags and writes nothing to the views.
 * mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings, and each of them
 * touches it under the instance lock.
 */
package com.evvotia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvotia.android.BR;
import com.evvotia.android.R;

public class FragmentSurveyBindingImpl extends FragmentSurveyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are absent because
        // those two views are found by their binding tags; slot 1 is the frame passed first to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_close, 2);
        sViewsWithIds.put(R.id.img_dialog, 3);
        sViewsWithIds.put(R.id.txt_dialogTitle, 4);
        sViewsWithIds.put(R.id.txt_dialogDescription, 5);
        sViewsWithIds.put(R.id.lin_accept, 6);
        sViewsWithIds.put(R.id.img_acceptImage, 7);
        sViewsWithIds.put(R.id.txt_positive, 8);
        sViewsWithIds.put(R.id.lin_decline, 9);
        sViewsWithIds.put(R.id.img_declineImage, 10);
        sViewsWithIds.put(R.id.txt_negative, 11);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentSurveyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 12 covers indexes 0 to 11, matching the highest slot, 11, in
        // sViewsWithIds. mapBindings walks root once and fills each slot with the matching view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentSurveyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[8]
        );
        // Only the two tagged views, slots 0 and 1, carried binding tags. Those tags are cleared
        // once the views are held in fields.
        this.frmImageParent.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links root to this binding, so the binding can later be looked up from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work as pending, and hasPendingBindings reports true until
            // executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the survey dialog view model id is accepted. Any other id returns false and leaves
        // the binding unchanged, and a value of another type fails the cast with a
        // ClassCastException; null passes the cast.
        if (BR.surveyDialogViewModel == variableId) {
            setSurveyDialogViewModel((com.evvotia.android.viewmodel.SurveyDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSurveyDialogViewModel(@Nullable com.evvotia.android.viewmodel.SurveyDialogViewModel SurveyDialogViewModel) {
        // Stores the reference only; mDirtyFlags is left as it is.
        this.mSurveyDialogViewModel = SurveyDialogViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so there is no observed slot and
        // every id falls to the default and returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags to 0 makes hasPendingBindings return false; no view is written
            // here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
