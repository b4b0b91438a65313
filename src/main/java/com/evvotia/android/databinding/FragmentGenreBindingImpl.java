/*
 * Binding for the genre layout that only maps views and stores the view model. Construction maps
 * two slots: the root at 0 and the recycler at 1. It then calls invalidateAll, which sets a dirty
 * bit that executeBindings simply clears. Because no slot is observed and no expression is
 * evaluated, setting the view model changes no view.
 */
package com.evvotia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvotia.android.BR;
import com.evvotia.android.R;
import com.evvotia.android.viewmodel.GenreViewModel;

/**
 * Binding for the genre layout; it has no expressions to evaluate.
 */
public class FragmentGenreBindingImpl extends FragmentGenreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The recycler's id maps to slot 1, which the private constructor casts to RecyclerView.
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.rec_genreItemsRecyclerView, 1);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentGenreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentGenreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots. No property change of the view model ever reaches onFieldChange.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Only sets bit 0x2 and requests a rebind. executeBindings has no views to update.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Still returns true, so a caller setting genreViewModel sees it accepted even though no
        // view uses it.
        if (BR.genreViewModel == variableId) {
            setGenreViewModel((GenreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGenreViewModel(@Nullable GenreViewModel GenreViewModel) {
        // Stored only: no view in the layout reads the view model.
        this.mGenreViewModel = GenreViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots this switch has no cases, and every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings return false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): genreViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
