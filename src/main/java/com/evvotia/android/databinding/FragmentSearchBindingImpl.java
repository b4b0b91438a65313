/*
 * Gives typed fields for the search layout's views and holds the search view model. Construction
 * maps the inflated tree through sViewsWithIds, casts each found view into the base constructor's
 * parameters, tags the root and requests a rebind. invalidateAll, hasPendingBindings and
 * executeBindings coordinate only through mDirtyFlags, which they touch while synchronized on the
 * binding: set by invalidateAll, cleared by executeBindings, and reported as pending while
 * nonzero.
 */
package com.evvotia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evvotia.android.BR;
import com.evvotia.android.R;
import com.evvotia.android.viewmodel.SearchViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for the search layout; it has no expressions to evaluate.
 */
public class FragmentSearchBindingImpl extends FragmentSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to a slot, and slot 0 is reserved for the root frame.
        // R.id.child_frame_layout lands in slot 12, which the constructor passes first and which
        // becomes childFrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchAppbar, 1);
        sViewsWithIds.put(R.id.ll_searchBox, 2);
        sViewsWithIds.put(R.id.img_searchIcon, 3);
        sViewsWithIds.put(R.id.edt_search, 4);
        sViewsWithIds.put(R.id.img_clearSearchText, 5);
        sViewsWithIds.put(R.id.txt_searchAction, 6);
        sViewsWithIds.put(R.id.rec_searchItems, 7);
        sViewsWithIds.put(R.id.lin_emptySearch, 8);
        sViewsWithIds.put(R.id.lin_emptySearchResult, 9);
        sViewsWithIds.put(R.id.lottie_emptySearchResult, 10);
        sViewsWithIds.put(R.id.fab_scrollToTop, 11);
        sViewsWithIds.put(R.id.child_frame_layout, 12);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots are needed, one for the root plus the 12 ids above, and mapBindings places each
        // view it finds in its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's actual type in the layout, or construction throws
        // ClassCastException. The 0 local fields means nothing is observed.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[12]
            , (EditText) bindings[4]
            , (FloatingActionButton) bindings[11]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[2]
            , (LottieAnimationView) bindings[10]
            , (RecyclerView) bindings[7]
            , (AppBarLayout) bindings[1]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the mapping marker tag from the root, then setRootTag stores this binding on it
        // so the binding can be found from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags outright, so any earlier value is dropped before
                // requestRebind schedules executeBindings.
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
        // Returns true only for the searchViewModel id. A mismatched object under that id throws
        // ClassCastException, and an unknown id returns false and leaves the field untouched.
        if (BR.searchViewModel == variableId) {
            setSearchViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchViewModel(@Nullable SearchViewModel SearchViewModel) {
        // Stored only: no view in the layout reads the view model.
        this.mSearchViewModel = SearchViewModel;
    }

    /**
     * No fields are observed (the local count is 0), so every call reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no bound expressions, a rebind only resets the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
