/*
 * Declares five view handles and the bindable StreamQualityViewModel of the stream quality bottom
 * sheet layout, plus static factories that inflate that layout or bind an existing view of it.
 * Overloads without a component argument supply DataBindingUtil's default component and forward to
 * the deprecated overloads. Those call ViewDataBinding with R.layout.stream_quality_bottom_sheet.
 * A subclass passes the views to the constructor and implements setStreamQualityViewModel, and the
 * getter reads the field that setter writes.
 */
package com.evvotia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvotia.android.R;
import com.evvotia.android.viewmodel.StreamQualityViewModel;

public abstract class StreamQualityBottomSheetBinding extends ViewDataBinding {
  /**
   * Each view field is final and holds whatever the subclass constructor passed in.
   */
  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final FrameLayout frmEmptyLayout;

  @NonNull
  public final NestedScrollView nestedSelectQuality;

  @NonNull
  public final RecyclerView recListBottomSheet;

  @NonNull
  public final TextView txtSubmitBottomSheet;

  /**
   * Null until the subclass setter stores a view model; the getter returns it unchanged.
   */
  @Bindable
  protected StreamQualityViewModel mStreamQualityViewModel;

  protected StreamQualityBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout2, FrameLayout frmEmptyLayout,
      NestedScrollView nestedSelectQuality, RecyclerView recListBottomSheet,
      TextView txtSubmitBottomSheet) {
    // ViewDataBinding sizes its table of observed fields by _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout2 = frameLayout2;
    this.frmEmptyLayout = frmEmptyLayout;
    this.nestedSelectQuality = nestedSelectQuality;
    this.recListBottomSheet = recListBottomSheet;
    this.txtSubmitBottomSheet = txtSubmitBottomSheet;
  }

  public abstract void setStreamQualityViewModel(@Nullable StreamQualityViewModel streamQualityViewModel);

  @Nullable
  public StreamQualityViewModel getStreamQualityViewModel() {
    return mStreamQualityViewModel;
  }

  @NonNull
  public static StreamQualityBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StreamQualityBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; root may be null, and then no
    // parent layout params apply.
    return ViewDataBinding.<StreamQualityBottomSheetBinding>inflateInternal(inflater, R.layout.stream_quality_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static StreamQualityBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StreamQualityBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attaching, so the returned root view is detached until the caller adds
    // it.
    return ViewDataBinding.<StreamQualityBottomSheetBinding>inflateInternal(inflater, R.layout.stream_quality_bottom_sheet, null, false, component);
  }

  @NonNull
  public static StreamQualityBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StreamQualityBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a stream_quality_bottom_sheet layout.
    return (StreamQualityBottomSheetBinding)bind(component, view, R.layout.stream_quality_bottom_sheet);
  }
}
