/*
 * Concrete binding for the genre filter bottom sheet. It locates every view of the layout by id or
 * tag, passes them to the superclass and schedules the first rebind. One observable slot is
 * declared: a change reported on slot 0 for BR._all sets bit 0x1 in mDirtyFlags. The view model is
 * stored through setVariable or the typed setter, and executeBindings clears the dirty flags
 * without writing to any view. hasPendingBindings, invalidateAll, the change handler and
 * executeBindings each read or write mDirtyFlags under the instance lock.
 */
package com.evvotia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvotia.android.BR;
import com.evvotia.android.R;

public class GenreFilterBottomSheetBindingImpl extends GenreFilterBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is missing because the root frame is found by its binding tag, and ids map to
        // slots 1 to 12. The constructor's casts must match these slots: for example, slot 4 is
        // blue_circle and slot 12 is guideline2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rec_genreFilterBottomSheet, 1);
        sViewsWithIds.put(R.id.red_circle, 2);
        sViewsWithIds.put(R.id.yellow_circle, 3);
        sViewsWithIds.put(R.id.blue_circle, 4);
        sViewsWithIds.put(R.id.img_genreFilterBottomSheetClose, 5);
        sViewsWithIds.put(R.id.textView3, 6);
        sViewsWithIds.put(R.id.textView2, 7);
        sViewsWithIds.put(R.id.txt_actionGenreFilter, 8);
        sViewsWithIds.put(R.id.guideline4, 9);
        sViewsWithIds.put(R.id.guideline6, 10);
        sViewsWithIds.put(R.id.guideline7, 11);
        sViewsWithIds.put(R.id.guideline2, 12);
    }

    public GenreFilterBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots, indexes 0 to 12, one for each view of the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private GenreFilterBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which gives onFieldChange one slot, 0. The views follow
        // the superclass parameter order rather than slot order, so bindings[4] comes first as
        // blueCircle and bindings[0] second as the root frame.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[4]
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (androidx.constraintlayout.widget.Guideline) bindings[11]
                , (android.widget.ImageView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
        );
        // Only the root frame was found by tag, so only its tag is cleared.
        this.frmParentBottomSheet.setTag(null);
        setRootTag(root);
        // Schedules the first run of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any bit already set, such as 0x1 from a change, with 0x2. The value stays
            // nonzero until executeBindings runs.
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
        // Only the genres filter view model id is accepted. Any other id returns false with no
        // state change, and a value of the wrong type fails the cast with a ClassCastException.
        if (BR.genresFilterViewModel == variableId) {
            setGenresFilterViewModel((com.evvotia.android.viewmodel.GenresFilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGenresFilterViewModel(@Nullable com.evvotia.android.viewmodel.GenresFilterViewModel GenresFilterViewModel) {
        // Stores the reference only; mDirtyFlags is left as it is.
        this.mGenresFilterViewModel = GenresFilterViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only declared slot; any other id skips the switch and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeGenresFilterViewModel((com.evvotia.android.viewmodel.GenresFilterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGenresFilterViewModel(com.evvotia.android.viewmodel.GenresFilterViewModel GenresFilterViewModel, int fieldId) {
        // Only BR._all is handled. A change to one named property returns false and leaves the
        // flags as they are, while true tells the base class to schedule a rebind.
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
            // Drops every pending bit, whether 0x1 from a change or 0x2 from invalidateAll, so
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
