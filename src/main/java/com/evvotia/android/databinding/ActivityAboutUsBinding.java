/*
 * Gives typed access to the about us screen's views and its one layout variable. A subclass
 * supplies the view references and the variable setter. The static inflate and bind methods create
 * or attach a binding for R.layout.activity_about_us through ViewDataBinding and DataBindingUtil,
 * and hand it back as this base type.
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
import com.evvotia.android.viewmodel.AboutUsViewModel;

/**
 * Base type for the about us layout; it holds aboutUsViewModel for the screen, though
 * no view reads it.
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @Bindable
  protected AboutUsViewModel mAboutUsViewModel;

  @NonNull
  public final RecyclerView recAboutUs;

  @NonNull
  public final TextView txtVersion;

  /**
   * Only a subclass calls this, after the view tree is mapped, so both views arrive already cast.
   * _localFieldCount tells ViewDataBinding how many observable fields it must track.
   */
  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recAboutUs, TextView txtVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recAboutUs = recAboutUs;
    this.txtVersion = txtVersion;
  }

  /**
   * Abstract so the subclass decides whether setting the variable schedules a rebind. setVariable
   * routes BR.aboutUsViewModel here.
   */
  public abstract void setAboutUsViewModel(@Nullable AboutUsViewModel aboutUsViewModel);

  @Nullable
  public AboutUsViewModel getAboutUsViewModel() {
    return mAboutUsViewModel;
  }

  /**
   * Uses the default component, which stays null unless DataBindingUtil.setDefaultComponent was
   * called. root and attachToRoot behave as in LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityAboutUsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's XML layout params are not
   * resolved against a parent. The caller adds getRoot() to the hierarchy itself.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityAboutUsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_about_us instead of inflating a new one. The view
   * passed must be that layout's root.
   */
  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }
}
