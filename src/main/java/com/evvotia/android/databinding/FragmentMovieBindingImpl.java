/*
 * Builds the movie binding from an inflated fragment_movie tree. mapBindings fills an 18-slot
 * array using the id table, and the private constructor casts the slots into the parent's fields
 * and three private ones. Slots 0 to 2 have no entry in the id table and are kept only in the
 * private fields. The view model is stored but never read when bindings run, so executeBindings
 * just clears the dirty flags under this instance's lock.
 */
package com.evvotia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvotia.android.BR;
import com.evvotia.android.R;

public class FragmentMovieBindingImpl extends FragmentMovieBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 3 because slots 0, 1 and 2 go to mboundView0, mboundView1 and
        // mboundView2.
        sViewsWithIds.put(R.id.nested_scrollViewSingle, 3);
        sViewsWithIds.put(R.id.header_background, 4);
        sViewsWithIds.put(R.id.singlePageBack, 5);
        sViewsWithIds.put(R.id.cardView, 6);
        sViewsWithIds.put(R.id.img_movie, 7);
        sViewsWithIds.put(R.id.txt_singlePersianName, 8);
        sViewsWithIds.put(R.id.txt_singleForeignName, 9);
        sViewsWithIds.put(R.id.item_video_exoplayer, 10);
        sViewsWithIds.put(R.id.thumbnail, 11);
        sViewsWithIds.put(R.id.singleDetailRecyclerView, 12);
        sViewsWithIds.put(R.id.ll_descriptionMovie, 13);
        sViewsWithIds.put(R.id.imageView30, 14);
        sViewsWithIds.put(R.id.txt_singleDownload, 15);
        sViewsWithIds.put(R.id.txt_singleSuggestionTitle, 16);
        sViewsWithIds.put(R.id.singleSuggestionEpisodesRecyclerView, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;

    public FragmentMovieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 covers slots 0 to 17; a table entry above 17 would need this raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentMovieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields; each slot is cast to its view's type, for example
        // R.id.img_movie maps to 7, so bindings[7] is passed as imgMovie.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            );
        // Slot 0 holds the root FrameLayout; its tag is cleared here, as are the tags of the next
        // two views.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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
        // Returns true only for the movie view model id; a non-null value of another type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.movieViewModel == variableId) {
            setMovieViewModel((com.evvotia.android.viewmodel.MovieViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMovieViewModel(@Nullable com.evvotia.android.viewmodel.MovieViewModel MovieViewModel) {
        // Only stores the reference; no flag is set and no rebind is requested.
        this.mMovieViewModel = MovieViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields registered, a change event never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags without touching any view, so hasPendingBindings then returns
            // false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
