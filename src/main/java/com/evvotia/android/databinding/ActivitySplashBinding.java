/*
 * Gives typed access to the splash screen's views and its SplashViewModel variable. A subclass
 * passes the seven view references into the constructor and decides what setSplashViewModel does.
 * The static inflate and bind methods create or attach a binding for R.layout.activity_splash and
 * return it as this type.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvotia.android.R;
import com.evvotia.android.viewmodel.SplashViewModel;

/**
 * Base type for the splash layout; the view model supplies the app version shown at the bottom.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgSplashLogo;

  @NonNull
  public final LinearLayout liConnectingError;

  @Bindable
  protected SplashViewModel mSplashViewModel;

  /**
   * A MotionLayout, so any transitions on the splash views run through its motion scene rather
   * than through this binding.
   */
  @NonNull
  public final MotionLayout mlSplash;

  @NonNull
  public final RecyclerView recSplash;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView txtLogoTopPosition;

  @NonNull
  public final TextView txtRetryConnecting;

  /**
   * Only a subclass calls this, with views already cast from its mapped array. _localFieldCount
   * tells ViewDataBinding how many observable fields it must watch.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgSplashLogo, LinearLayout liConnectingError, MotionLayout mlSplash, RecyclerView recSplash, TextView textView4, TextView txtLogoTopPosition, TextView txtRetryConnecting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSplashLogo = imgSplashLogo;
    this.liConnectingError = liConnectingError;
    this.mlSplash = mlSplash;
    this.recSplash = recSplash;
    this.textView4 = textView4;
    this.txtLogoTopPosition = txtLogoTopPosition;
    this.txtRetryConnecting = txtRetryConnecting;
  }

  /**
   * Abstract: the subclass stores the model and decides whether a rebind follows. Passing null is
   * allowed.
   */
  public abstract void setSplashViewModel(@Nullable SplashViewModel splashViewModel);

  @Nullable
  public SplashViewModel getSplashViewModel() {
    return mSplashViewModel;
  }

  /**
   * Uses the default component, which is null unless DataBindingUtil.setDefaultComponent was
   * called. root and attachToRoot behave as in LayoutInflater.inflate.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivitySplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's XML layout params are not
   * resolved against a parent.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivitySplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_splash; the view must be that layout's root.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
