/*
 * Collects the download quality bottom sheet's views into a twelve-slot array and passes them to
 * the base class, while reserving one observable slot (0) for the StreamQualityViewModel. The
 * setter stores the reference without registering it or setting a flag, and executeBindings only
 * clears the mask, so no view content comes from the model. A BR._all notification delivered for
 * slot 0 sets 0x1, which makes hasPendingBindings true until the next pass.
 */
package com.evvotia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvotia.android.BR;
import com.evvotia.android.R;

public class DownloadQualityBottomSheetBindingImpl extends DownloadQualityBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 11 each belong to one view with an id. Index 0 is the root
        // ConstraintLayout, which has no entry and is held privately.
        sViewsWithIds.put(R.id.red_circle, 1);
        sViewsWithIds.put(R.id.yellow_circle, 2);
        sViewsWithIds.put(R.id.rec_downloadQualityBottomSheet, 3);
        sViewsWithIds.put(R.id.blue_circle, 4);
        sViewsWithIds.put(R.id.img_downloadQualityBottomSheetClose, 5);
        sViewsWithIds.put(R.id.textView3, 6);
        sViewsWithIds.put(R.id.textView2, 7);
        sViewsWithIds.put(R.id.guideline4, 8);
        sViewsWithIds.put(R.id.guideline6, 9);
        sViewsWithIds.put(R.id.guideline7, 10);
        sViewsWithIds.put(R.id.guideline2, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DownloadQualityBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DownloadQualityBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not the slot numbers:
        // blueCircle is taken from slot 4 and guideline2 from slot 11. Reordering sViewsWithIds
        // means updating these indices to match. The 1 reserves observable slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, which marks a full refresh.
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
        // Any id other than streamQualityViewModel is rejected with false.
        if (BR.streamQualityViewModel == variableId) {
            setStreamQualityViewModel((com.evvotia.android.viewmodel.StreamQualityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStreamQualityViewModel(@Nullable com.evvotia.android.viewmodel.StreamQualityViewModel StreamQualityViewModel) {
        // Only stores the reference; it sets no flag and requests no rebind.
        this.mStreamQualityViewModel = StreamQualityViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one handled; any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStreamQualityViewModel((com.evvotia.android.viewmodel.StreamQualityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStreamQualityViewModel(com.evvotia.android.viewmodel.StreamQualityViewModel StreamQualityViewModel, int fieldId) {
        // Only a whole-object notification counts; a named property returns false and sets no
        // flag.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all flags without reading the model or writing any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): streamQualityViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
