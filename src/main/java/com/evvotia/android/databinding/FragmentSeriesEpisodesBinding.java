/*
 * Holds final, typed references to the fragment_series_episodes views and a bindable view model
 * slot. The static inflate and bind overloads delegate to ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_series_episodes and cast the result to this type. The constructor assigns
 * each view once, in its parameter order. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(), which can be null.
 */
package com.evvotia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvotia.android.R;
import com.evvotia.android.exoplayer.utils.ExoPlayerRecyclerView;
import com.evvotia.android.viewmodel.SeriesEpisodesViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base type for the series episodes layout; it holds seriesEpisodesViewModel for the screen, though
 * no view reads it.
 */
public abstract class FragmentSeriesEpisodesBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ExoPlayerRecyclerView exoPlayerRecyclerView;

  @NonNull
  public final FloatingActionButton fabScrollToTop;

  @NonNull
  public final ImageView imgSerial;

  @NonNull
  public final LinearLayout linDescription;

  /**
   * Assigned through the abstract setter and returned by getSeriesEpisodesViewModel, which is null
   * until a view model is set.
   */
  @Bindable
  protected SeriesEpisodesViewModel mSeriesEpisodesViewModel;

  @NonNull
  public final RecyclerView recDetail;

  @NonNull
  public final TextView serialForeignName;

  @NonNull
  public final TextView serialPersianName;

  @NonNull
  public final TextView serialProductionYear;

  @NonNull
  public final RecyclerView suggestedTrendingRecyclerView;

  /**
   * The local field count sizes ViewDataBinding's table of observed fields, and the views are
   * stored in the fields here and never reassigned.
   */
  protected FragmentSeriesEpisodesBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbar, ImageView back, ExoPlayerRecyclerView exoPlayerRecyclerView, FloatingActionButton fabScrollToTop, ImageView imgSerial, LinearLayout linDescription, RecyclerView recDetail, TextView serialForeignName, TextView serialPersianName, TextView serialProductionYear, RecyclerView suggestedTrendingRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.back = back;
    this.exoPlayerRecyclerView = exoPlayerRecyclerView;
    this.fabScrollToTop = fabScrollToTop;
    this.imgSerial = imgSerial;
    this.linDescription = linDescription;
    this.recDetail = recDetail;
    this.serialForeignName = serialForeignName;
    this.serialPersianName = serialPersianName;
    this.serialProductionYear = serialProductionYear;
    this.suggestedTrendingRecyclerView = suggestedTrendingRecyclerView;
  }

  public abstract void setSeriesEpisodesViewModel(@Nullable SeriesEpisodesViewModel seriesEpisodesViewModel);

  @Nullable
  public SeriesEpisodesViewModel getSeriesEpisodesViewModel() {
    return mSeriesEpisodesViewModel;
  }

  /**
   * When attachToRoot is true, the inflated view is added to root. Otherwise root, which may be
   * null, only supplies layout parameters.
   */
  @NonNull
  public static FragmentSeriesEpisodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is an Object and is passed as-is to inflateInternal along with the
   * layout id.
   */
  @NonNull
  @Deprecated
  public static FragmentSeriesEpisodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentSeriesEpisodesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_series_episodes, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets layout parameters only once it
   * is added somewhere.
   */
  @NonNull
  public static FragmentSeriesEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSeriesEpisodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentSeriesEpisodesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_series_episodes, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_series_episodes layout, because binding
   * reuses the views under it rather than inflating new ones.
   */
  @NonNull
  public static FragmentSeriesEpisodesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSeriesEpisodesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSeriesEpisodesBinding)bind(component, view, R.layout.fragment_series_episodes);
  }
}
