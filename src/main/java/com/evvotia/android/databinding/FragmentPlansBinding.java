/*
 * Abstract base for the plans screen binding. It exposes eighteen views from the plans layout as
 * public final fields and holds a @Bindable PlansViewModel that a subclass sets. The static
 * inflate and bind factories produce instances for R.layout.fragment_plans. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent() to the overloads that take one. Each path
 * ends in ViewDataBinding.inflateInternal or bind, and the result is cast to this type.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvotia.android.R;
import com.evvotia.android.viewmodel.PlansViewModel;

/**
 * Base type for the plans layout; it holds plansViewModel for the screen, though
 * no view reads it.
 */
public abstract class FragmentPlansBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frmSpecialPlanForUserButton;

  @NonNull
  public final ImageView imgPlansContact;

  @NonNull
  public final LinearLayout liCopyText;

  @NonNull
  public final LinearLayout liCouponParent;

  @NonNull
  public final LinearLayout liPlansContact;

  @NonNull
  public final LinearLayout liSpecialPlanForUser;

  /**
   * Filled only through the subclass setter. It may be null, and the getter returns it as is.
   */
  @Bindable
  protected PlansViewModel mPlansViewModel;

  @NonNull
  public final RecyclerView plansRecyclerView;

  /**
   * Declared as a RecyclerView, so code that uses it gets RecyclerView methods and no other slider
   * type.
   */
  @NonNull
  public final RecyclerView sliderView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView txtCouponCode;

  @NonNull
  public final TextView txtCouponTitle;

  @NonNull
  public final TextView txtDescriptionBody;

  @NonNull
  public final TextView txtDescriptionTitle;

  @NonNull
  public final TextView txtPlansContactDesc;

  @NonNull
  public final TextView txtPlansContactTitle;

  @NonNull
  public final TextView txtSpecialPlanForUserButton;

  @NonNull
  public final TextView txtSpecialPlanForUserSubtitle;

  @NonNull
  public final TextView txtSpecialPlanForUserTitle;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. Each of the
   * eighteen view arguments goes into the field of the same name. A subclass must pass them in
   * this parameter order, or a view lands in the wrong field.
   */
  protected FragmentPlansBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frmSpecialPlanForUserButton, ImageView imgPlansContact, LinearLayout liCopyText, LinearLayout liCouponParent, LinearLayout liPlansContact, LinearLayout liSpecialPlanForUser, RecyclerView plansRecyclerView, RecyclerView sliderView, ImageView toolbarBack, TextView txtCouponCode, TextView txtCouponTitle, TextView txtDescriptionBody, TextView txtDescriptionTitle, TextView txtPlansContactDesc, TextView txtPlansContactTitle, TextView txtSpecialPlanForUserButton, TextView txtSpecialPlanForUserSubtitle, TextView txtSpecialPlanForUserTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frmSpecialPlanForUserButton = frmSpecialPlanForUserButton;
    this.imgPlansContact = imgPlansContact;
    this.liCopyText = liCopyText;
    this.liCouponParent = liCouponParent;
    this.liPlansContact = liPlansContact;
    this.liSpecialPlanForUser = liSpecialPlanForUser;
    this.plansRecyclerView = plansRecyclerView;
    this.sliderView = sliderView;
    this.toolbarBack = toolbarBack;
    this.txtCouponCode = txtCouponCode;
    this.txtCouponTitle = txtCouponTitle;
    this.txtDescriptionBody = txtDescriptionBody;
    this.txtDescriptionTitle = txtDescriptionTitle;
    this.txtPlansContactDesc = txtPlansContactDesc;
    this.txtPlansContactTitle = txtPlansContactTitle;
    this.txtSpecialPlanForUserButton = txtSpecialPlanForUserButton;
    this.txtSpecialPlanForUserSubtitle = txtSpecialPlanForUserSubtitle;
    this.txtSpecialPlanForUserTitle = txtSpecialPlanForUserTitle;
  }

  /**
   * Abstract so the subclass decides whether the view model is observed and what gets marked
   * dirty.
   */
  public abstract void setPlansViewModel(@Nullable PlansViewModel plansViewModel);

  @Nullable
  public PlansViewModel getPlansViewModel() {
    return mPlansViewModel;
  }

  @NonNull
  public static FragmentPlansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component that DataBindingUtil holds when the call is made.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while fragment_plans resolves to a FragmentPlansBinding subclass.
    return (FragmentPlansBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plans, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below with the default component. The inflated view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlansBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false returns the view unattached, and the caller must add it
    // to a parent.
    return (FragmentPlansBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plans, null, false, component);
  }

  @NonNull
  public static FragmentPlansBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlansBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_plans, or the cast to this type cannot hold.
    return (FragmentPlansBinding)bind(component, view, R.layout.fragment_plans);
  }
}
