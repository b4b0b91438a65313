/*
 * Concrete phone-number dialog binding; it observes its view model and forwards one click. Setting
 * the model registers it as local field 0, sets flag 0, and requests a rebind. A later BR._all
 * notification from that model sets the flag again. executeBindings attaches a single shared click
 * listener to the submit frame during the initial pass. Each click reaches
 * _internalCallbackOnClick, which calls nextButtonOnClick on whatever model is current at that
 * moment.
 */
package com.evvotia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvotia.android.BR;
import com.evvotia.android.R;
import com.evvotia.android.generated.callback.OnClickListener;
import com.evvotia.android.viewmodel.PhoneNumberViewModel;
import com.wang.avi.AVLoadingIndicatorView;

public class FragmentDialogPhoneNumberBindingImpl extends FragmentDialogPhoneNumberBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 3 to 9. Slot 2 holds the submit frame, which is not listed here and is
        // found by position like slots 0 and 1.
        sViewsWithIds.put(R.id.txt_phoneNumbertTtle, 3);
        sViewsWithIds.put(R.id.txt_phoneNumberDescription, 4);
        sViewsWithIds.put(R.id.edt_inputPhone, 5);
        sViewsWithIds.put(R.id.txt_wrongPhoneNumber, 6);
        sViewsWithIds.put(R.id.txt_submitBottomSheet, 7);
        sViewsWithIds.put(R.id.prg_buttons, 8);
        sViewsWithIds.put(R.id.txt_termsAndUse, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    /**
     * One listener instance with source id 1. It is created once and reused for every bind pass.
     */
    @Nullable
    private final View.OnClickListener mCallback2;

    public FragmentDialogPhoneNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentDialogPhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot that setLoginViewModel fills.
        super(bindingComponent, root, 1
            , (EditText) bindings[5]
            , (FrameLayout) bindings[2]
            , (AVLoadingIndicatorView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            );
        // The submit frame clears its lookup tag like the containers found by position.
        this.frmSubmitPhoneNumber.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Must be created before any bind pass runs, since executeBindings hands this instance to
        // the submit frame.
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2L, the bit that makes executeBindings attach the click listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.loginViewModel == variableId) {
            setLoginViewModel((PhoneNumberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginViewModel(@Nullable PhoneNumberViewModel LoginViewModel) {
        // Moves the slot-0 observer from the previous model to this one; passing null just drops
        // the registration.
        updateRegistration(0, LoginViewModel);
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            // OR keeps any pending 0x2L, so a model set before the first pass does not cancel the
            // listener setup.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the loginViewModel property changed.
        notifyPropertyChanged(BR.loginViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, the view model.
                return onChangeLoginViewModel((PhoneNumberViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginViewModel(PhoneNumberViewModel LoginViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty. A notification for a
        // single property returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being bound sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhoneNumberViewModel loginViewModel = mLoginViewModel;
        // The listener is attached only when 0x2L is set, for example after invalidateAll. Setting
        // a new model (0x1L alone) leaves the existing listener in place, which still works
        // because it reads mLoginViewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.frmSubmitPhoneNumber.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // loginViewModel != null
        boolean loginViewModelJavaLangObjectNull = false;
        PhoneNumberViewModel loginViewModel = mLoginViewModel;

        // A click before any model is set, or after it is set to null, does nothing.
        loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
        if (loginViewModelJavaLangObjectNull) {
            loginViewModel.nextButtonOnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
