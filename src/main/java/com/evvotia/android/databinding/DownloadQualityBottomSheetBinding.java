/*
 * Declares public handles for the views of the download quality bottom sheet and a slot for a
 * StreamQualityViewModel. It also provides static factories that inflate the layout or bind to an
 * existing view. The constructor receives views that were already looked up and stores each in a
 * final field, while the subclass implements the model setter. The factories without a component
 * argument fill in DataBindingUtil's default component and delegate to the variants that take it
 * as an Object.
 */
package com.evvotia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evvotia.android.viewmodel.StreamQualityViewModel;

public abstract class DownloadQualityBottomSheetBinding extends ViewDataBinding {
  /**
   * The three circle fields are TextViews; whatever text or colour they show comes from the layout
   * or from the caller, not from this class.
   */
  @NonNull
  public final TextView blueCircle;

  /**
   * The four Guideline fields are ConstraintLayout positioning helpers. They are exposed like the
   * other views but draw nothing themselves.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView imgDownloadQualityBottomSheetClose;

  /**
   * No adapter is attached here, so the caller must set one before the list can show rows.
   */
  @NonNull
  public final RecyclerView recDownloadQualityBottomSheet;

  @NonNull
  public final TextView redCircle;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView yellowCircle;

  /**
   * Set by the subclass setter and returned by the getter below; it is null until a model is
   * given.
   */
  @Bindable
  protected StreamQualityViewModel mStreamQualityViewModel;

  protected DownloadQualityBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView blueCircle, Guideline guideline2, Guideline guideline4,
      Guideline guideline6, Guideline guideline7, ImageView imgDownloadQualityBottomSheetClose,
      RecyclerView recDownloadQualityBottomSheet, TextView redCircle, TextView textView2,
      TextView textView3, TextView yellowCircle) {
    // _localFieldCount tells the base class how many observable registration slots the subclass
    // will use.
    super(_bindingComponent, _root, _localFieldCount);
    this.blueCircle = blueCircle;
    this.guideline2 = guideline2;
    this.guideline4 = guideline4;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.imgDownloadQualityBottomSheetClose = imgDownloadQualityBottomSheetClose;
    this.recDownloadQualityBottomSheet = recDownloadQualityBottomSheet;
    this.redCircle = redCircle;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.yellowCircle = yellowCircle;
  }

  /**
   * The implementation controls whether a new model marks anything dirty.
   */
  public abstract void setStreamQualityViewModel(
      @Nullable StreamQualityViewModel streamQualityViewModel);

  @Nullable
  public StreamQualityViewModel getStreamQualityViewModel() {
    return mStreamQualityViewModel;
  }

  @NonNull
  public static DownloadQualityBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   */
  @Deprecated
  @NonNull
  public static DownloadQualityBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.download_quality_bottom_sheet; when attachToRoot is false, root only
    // provides layout parameters.
    return ViewDataBinding.<DownloadQualityBottomSheetBinding>inflateInternal(inflater, R.layout.download_quality_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadQualityBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   */
  @Deprecated
  @NonNull
  public static DownloadQualityBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<DownloadQualityBottomSheetBinding>inflateInternal(inflater, R.layout.download_quality_bottom_sheet, null, false, component);
  }

  public static DownloadQualityBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   */
  @Deprecated
  public static DownloadQualityBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of download_quality_bottom_sheet, because the
    // layout id selects which binding is built.
    return (DownloadQualityBottomSheetBinding)bind(component, view, R.layout.download_quality_bottom_sheet);
  }
}
