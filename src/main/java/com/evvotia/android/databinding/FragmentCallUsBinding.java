/*
 * Declares the typed binding for the call-us fragment layout: public references to a recycler view
 * and a toolbar view, a bindable view-model slot with a getter, and static factories. Every
 * factory ends in ViewDataBinding, either inflating R.layout.fragment_call_us or binding an
 * existing view, and casts the result to this type. The shorter overloads pass DataBindingUtil's
 * default component. Subclasses supply setContactUsViewModel.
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
import com.evvotia.android.viewmodel.ContactUsViewModel;

public abstract class FragmentCallUsBinding extends ViewDataBinding {

    /**
     * Read through getContactUsViewModel and written by the subclass setter.
     */
    @Bindable
    protected ContactUsViewModel mContactUsViewModel;
    public final RecyclerView contactUsRecyclerView;
    /**
     * Typed as a plain View, so callers must cast before using any toolbar-specific API.
     */
    public final View toolbar;

    /**
     * _localFieldCount sizes the observer slots kept by ViewDataBinding.
     */
    protected FragmentCallUsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView contactUsRecyclerView, View toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactUsRecyclerView = contactUsRecyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setContactUsViewModel(@Nullable ContactUsViewModel contactUsViewModel);

    @Nullable
    public ContactUsViewModel getContactUsViewModel() {
        return mContactUsViewModel;
    }

    @NonNull
    public static FragmentCallUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCallUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root. When it is false, root can
        // still supply layout parameters.
        return (FragmentCallUsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_call_us, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCallUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCallUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // itself.
        return (FragmentCallUsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_call_us, null, false, component);
    }
    @NonNull
    public static FragmentCallUsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCallUsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated from fragment_call_us instead of inflating a new
        // tree.
        return (FragmentCallUsBinding)bind(component, view, R.layout.fragment_call_us);
    }
}
