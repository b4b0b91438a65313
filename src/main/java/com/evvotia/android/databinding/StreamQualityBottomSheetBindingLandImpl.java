/*
 * Binds a bottom-sheet layout's views, found by mapBindings into a seven-slot array, to typed
 * fields and tracks a stream-quality view model through a word of dirty flags. The constructor
 * maps the views, clears their lookup tags and calls invalidateAll, which schedules a rebind.
 * executeBindings later clears the flags without writing to any view. The view model arrives
 * through setVariable or its setter. Observed changes reach onFieldChange as local field 0, which
 * marks bit 0x1 dirty. All flag reads and writes lock on the instance.
 */
package com.evvotia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvotia.android.BR;
import com.evvotia.android.R;

public class StreamQualityBottomSheetBindingLandImpl extends StreamQualityBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids map to array slots 3 to 6; slots 0 to 2 have no id entry and are read from the array
        // directly in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nested_selectQuality, 3);
        sViewsWithIds.put(R.id.rec_listBottomSheet, 4);
        sViewsWithIds.put(R.id.txt_submitBottomSheet, 5);
        sViewsWithIds.put(R.id.frm_emptyLayout, 6);
    }

    private final LinearLayout mboundView0;
    private final FrameLayout mboundView1;
    /**
     * Starts with every bit set, so hasPendingBindings is true from creation until the
     * constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public StreamQualityBottomSheetBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 sizes the array of found views; each index matches a slot read in the constructor
        // or listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private StreamQualityBottomSheetBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field, the view model at local id 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[6]
                , (androidx.core.widget.NestedScrollView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[5]);
        // Clearing the tags drops the markers mapBindings used to find these views, which leaves
        // each tag free for other code.
        this.frameLayout2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 has no variable behind it; on its own it makes hasPendingBindings true until
            // executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves state unchanged; a variable of the wrong type
        // throws ClassCastException at the cast.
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
        this.mStreamQualityViewModel = StreamQualityViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStreamQualityViewModel((com.evvotia.android.viewmodel.StreamQualityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStreamQualityViewModel(com.evvotia.android.viewmodel.StreamQualityViewModel StreamQualityViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and reports true; any other field id
        // is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets all bits, so hasPendingBindings returns false until another invalidateAll or
            // a whole-object view-model change.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): streamQualityViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
