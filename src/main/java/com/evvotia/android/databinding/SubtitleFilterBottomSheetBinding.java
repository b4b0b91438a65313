/*
 * Declares the typed view references and the view-model slot for the subtitle filter bottom sheet,
 * plus the static ways to obtain a binding for that layout. The inflate overloads create
 * R.layout.subtitle_filter_bottom_sheet through ViewDataBinding.inflateInternal, either inside a
 * parent or detached from one. bind wraps a view that is already inflated. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the ones that take one. Subclasses
 * supply the views to the constructor and implement the view-model setter, which writes
 * mSubTitleFilterViewModel.
 */
package com.evvotia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvotia.android.R;
import com.evvotia.android.viewmodel.SubTitleFilterViewModel;

public abstract class SubtitleFilterBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView blueCircle;

  @NonNull
  public final FrameLayout frmParentBottomSheet;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView imgSubTitleFilterBottomSheetClose;

  @NonNull
  public final RecyclerView recSubTitleFilterBottomSheet;

  @NonNull
  public final TextView redCircle;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView txtActionSubTitleFilter;

  @NonNull
  public final TextView yellowCircle;

  /**
   * Marked bindable so the library treats it as a binding variable; it stays null until a subclass
   * setter assigns it, and the getter returns it unchanged.
   */
  @Bindable
  protected SubTitleFilterViewModel mSubTitleFilterViewModel;

  /**
   * Each view argument is stored in the field of the same name; _localFieldCount goes to
   * ViewDataBinding and sets how many observable local fields the subclass tracks.
   */
  protected SubtitleFilterBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView blueCircle, FrameLayout frmParentBottomSheet,
      Guideline guideline2, Guideline guideline4, Guideline guideline6, Guideline guideline7,
      ImageView imgSubTitleFilterBottomSheetClose, RecyclerView recSubTitleFilterBottomSheet,
      TextView redCircle, TextView textView2, TextView textView3, TextView txtActionSubTitleFilter,
      TextView yellowCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blueCircle = blueCircle;
    this.frmParentBottomSheet = frmParentBottomSheet;
    this.guideline2 = guideline2;
    this.guideline4 = guideline4;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.imgSubTitleFilterBottomSheetClose = imgSubTitleFilterBottomSheetClose;
    this.recSubTitleFilterBottomSheet = recSubTitleFilterBottomSheet;
    this.redCircle = redCircle;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.txtActionSubTitleFilter = txtActionSubTitleFilter;
    this.yellowCircle = yellowCircle;
  }

  /**
   * Implementations store the view model in mSubTitleFilterViewModel; null is accepted.
   */
  public abstract void setSubTitleFilterViewModel(@Nullable SubTitleFilterViewModel subTitleFilterViewModel);

  @Nullable
  public SubTitleFilterViewModel getSubTitleFilterViewModel() {
    return mSubTitleFilterViewModel;
  }

  @NonNull
  public static SubtitleFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the result depends on whatever DataBindingUtil
    // currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubtitleFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<SubtitleFilterBottomSheetBinding>inflateInternal(inflater, R.layout.subtitle_filter_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static SubtitleFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubtitleFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // parent.
    return ViewDataBinding.<SubtitleFilterBottomSheetBinding>inflateInternal(inflater, R.layout.subtitle_filter_bottom_sheet, null, false, component);
  }

  public static SubtitleFilterBottomSheetBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubtitleFilterBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here selects the binding class, which is why the result can be cast to
    // this type.
    return (SubtitleFilterBottomSheetBinding)bind(component, view, R.layout.subtitle_filter_bottom_sheet);
  }
}
