/*
 * Exposes the views that the binding tracks in the fragment_movie layout, including two
 * RecyclerViews, an ExoPlayer PlayerView and a NestedScrollView, along with a bindable
 * MovieViewModel slot. Instances come only from the static inflate and bind methods. These pass
 * the layout id and a binding component to ViewDataBinding, and the concrete subclass then
 * supplies every view to the constructor. The view fields are set once and stay fixed. The view
 * model is the only mutable state: the abstract setter stores it and the getter returns it.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.evvotia.android.R;
import com.evvotia.android.viewmodel.MovieViewModel;

public abstract class FragmentMovieBinding extends ViewDataBinding {
  /**
   * Null until the subclass setter stores a model.
   */
  @Bindable
  protected MovieViewModel mMovieViewModel;

  /**
   * Each view field is final and non-null, filled once by the subclass through the constructor.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView headerBackground;

  @NonNull
  public final ImageView imageView30;

  @NonNull
  public final ImageView imgMovie;

  @NonNull
  public final PlayerView itemVideoExoplayer;

  @NonNull
  public final LinearLayout llDescriptionMovie;

  @NonNull
  public final NestedScrollView nestedScrollViewSingle;

  @NonNull
  public final RecyclerView singleDetailRecyclerView;

  @NonNull
  public final ImageView singlePageBack;

  @NonNull
  public final RecyclerView singleSuggestionEpisodesRecyclerView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView txtSingleDownload;

  @NonNull
  public final TextView txtSingleForeignName;

  @NonNull
  public final TextView txtSinglePersianName;

  @NonNull
  public final TextView txtSingleSuggestionTitle;

  /**
   * Views arrive by position, so this order must match the subclass call; the two RecyclerViews
   * and the several ImageViews share types, so a swap would compile yet wire the wrong view.
   */
  protected FragmentMovieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView headerBackground, ImageView imageView30, ImageView imgMovie,
      PlayerView itemVideoExoplayer, LinearLayout llDescriptionMovie,
      NestedScrollView nestedScrollViewSingle, RecyclerView singleDetailRecyclerView,
      ImageView singlePageBack, RecyclerView singleSuggestionEpisodesRecyclerView,
      ImageView thumbnail, TextView txtSingleDownload, TextView txtSingleForeignName,
      TextView txtSinglePersianName, TextView txtSingleSuggestionTitle) {
    // The base class is initialised before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.headerBackground = headerBackground;
    this.imageView30 = imageView30;
    this.imgMovie = imgMovie;
    this.itemVideoExoplayer = itemVideoExoplayer;
    this.llDescriptionMovie = llDescriptionMovie;
    this.nestedScrollViewSingle = nestedScrollViewSingle;
    this.singleDetailRecyclerView = singleDetailRecyclerView;
    this.singlePageBack = singlePageBack;
    this.singleSuggestionEpisodesRecyclerView = singleSuggestionEpisodesRecyclerView;
    this.thumbnail = thumbnail;
    this.txtSingleDownload = txtSingleDownload;
    this.txtSingleForeignName = txtSingleForeignName;
    this.txtSinglePersianName = txtSinglePersianName;
    this.txtSingleSuggestionTitle = txtSingleSuggestionTitle;
  }

  /**
   * Implemented by the subclass; the getter only hands back the stored reference.
   */
  public abstract void setMovieViewModel(@Nullable MovieViewModel movieViewModel);

  @Nullable
  public MovieViewModel getMovieViewModel() {
    return mMovieViewModel;
  }

  @NonNull
  public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; otherwise the same as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the layout to root only when attachToRoot is true; otherwise root just supplies layout
    // params.
    return ViewDataBinding.<FragmentMovieBinding>inflateInternal(inflater, R.layout.fragment_movie, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false leave the returned root detached, and the caller must attach it.
    return ViewDataBinding.<FragmentMovieBinding>inflateInternal(inflater, R.layout.fragment_movie, null, false, component);
  }

  public static FragmentMovieBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMovieBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from a fragment_movie inflation; the cast assumes the binding found for
    // it has this type.
    return (FragmentMovieBinding)bind(component, view, R.layout.fragment_movie);
  }
}
