/*
 * Declares the typed binding for the register dialog layout: a user-name EditText, an entry
 * FrameLayout, a loading indicator, two TextViews, and a bindable RegisterViewModel. The static
 * inflate and bind overloads produce the binding for R.layout.fragment_dialog_register through
 * ViewDataBinding, and the overloads without a component use DataBindingUtil's default. Subclasses
 * implement setRegisterViewModel and pass the cast views into the protected constructor in its
 * parameter order.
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
import com.evvotia.android.viewmodel.RegisterViewModel;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class FragmentDialogRegisterBinding extends ViewDataBinding {

    public final EditText edtUserName;
    /**
     * Entry frame holding the txtEntry label.
     */
    public final FrameLayout frmEntry;

    @Bindable
    protected RegisterViewModel mRegisterViewModel;
    public final AVLoadingIndicatorView prgButtons;
    public final TextView textView5;
    public final TextView txtEntry;

    /**
     * Arguments are assigned straight to final fields, so they must arrive in this exact order.
     */
    protected FragmentDialogRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edtUserName, FrameLayout frmEntry, AVLoadingIndicatorView prgButtons, TextView textView5, TextView txtEntry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtUserName = edtUserName;
        this.frmEntry = frmEntry;
        this.prgButtons = prgButtons;
        this.textView5 = textView5;
        this.txtEntry = txtEntry;
    }

    /**
     * Implementations decide whether the model is observed and whether a rebind is requested.
     */
    public abstract void setRegisterViewModel(@Nullable RegisterViewModel registerViewModel);

    @Nullable
    public RegisterViewModel getRegisterViewModel() {
        return mRegisterViewModel;
    }

    @NonNull
    public static FragmentDialogRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDialogRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated tree is added to root or only uses its layout
        // parameters.
        return (FragmentDialogRegisterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_register, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDialogRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDialogRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent view.
        return (FragmentDialogRegisterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_register, null, false, component);
    }
    @NonNull
    public static FragmentDialogRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDialogRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view inflated from fragment_dialog_register.
        return (FragmentDialogRegisterBinding)bind(component, view, R.layout.fragment_dialog_register);
    }
}
