/*
 * Exposes the views of the fragment_best_series_and_movies_base layout as public final fields,
 * together with a slot for a BestSeriesAndMoviesViewModel. Static inflate and bind factories build
 * an instance from the layout or from a view that already exists. Each view arrives already looked
 * up through the constructor and is stored unchanged. A subclass provides the setter for the
 * model. Factories without a component argument use DataBindingUtil's default component and
 * delegate to the overloads that accept it as an Object.
 */
package com.evvotia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evvotia.android.R;
import com.evvotia.android.viewmodel.BestSeriesAndMoviesViewModel;

public abstract class FragmentBestSeriesAndMoviesBaseBinding extends ViewDataBinding {
  /**
   * The app bar and its collapsing toolbar are exposed so that the caller can drive scrolling or
   * collapse behaviour directly.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapse;

  /**
   * The four li* LinearLayouts and the four txtFilter* TextViews are separate fields, and nothing
   * here connects a row to its label. Click handling and label updates must therefore be wired by
   * the caller.
   */
  @NonNull
  public final LinearLayout liFilterAges;

  @NonNull
  public final LinearLayout liFilterGenres;

  @NonNull
  public final LinearLayout liFilterSort;

  @NonNull
  public final LinearLayout liFilterSubtitle;

  /**
   * No adapter or layout manager is set in this class; the caller supplies both before items can
   * appear.
   */
  @NonNull
  public final RecyclerView recItems;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView txtFilterAge;

  @NonNull
  public final TextView txtFilterGenres;

  @NonNull
  public final TextView txtFilterSort;

  @NonNull
  public final TextView txtFilterSubtitle;

  /**
   * Set through the subclass setter and returned by getBestSeriesAndMoviesViewModel; it is null
   * until assigned.
   */
  @Bindable
  protected BestSeriesAndMoviesViewModel mBestSeriesAndMoviesViewModel;

  protected FragmentBestSeriesAndMoviesBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, CollapsingToolbarLayout collapse,
      LinearLayout liFilterAges, LinearLayout liFilterGenres, LinearLayout liFilterSort,
      LinearLayout liFilterSubtitle, RecyclerView recItems, TextView textView28,
      TextView txtFilterAge, TextView txtFilterGenres, TextView txtFilterSort,
      TextView txtFilterSubtitle) {
    // _localFieldCount is the number of observable slots the subclass reserves.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapse = collapse;
    this.liFilterAges = liFilterAges;
    this.liFilterGenres = liFilterGenres;
    this.liFilterSort = liFilterSort;
    this.liFilterSubtitle = liFilterSubtitle;
    this.recItems = recItems;
    this.textView28 = textView28;
    this.txtFilterAge = txtFilterAge;
    this.txtFilterGenres = txtFilterGenres;
    this.txtFilterSort = txtFilterSort;
    this.txtFilterSubtitle = txtFilterSubtitle;
  }

  /**
   * The implementation decides whether assigning a model triggers any view refresh.
   */
  public abstract void setBestSeriesAndMoviesViewModel(
      @Nullable BestSeriesAndMoviesViewModel bestSeriesAndMoviesViewModel);

  @Nullable
  public BestSeriesAndMoviesViewModel getBestSeriesAndMoviesViewModel() {
    return mBestSeriesAndMoviesViewModel;
  }

  @NonNull
  public static FragmentBestSeriesAndMoviesBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   */
  @Deprecated
  @NonNull
  public static FragmentBestSeriesAndMoviesBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_best_series_and_movies_base; if attachToRoot is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentBestSeriesAndMoviesBaseBinding>inflateInternal(inflater, R.layout.fragment_best_series_and_movies_base, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBestSeriesAndMoviesBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   */
  @Deprecated
  @NonNull
  public static FragmentBestSeriesAndMoviesBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must insert the returned root view
    // itself.
    return ViewDataBinding.<FragmentBestSeriesAndMoviesBaseBinding>inflateInternal(inflater, R.layout.fragment_best_series_and_movies_base, null, false, component);
  }

  public static FragmentBestSeriesAndMoviesBaseBinding bind(@NonNull View view) {
    // Uses the default component and forwards to the two-argument bind below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   */
  @Deprecated
  public static FragmentBestSeriesAndMoviesBaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding to build, so the cast fails unless view is the root of
    // this layout.
    return (FragmentBestSeriesAndMoviesBaseBinding)bind(component, view, R.layout.fragment_best_series_and_movies_base);
  }
}
