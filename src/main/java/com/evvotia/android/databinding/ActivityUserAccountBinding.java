/*
 * Exposes the views of the activity_user_account layout as public fields, together with a slot for
 * a UserAccountViewModel. Static factories either inflate that layout or attach to an already
 * inflated view. The constructor stores each view it is handed, while the subclass supplies the
 * setter that decides what a new model does. The overloads without a component argument pass
 * DataBindingUtil's default component and forward to the overloads that take it as an Object.
 */
package com.evvotia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvotia.android.R;
import com.evvotia.android.viewmodel.UserAccountViewModel;

public abstract class ActivityUserAccountBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtUserName;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final LinearLayout linLogout;

  @NonNull
  public final LinearLayout llEditPhoneNumber;

  @NonNull
  public final TextView textView10;

  /**
   * Typed only as View, so a caller needs a cast before using anything specific to a widget.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView txtSaveUserInformation;

  @NonNull
  public final TextView txtUserPhone;

  /**
   * Written by the subclass setter and returned by getUserAccountViewModel; it is null until a
   * model is set.
   */
  @Bindable
  protected UserAccountViewModel mUserAccountViewModel;

  protected ActivityUserAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtUserName, ImageView imageView12, LinearLayout linLogout,
      LinearLayout llEditPhoneNumber, TextView textView10, View toolbar,
      TextView txtSaveUserInformation, TextView txtUserPhone) {
    // _localFieldCount is the number of observable slots the subclass reserves for registrations.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtUserName = edtUserName;
    this.imageView12 = imageView12;
    this.linLogout = linLogout;
    this.llEditPhoneNumber = llEditPhoneNumber;
    this.textView10 = textView10;
    this.toolbar = toolbar;
    this.txtSaveUserInformation = txtSaveUserInformation;
    this.txtUserPhone = txtUserPhone;
  }

  /**
   * The implementation decides whether storing the model also marks views dirty or schedules a
   * rebind.
   */
  public abstract void setUserAccountViewModel(@Nullable UserAccountViewModel userAccountViewModel);

  @Nullable
  public UserAccountViewModel getUserAccountViewModel() {
    return mUserAccountViewModel;
  }

  @NonNull
  public static ActivityUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   */
  @Deprecated
  @NonNull
  public static ActivityUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ActivityUserAccountBinding>inflateInternal(inflater, R.layout.activity_user_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   */
  @Deprecated
  @NonNull
  public static ActivityUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the view is inflated standalone and the caller must add it to
    // a hierarchy.
    return ViewDataBinding.<ActivityUserAccountBinding>inflateInternal(inflater, R.layout.activity_user_account, null, false, component);
  }

  public static ActivityUserAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   */
  @Deprecated
  public static ActivityUserAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to build; the cast succeeds only if view is the root
    // of activity_user_account.
    return (ActivityUserAccountBinding)bind(component, view, R.layout.activity_user_account);
  }
}
