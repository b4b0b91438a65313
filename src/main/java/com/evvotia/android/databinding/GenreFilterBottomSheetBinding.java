/*
 * Declares the view handles and the bindable view model for the genre filter bottom sheet, plus
 * static factories that inflate that layout or bind an existing view of it. Each inflate or bind
 * overload without a component argument fills in DataBindingUtil's default component. It then
 * forwards to the matching overload that takes one, which calls into ViewDataBinding with
 * R.layout.genre_filter_bottom_sheet. The concrete subclass supplies the views to the constructor
 * and implements setGenresFilterViewModel, and the getter reads the same protected field that the
 * setter writes.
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
import com.evvotia.android.viewmodel.GenresFilterViewModel;

public abstract class GenreFilterBottomSheetBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set once in the constructor from the view the subclass found,
   * so its reference never changes for the life of the binding.
   */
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
  public final ImageView imgGenreFilterBottomSheetClose;

  @NonNull
  public final RecyclerView recGenreFilterBottomSheet;

  @NonNull
  public final TextView redCircle;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView txtActionGenreFilter;

  @NonNull
  public final TextView yellowCircle;

  /**
   * Written by the subclass setter and returned unchanged by the getter; it is null until a view
   * model is set.
   */
  @Bindable
  protected GenresFilterViewModel mGenresFilterViewModel;

  /**
   * Takes the views in the order the fields are declared, not in slot order. Several parameters
   * share a type, so passing textView2 and textView3 swapped would compile but bind each field to
   * the other view.
   */
  protected GenreFilterBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView blueCircle, FrameLayout frmParentBottomSheet, Guideline guideline2,
      Guideline guideline4, Guideline guideline6, Guideline guideline7,
      ImageView imgGenreFilterBottomSheetClose, RecyclerView recGenreFilterBottomSheet,
      TextView redCircle, TextView textView2, TextView textView3, TextView txtActionGenreFilter,
      TextView yellowCircle) {
    // ViewDataBinding sizes its table of observed fields by this local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.blueCircle = blueCircle;
    this.frmParentBottomSheet = frmParentBottomSheet;
    this.guideline2 = guideline2;
    this.guideline4 = guideline4;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.imgGenreFilterBottomSheetClose = imgGenreFilterBottomSheetClose;
    this.recGenreFilterBottomSheet = recGenreFilterBottomSheet;
    this.redCircle = redCircle;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.txtActionGenreFilter = txtActionGenreFilter;
    this.yellowCircle = yellowCircle;
  }

  public abstract void setGenresFilterViewModel(@Nullable GenresFilterViewModel genresFilterViewModel);

  @Nullable
  public GenresFilterViewModel getGenresFilterViewModel() {
    return mGenresFilterViewModel;
  }

  @NonNull
  public static GenreFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns whatever component was registered as the
    // default, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GenreFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true, the new view is added to root. When root is
    // null, no layout params come from a parent.
    return ViewDataBinding.<GenreFilterBottomSheetBinding>inflateInternal(inflater, R.layout.genre_filter_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static GenreFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GenreFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root view is detached and the
    // caller must add it to a parent.
    return ViewDataBinding.<GenreFilterBottomSheetBinding>inflateInternal(inflater, R.layout.genre_filter_bottom_sheet, null, false, component);
  }

  @NonNull
  public static GenreFilterBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GenreFilterBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view. The cast assumes view is
    // the root of a genre filter bottom sheet layout.
    return (GenreFilterBottomSheetBinding)bind(component, view, R.layout.genre_filter_bottom_sheet);
  }
}
