/*
 * Concrete binding for the stream quality bottom sheet. The constructor finds four views and
 * passes the list and submit button to the superclass, with null for its other three view fields.
 * It keeps the frame and linear layout privately, clears their binding tags and schedules a first
 * rebind. One observable slot is declared, and a BR._all change on slot 0 sets bit 0x1. The view
 * model is only stored, and executeBindings clears mDirtyFlags without writing to any view.
 */
package com.evvotia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvotia.android.BR;
import com.evvotia.android.R;

public class StreamQualityBottomSheetBindingImpl extends StreamQualityBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The list and submit button sit in slots 2 and 3; slots 0 and 1, the frame and linear
        // layout, are found by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rec_listBottomSheet, 2);
        sViewsWithIds.put(R.id.txt_submitBottomSheet, 3);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public StreamQualityBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots, indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private StreamQualityBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives onFieldChange one slot, 0. frameLayout2, frmEmptyLayout and
        // nestedSelectQuality receive null here, so they hold null on this binding.
        super(bindingComponent, root, 1
                , null
                , null
                , null
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // Both tagged views have their binding tags cleared once they are held in fields.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bit, such as 0x1, with 0x2. The value stays nonzero until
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the stream quality view model id is accepted. Any other id returns false, and a
        // value of the wrong type fails the cast.
        if (BR.streamQualityViewModel == variableId) {
            setStreamQualityViewModel((com.evvotia.android.viewmodel.StreamQualityViewModel) variable);
        } else {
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
        // Only slot 0 is routed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStreamQualityViewModel((com.evvotia.android.viewmodel.StreamQualityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStreamQualityViewModel(com.evvotia.android.viewmodel.StreamQualityViewModel StreamQualityViewModel, int fieldId) {
        // Only BR._all sets bit 0x1 and returns true, which tells the base class to schedule a
        // rebind. A single named property returns false.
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
            // Drops every pending bit, whether 0x1 or 0x2, so hasPendingBindings then returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
