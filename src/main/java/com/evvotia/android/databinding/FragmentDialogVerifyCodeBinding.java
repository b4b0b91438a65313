/*
 * Abstract base for the verify code dialog binding. It exposes the layout's eight views as public
 * final fields and keeps the view model in a @Bindable field that a subclass sets. The static
 * inflate and bind factories create instances for R.layout.fragment_dialog_verify_code. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * matching overload, and all factories end in ViewDataBinding.inflateInternal or bind.
 */
package com.evvotia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvotia.android.R;
import com.evvotia.android.viewmodel.VerifyCodeViewModel;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Base type for the verify code dialog layout; the view model is held under the name
 * verifyCodeViewModel and drives the timer text, the code field and the submit click.
 */
public abstract class FragmentDialogVerifyCodeBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtVerifyCode;

  @NonNull
  public final FrameLayout frmSubmitVerifyCode;

  @NonNull
  public final LinearLayout llEditNumber;

  /**
   * This field is written by the subclass setter. The getter returns it as is and may return null.
   */
  @Bindable
  protected VerifyCodeViewModel mVerifyCodeViewModel;

  @NonNull
  public final AVLoadingIndicatorView prgButtons;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtPhoneNumber;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final TextView txtVerify;

  /**
   * _localFieldCount is the number of observable slots the subclass will register. Each view
   * argument is stored in the field of the same name.
   */
  protected FragmentDialogVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edtVerifyCode, FrameLayout frmSubmitVerifyCode, LinearLayout llEditNumber, AVLoadingIndicatorView prgButtons, TextView txtError, TextView txtPhoneNumber, TextView txtTimer, TextView txtVerify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtVerifyCode = edtVerifyCode;
    this.frmSubmitVerifyCode = frmSubmitVerifyCode;
    this.llEditNumber = llEditNumber;
    this.prgButtons = prgButtons;
    this.txtError = txtError;
    this.txtPhoneNumber = txtPhoneNumber;
    this.txtTimer = txtTimer;
    this.txtVerify = txtVerify;
  }

  /**
   * Left to the subclass, which decides how the view model is observed and which dirty bits it
   * sets.
   */
  public abstract void setVerifyCodeViewModel(@Nullable VerifyCodeViewModel verifyCodeViewModel);

  @Nullable
  public VerifyCodeViewModel getVerifyCodeViewModel() {
    return mVerifyCodeViewModel;
  }

  @NonNull
  public static FragmentDialogVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component that DataBindingUtil holds. The result depends on whatever
    // component was set there before.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while this layout resolves to a FragmentDialogVerifyCodeBinding
    // subclass.
    return (FragmentDialogVerifyCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_verify_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view is not added to any parent.
    return (FragmentDialogVerifyCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_verify_code, null, false, component);
  }

  @NonNull
  public static FragmentDialogVerifyCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogVerifyCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_dialog_verify_code, or the cast cannot hold.
    return (FragmentDialogVerifyCodeBinding)bind(component, view, R.layout.fragment_dialog_verify_code);
  }
}
