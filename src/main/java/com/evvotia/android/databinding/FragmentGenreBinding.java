/*
 * Abstract base for the genre screen binding. It holds the RecyclerView field and a @Bindable view
 * model slot that a subclass fills. The static inflate and bind factories build instances for
 * R.layout.fragment_genre. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the ones that take it.
 */
package com.evvotia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvotia.android.R;
import com.evvotia.android.viewmodel.GenreViewModel;

/**
 * Base type for the genre layout; it holds genreViewModel for the screen, though
 * no view reads it.
 */
public abstract class FragmentGenreBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter. It may be null, and the getter returns it unchanged.
   */
  @Bindable
  protected GenreViewModel mGenreViewModel;

  @NonNull
  public final RecyclerView recGenreItemsRecyclerView;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The recycler comes
   * from the subclass's bindings array.
   */
  protected FragmentGenreBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recGenreItemsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recGenreItemsRecyclerView = recGenreItemsRecyclerView;
  }

  public abstract void setGenreViewModel(@Nullable GenreViewModel genreViewModel);

  @Nullable
  public GenreViewModel getGenreViewModel() {
    return mGenreViewModel;
  }

  @NonNull
  public static FragmentGenreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component that DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast assumes fragment_genre resolves to a FragmentGenreBinding subclass.
    return (FragmentGenreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_genre, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGenreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false attach mean the returned view has no parent.
    return (FragmentGenreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_genre, null, false, component);
  }

  @NonNull
  public static FragmentGenreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenreBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_genre.
    return (FragmentGenreBinding)bind(component, view, R.layout.fragment_genre);
  }
}
