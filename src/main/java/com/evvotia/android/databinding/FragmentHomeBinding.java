/*
 * Abstract base for the home screen binding. It exposes eleven views from the home layout as
 * public final fields and holds a @Bindable HomeViewModel that a subclass sets. The static inflate
 * and bind factories build instances for R.layout.fragment_home. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the overload that takes it.
 */
package com.evvotia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvotia.android.R;
import com.evvotia.android.viewmodel.HomeViewModel;

/**
 * Base type for the home layout; it holds homeViewModel for the screen, though
 * no view reads it.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout childFrameLayout;

  @NonNull
  public final FrameLayout frmUserPremiumState;

  @NonNull
  public final RecyclerView homeRecycler;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout liPremiumDays;

  /**
   * Written only through the subclass setter. It can be null, and the getter returns it unchanged.
   */
  @Bindable
  protected HomeViewModel mHomeViewModel;

  @NonNull
  public final NestedScrollView nestedHome;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtGetPremium;

  @NonNull
  public final TextView txtNotPremium;

  @NonNull
  public final TextView txtRemainingDays;

  @NonNull
  public final TextView txtUserName;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. Each of the eleven
   * view arguments goes to the field of the same name, in parameter order.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout childFrameLayout, FrameLayout frmUserPremiumState, RecyclerView homeRecycler, ImageView imgLogo, LinearLayout liPremiumDays, NestedScrollView nestedHome, SwipeRefreshLayout swipeRefresh, TextView txtGetPremium, TextView txtNotPremium, TextView txtRemainingDays, TextView txtUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childFrameLayout = childFrameLayout;
    this.frmUserPremiumState = frmUserPremiumState;
    this.homeRecycler = homeRecycler;
    this.imgLogo = imgLogo;
    this.liPremiumDays = liPremiumDays;
    this.nestedHome = nestedHome;
    this.swipeRefresh = swipeRefresh;
    this.txtGetPremium = txtGetPremium;
    this.txtNotPremium = txtNotPremium;
    this.txtRemainingDays = txtRemainingDays;
    this.txtUserName = txtUserName;
  }

  /**
   * Left abstract so the subclass decides whether the object is observed.
   */
  public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

  @Nullable
  public HomeViewModel getHomeViewModel() {
    return mHomeViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component that DataBindingUtil holds at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast assumes fragment_home resolves to a FragmentHomeBinding subclass.
    return (FragmentHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload with a null root, so the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root means the view is returned without a parent.
    return (FragmentHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must come from fragment_home for the cast to hold.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
