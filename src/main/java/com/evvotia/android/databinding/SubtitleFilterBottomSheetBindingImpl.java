/*
 * Binds the subtitle filter bottom sheet's thirteen views, found by mapBindings, to the fields of
 * its base class, and keeps a word of dirty flags to schedule rebinds. No observable fields are
 * declared, so onFieldChange never marks anything and only invalidateAll sets flags.
 * executeBindings just clears those flags and does not touch any view. The view model is stored by
 * setVariable or its setter.
 */
package com.evvotia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvotia.android.BR;
import com.evvotia.android.R;

public class SubtitleFilterBottomSheetBindingImpl extends SubtitleFilterBottomSheetBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids map to array slots 1 to 12; slot 0 has no id entry and becomes frmParentBottomSheet in
    // the constructor.
    sViewsWithIds.put(R.id.rec_subTitleFilterBottomSheet, 1);
    sViewsWithIds.put(R.id.red_circle, 2);
    sViewsWithIds.put(R.id.yellow_circle, 3);
    sViewsWithIds.put(R.id.blue_circle, 4);
    sViewsWithIds.put(R.id.img_subTitleFilterBottomSheetClose, 5);
    sViewsWithIds.put(R.id.textView3, 6);
    sViewsWithIds.put(R.id.textView2, 7);
    sViewsWithIds.put(R.id.txt_actionSubTitleFilter, 8);
    sViewsWithIds.put(R.id.guideline4, 9);
    sViewsWithIds.put(R.id.guideline6, 10);
    sViewsWithIds.put(R.id.guideline7, 11);
    sViewsWithIds.put(R.id.guideline2, 12);
  }

  public SubtitleFilterBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 13 sizes the array of found views, one slot for each view passed to the base
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private SubtitleFilterBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 declares no observable local fields, which is why onFieldChange can always return
    // false.
    super(bindingComponent, root, 0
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
    this.frmParentBottomSheet.setTag(null);
    setRootTag(root);
    // By this point the initializer of mDirtyFlags has already run, right after super returned, so
    // this call replaces the all-ones value with 0x2.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
    // Any other id returns false and changes nothing; a variable of the wrong type throws
    // ClassCastException at the cast.
    if (BR.subTitleFilterViewModel == variableId) {
      setSubTitleFilterViewModel((com.evvotia.android.viewmodel.SubTitleFilterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSubTitleFilterViewModel(@Nullable com.evvotia.android.viewmodel.SubTitleFilterViewModel SubTitleFilterViewModel) {
    this.mSubTitleFilterViewModel = SubTitleFilterViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clears every bit, so hasPendingBindings reports false until invalidateAll runs again.
        mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  /**
   * Although declared last, this initializer runs after the super call but before the rest of the
   * constructor body, so the word starts as all ones.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
      flag 1 (0x2L): null
  flag mapping end*/
}
