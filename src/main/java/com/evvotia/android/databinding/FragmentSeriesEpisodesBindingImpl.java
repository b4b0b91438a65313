/*
 * Gives typed fields for the series episodes layout's views and keeps the series episodes view
 * model. Construction runs mapBindings with sViewsWithIds, casts each slot into the base
 * constructor's view parameters, tags the root and requests a rebind. The only shared state is
 * mDirtyFlags, read and written under the binding's own lock: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings is true until then.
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
import com.evvotia.android.exoplayer.utils.ExoPlayerRecyclerView;
import com.evvotia.android.viewmodel.SeriesEpisodesViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for the series episodes layout; it has no expressions to evaluate.
 */
public class FragmentSeriesEpisodesBindingImpl extends FragmentSeriesEpisodesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to a slot, with slot 0 reserved for the root frame.
        // R.id.serial_persian_name maps to slot 4, which is cast to TextView and becomes
        // serialPersianName.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.img_serial, 3);
        sViewsWithIds.put(R.id.serial_persian_name, 4);
        sViewsWithIds.put(R.id.serial_foreign_name, 5);
        sViewsWithIds.put(R.id.serial_productionYear, 6);
        sViewsWithIds.put(R.id.rec_detail, 7);
        sViewsWithIds.put(R.id.lin_description, 8);
        sViewsWithIds.put(R.id.suggestedTrendingRecyclerView, 9);
        sViewsWithIds.put(R.id.exoPlayerRecyclerView, 10);
        sViewsWithIds.put(R.id.fab_scrollToTop, 11);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentSeriesEpisodesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: one for the root and one for each of the 11 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSeriesEpisodesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must agree with each view's type in the layout, or construction throws
        // ClassCastException. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ExoPlayerRecyclerView) bindings[10]
            , (FloatingActionButton) bindings[11]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (RecyclerView) bindings[9]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the marker tag that mapBindings used on the root, then setRootTag records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier flags are discarded before requestRebind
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
        // Only the seriesEpisodesViewModel id is handled. A wrong-typed value under it throws
        // ClassCastException, and any other id yields false.
        if (BR.seriesEpisodesViewModel == variableId) {
            setSeriesEpisodesViewModel((SeriesEpisodesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSeriesEpisodesViewModel(@Nullable SeriesEpisodesViewModel SeriesEpisodesViewModel) {
        // Stored only: no view in the layout reads the view model.
        this.mSeriesEpisodesViewModel = SeriesEpisodesViewModel;
    }

    /**
     * There are zero local fields, so no observed field can change and the result is always false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view reads a bound value, so a rebind does nothing beyond resetting the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): seriesEpisodesViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
