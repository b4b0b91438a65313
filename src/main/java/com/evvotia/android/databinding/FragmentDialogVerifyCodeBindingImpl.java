/*
 * Keeps the code field and the timer text in step with a VerifyCodeViewModel, and sends clicks on
 * the submit frame to nextButtonOnClick. The setter and the property callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings then reads and clears those bits and updates
 * just the views whose masks overlap them. Bit 0x8 comes from invalidateAll and controls the click
 * listener. The click path reads the view model when the click happens, not from the last binding
 * pass.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evvotia.android.BR;
import com.evvotia.android.R;
import com.evvotia.android.generated.callback.OnClickListener;
import com.evvotia.android.viewmodel.VerifyCodeViewModel;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the code field to verifyCodeViewModel.verifyCode and the timer text to
 * verifyCodeViewModel.timerCount, and forwards clicks on the submit frame to the view model.
 */
public class FragmentDialogVerifyCodeBindingImpl extends FragmentDialogVerifyCodeBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no expression take slots 4 to 8. The private constructor reads
        // them back from those indices.
        sViewsWithIds.put(R.id.txt_phoneNumber, 4);
        sViewsWithIds.put(R.id.ll_editNumber, 5);
        sViewsWithIds.put(R.id.txt_error, 6);
        sViewsWithIds.put(R.id.txt_verify, 7);
        sViewsWithIds.put(R.id.prg_buttons, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Built in the constructor with source id 1 and put on the submit frame whenever bit 0x8 is
     * set.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public FragmentDialogVerifyCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 3 are bound views, 4 to 8 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentDialogVerifyCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, which holds the view model. The casts take the views from
        // the slots of the bindings array.
        super(bindingComponent, root, 1
            , (EditText) bindings[1]
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (AVLoadingIndicatorView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            );
        // Clears the tags that mapBindings used to find the bound views at slots 0 to 3.
        this.edtVerifyCode.setTag(null);
        this.frmSubmitVerifyCode.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtTimer.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first pass has a listener to set.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both 0xb and 0xd. So invalidateAll re-reads both texts and also
                // sets the listener again.
                mDirtyFlags = 0x8L;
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
        if (BR.verifyCodeViewModel == variableId) {
            setVerifyCodeViewModel((VerifyCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVerifyCodeViewModel(@Nullable VerifyCodeViewModel VerifyCodeViewModel) {
        // Slot 0 now watches the new object. A property change on it comes back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, VerifyCodeViewModel);
        this.mVerifyCodeViewModel = VerifyCodeViewModel;
        synchronized(this) {
            // 0x1 lies inside both 0xb and 0xd. So a new view model, or null, refreshes both
            // texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.verifyCodeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Other slot ids return false, meaning nothing needs a rebind.
                return onChangeVerifyCodeViewModel((VerifyCodeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVerifyCodeViewModel(VerifyCodeViewModel VerifyCodeViewModel, int fieldId) {
        // Field 0 means the whole object changed, 24 is verifyCode and 21 is timerCount; other
        // properties are not shown.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.verifyCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.timerCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock. A bit set during the pass waits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String verifyCodeViewModelVerifyCode = null;
        java.lang.String verifyCodeViewModelTimerCount = null;
        VerifyCodeViewModel verifyCodeViewModel = mVerifyCodeViewModel;

        // 0xf covers all four bits, so this block runs when any of them is pending.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x8 | 0x2 | 0x1. For example, a timerCount change alone sets 0x4: 0x4 & 0xb
            // is 0, so verifyCode is not read and the code field stays unchanged.
            if ((dirtyFlags & 0xbL) != 0) {

                    // With no view model, the string stays null and null is what the field
                    // receives.
                    if (verifyCodeViewModel != null) {
                        // read verifyCodeViewModel.verifyCode
                        verifyCodeViewModelVerifyCode = verifyCodeViewModel.getVerifyCode();
                    }
            }
            // 0xd is 0x8 | 0x4 | 0x1. A verifyCode change alone (0x2) skips this read.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (verifyCodeViewModel != null) {
                        // read verifyCodeViewModel.timerCount
                        verifyCodeViewModelTimerCount = verifyCodeViewModel.getTimerCount();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // This uses the same mask as the read, so the field is only written when its value was
            // just read.
            TextViewBindingAdapter.setText(this.edtVerifyCode, verifyCodeViewModelVerifyCode);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only invalidateAll or the all-ones start value sets 0x8. Property changes never set
            // the listener again.
            this.frmSubmitVerifyCode.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null view model leaves the value null, and null goes to the timer text.
            TextViewBindingAdapter.setText(this.txtTimer, verifyCodeViewModelTimerCount);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // verifyCodeViewModel != null
        boolean verifyCodeViewModelJavaLangObjectNull = false;
        // The field is read once, so the check and the call use the same instance.
        VerifyCodeViewModel verifyCodeViewModel = mVerifyCodeViewModel;

        verifyCodeViewModelJavaLangObjectNull = (verifyCodeViewModel) != (null);
        if (verifyCodeViewModelJavaLangObjectNull) {
            verifyCodeViewModel.nextButtonOnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): verifyCodeViewModel
        flag 1 (0x2L): verifyCodeViewModel.verifyCode
        flag 2 (0x4L): verifyCodeViewModel.timerCount
        flag 3 (0x8L): null
    flag mapping end*/
}
