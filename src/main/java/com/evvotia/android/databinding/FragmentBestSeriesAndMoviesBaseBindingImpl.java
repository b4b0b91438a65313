/*
 * Binds the best-series-and-movies fragment layout: an app bar, a collapsing toolbar, four filter
 * rows with their labels, a text view and a recycler view. The constructor maps the view tree into
 * a 16-slot array once, hands the views that have ids to the parent class, and keeps the four
 * containers that lack ids in private fields. The view model is only stored. No observer is
 * registered and executeBindings writes nothing to any view, so the dirty flags only decide what
 * hasPendingBindings reports.
 */
package com.evvotia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evvotia.android.BR;
import com.evvotia.android.R;
import com.evvotia.android.viewmodel.BestSeriesAndMoviesViewModel;

public class FragmentBestSeriesAndMoviesBaseBindingImpl extends FragmentBestSeriesAndMoviesBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slots 0 to 3 hold the root and
        // three containers that are found by position, so id slots run from 4 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.collapse, 5);
        sViewsWithIds.put(R.id.li_filterSubtitle, 6);
        sViewsWithIds.put(R.id.txt_filterSubtitle, 7);
        sViewsWithIds.put(R.id.li_filterAges, 8);
        sViewsWithIds.put(R.id.txt_filterAge, 9);
        sViewsWithIds.put(R.id.li_filterGenres, 10);
        sViewsWithIds.put(R.id.txt_filterGenres, 11);
        sViewsWithIds.put(R.id.li_filterSort, 12);
        sViewsWithIds.put(R.id.txt_filterSort, 13);
        sViewsWithIds.put(R.id.textView28, 14);
        sViewsWithIds.put(R.id.rec_items, 15);
    }
    /**
     * Root FrameLayout, taken from slot 0 of the mapped array rather than looked up by id.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final CoordinatorLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final FrameLayout mboundView3;

    public FragmentBestSeriesAndMoviesBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the highest slot (15) plus one. Adding an id to the layout needs a new slot here
        // and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentBestSeriesAndMoviesBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched. Each cast must match the
        // view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[4]
            , (CollapsingToolbarLayout) bindings[5]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that let the mapping step find this view by position.
        this.mboundView0.setTag(null);
        this.mboundView1 = (CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can return it
        // instead of mapping again.
        setRootTag(root);
        // Runs last, after every field is assigned, so the requested rebind sees a fully built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR. It replaces any pending bits with only flag 1 (0x2L),
                // the initial-bind bit in the flag map.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is set, for example 0x2L after invalidateAll, until
            // executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id so the caller knows the variable is not part of this
        // layout. A value of the wrong type throws ClassCastException in the cast.
        if (BR.bestSeriesAndMoviesViewModel == variableId) {
            setBestSeriesAndMoviesViewModel((BestSeriesAndMoviesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBestSeriesAndMoviesViewModel(@Nullable BestSeriesAndMoviesViewModel BestSeriesAndMoviesViewModel) {
        // Only stores the reference. No dirty bit or rebind follows, which matches an
        // executeBindings that reads nothing.
        this.mBestSeriesAndMoviesViewModel = BestSeriesAndMoviesViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no observer callback can arrive, so every call falls through to
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every pending bit without touching any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bestSeriesAndMoviesViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
