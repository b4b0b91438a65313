/*
 * Declares the typed binding for the phone-number dialog layout: a phone input field, a submit
 * frame, a loading indicator, five text views, and a bindable PhoneNumberViewModel exposed as
 * loginViewModel. The static inflate and bind overloads create the binding for
 * R.layout.fragment_dialog_phone_number through ViewDataBinding, and the shorter overloads pass
 * the default component. The subclass implements setLoginViewModel and attaches the submit frame's
 * click handling.
 */
package com.evvotia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvotia.android.R;
import com.evvotia.android.viewmodel.PhoneNumberViewModel;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class FragmentDialogPhoneNumberBinding extends ViewDataBinding {

    public final EditText edtInputPhone;
    /**
     * Clickable submit area; the subclass attaches its click listener to this frame.
     */
    public final FrameLayout frmSubmitPhoneNumber;

    @Bindable
    protected PhoneNumberViewModel mLoginViewModel;
    /**
     * Loading indicator view placed beside the submit controls.
     */
    public final AVLoadingIndicatorView prgButtons;
    public final TextView txtPhoneNumberDescription;
    public final TextView txtPhoneNumbertTtle;
    public final TextView txtSubmitBottomSheet;
    public final TextView txtTermsAndUse;
    public final TextView txtWrongPhoneNumber;

    /**
     * Parameter order must match the casts in the subclass constructor; swapping two TextView
     * arguments would compile but bind the wrong views.
     */
    protected FragmentDialogPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edtInputPhone, FrameLayout frmSubmitPhoneNumber, AVLoadingIndicatorView prgButtons, TextView txtPhoneNumberDescription, TextView txtPhoneNumbertTtle, TextView txtSubmitBottomSheet, TextView txtTermsAndUse, TextView txtWrongPhoneNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtInputPhone = edtInputPhone;
        this.frmSubmitPhoneNumber = frmSubmitPhoneNumber;
        this.prgButtons = prgButtons;
        this.txtPhoneNumberDescription = txtPhoneNumberDescription;
        this.txtPhoneNumbertTtle = txtPhoneNumbertTtle;
        this.txtSubmitBottomSheet = txtSubmitBottomSheet;
        this.txtTermsAndUse = txtTermsAndUse;
        this.txtWrongPhoneNumber = txtWrongPhoneNumber;
    }

    /**
     * Implementations register the model for change notifications and schedule a rebind.
     */
    public abstract void setLoginViewModel(@Nullable PhoneNumberViewModel loginViewModel);

    @Nullable
    public PhoneNumberViewModel getLoginViewModel() {
        return mLoginViewModel;
    }

    @NonNull
    public static FragmentDialogPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDialogPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view itself.
        return (FragmentDialogPhoneNumberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_phone_number, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDialogPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDialogPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, as a dialog builds its content view.
        return (FragmentDialogPhoneNumberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_phone_number, null, false, component);
    }
    @NonNull
    public static FragmentDialogPhoneNumberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDialogPhoneNumberBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated fragment_dialog_phone_number view instead of creating a new
        // one.
        return (FragmentDialogPhoneNumberBinding)bind(component, view, R.layout.fragment_dialog_phone_number);
    }
}
