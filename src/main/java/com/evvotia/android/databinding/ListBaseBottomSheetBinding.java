/*
 * Declares the two views and the bindable ListBaseViewModel of the list base bottom sheet layout,
 * along with static factories that inflate that layout or bind an existing view of it. The
 * overloads without a component argument pass DataBindingUtil's default component and forward to
 * the deprecated overloads. Those call ViewDataBinding with R.layout.list_base_bottom_sheet. A
 * subclass supplies the two views and implements the setter.
 */
package com.evvotia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvotia.android.R;
import com.evvotia.android.viewmodel.ListBaseViewModel;

public abstract class ListBaseBottomSheetBinding extends ViewDataBinding {
  /**
   * Final, and set once by the constructor from the view the subclass found.
   */
  @NonNull
  public final RecyclerView recListBottomSheet;

  @NonNull
  public final TextView txtSubmitBottomSheet;

  /**
   * Null until the subclass setter stores a view model; the getter returns it unchanged.
   */
  @Bindable
  protected ListBaseViewModel mListBaseBottomSheetViewModel;

  protected ListBaseBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recListBottomSheet, TextView txtSubmitBottomSheet) {
    // ViewDataBinding sizes its table of observed fields by _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.recListBottomSheet = recListBottomSheet;
    this.txtSubmitBottomSheet = txtSubmitBottomSheet;
  }

  public abstract void setListBaseBottomSheetViewModel(@Nullable ListBaseViewModel listBaseBottomSheetViewModel);

  @Nullable
  public ListBaseViewModel getListBaseBottomSheetViewModel() {
    return mListBaseBottomSheetViewModel;
  }

  @NonNull
  public static ListBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ListBaseBottomSheetBinding>inflateInternal(inflater, R.layout.list_base_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ListBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attaching, so the caller must place the returned root view.
    return ViewDataBinding.<ListBaseBottomSheetBinding>inflateInternal(inflater, R.layout.list_base_bottom_sheet, null, false, component);
  }

  @NonNull
  public static ListBaseBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListBaseBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a list_base_bottom_sheet layout.
    return (ListBaseBottomSheetBinding)bind(component, view, R.layout.list_base_bottom_sheet);
  }
}
