/*
 * Declares typed, final references to the views of the fragment_search layout and a bindable slot
 * for its view model. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_search and casts the result to
 * this type. The constructor stores each view it is given exactly once. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(), which may be null.
 */
package com.evvotia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evvotia.android.R;
import com.evvotia.android.viewmodel.SearchViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base type for the search layout; it holds searchViewModel for the screen, though
 * no view reads it.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout childFrameLayout;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final FloatingActionButton fabScrollToTop;

  @NonNull
  public final ImageView imgClearSearchText;

  @NonNull
  public final ImageView imgSearchIcon;

  @NonNull
  public final LinearLayout linEmptySearch;

  @NonNull
  public final LinearLayout linEmptySearchResult;

  @NonNull
  public final LinearLayout llSearchBox;

  @NonNull
  public final LottieAnimationView lottieEmptySearchResult;

  /**
   * Set only through the abstract setter and read back by getSearchViewModel, which returns null
   * until a view model has been set.
   */
  @Bindable
  protected SearchViewModel mSearchViewModel;

  @NonNull
  public final RecyclerView recSearchItems;

  @NonNull
  public final AppBarLayout searchAppbar;

  @NonNull
  public final TextView txtSearchAction;

  /**
   * The local field count goes to ViewDataBinding to size its table of observed fields, and each
   * view reference is final, so it cannot be reassigned later.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout childFrameLayout, EditText edtSearch, FloatingActionButton fabScrollToTop, ImageView imgClearSearchText, ImageView imgSearchIcon, LinearLayout linEmptySearch, LinearLayout linEmptySearchResult, LinearLayout llSearchBox, LottieAnimationView lottieEmptySearchResult, RecyclerView recSearchItems, AppBarLayout searchAppbar, TextView txtSearchAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childFrameLayout = childFrameLayout;
    this.edtSearch = edtSearch;
    this.fabScrollToTop = fabScrollToTop;
    this.imgClearSearchText = imgClearSearchText;
    this.imgSearchIcon = imgSearchIcon;
    this.linEmptySearch = linEmptySearch;
    this.linEmptySearchResult = linEmptySearchResult;
    this.llSearchBox = llSearchBox;
    this.lottieEmptySearchResult = lottieEmptySearchResult;
    this.recSearchItems = recSearchItems;
    this.searchAppbar = searchAppbar;
    this.txtSearchAction = txtSearchAction;
  }

  public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

  @Nullable
  public SearchViewModel getSearchViewModel() {
    return mSearchViewModel;
  }

  /**
   * With attachToRoot true, the new view is added to root. With false, root only supplies layout
   * parameters, and root may be null.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object and handed unchanged to inflateInternal together with the
   * layout id.
   */
  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the returned root has no parent and no layout parameters
   * from one until it is attached.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  /**
   * The view must be the root of an already inflated fragment_search layout, because the binding
   * is built over the views under it and nothing new is inflated.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
