/*
 * Connects the register dialog layout to a RegisterViewModel. The constructor maps the views,
 * builds one click listener and calls invalidateAll. The first executeBindings pass then puts that
 * listener on the entry frame. A click reaches _internalCallbackOnClick, which reads the view
 * model at that moment and calls entryButtonOnClick only when the view model is not null. Setting
 * the view model registers it in observable slot 0 and sets dirty bit 0x1. executeBindings acts
 * only on bit 0x2, so a new view model changes no view. mDirtyFlags is read and written under
 * synchronized(this).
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
import com.evvotia.android.viewmodel.RegisterViewModel;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Implements the generated click listener so the entry frame forwards clicks to the view model.
 */
public class FragmentDialogRegisterBindingImpl extends FragmentDialogRegisterBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the index that mapBindings fills for that view. The private constructor
        // reads these same indices, so the numbers here and the casts there must match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView5, 2);
        sViewsWithIds.put(R.id.edt_userName, 3);
        sViewsWithIds.put(R.id.txt_entry, 4);
        sViewsWithIds.put(R.id.prg_buttons, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * A single listener with source id 1 is built in the constructor and reused on every rebind.
     * Its clicks come back through _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public FragmentDialogRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 and 1 are bound views, 2 to 5 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDialogRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots. It matches updateRegistration(0, ...) and case 0
        // in onFieldChange. Index 1 is the frame that gets the click listener.
        super(bindingComponent, root, 1
            , (EditText) bindings[3]
            , (FrameLayout) bindings[1]
            , (AVLoadingIndicatorView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        // Clears the tag that mapBindings used to find this bound view.
        this.frmEntry.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The listener must exist before invalidateAll, or the first pass would set a null
        // listener on the frame.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This plain assignment drops a pending 0x1. No view update is lost, because
                // executeBindings only tests 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at all ones, so this returns true until the first executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (BR.registerViewModel == variableId) {
            setRegisterViewModel((RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRegisterViewModel(@Nullable RegisterViewModel RegisterViewModel) {
        // Swaps the object watched in slot 0 for the new one, so later changes reach
        // onFieldChange.
        updateRegistration(0, RegisterViewModel);
        this.mRegisterViewModel = RegisterViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.registerViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterViewModel((RegisterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegisterViewModel(RegisterViewModel RegisterViewModel, int fieldId) {
        // Only a whole-object change marks the binding dirty. A change to one named property
        // returns false and schedules nothing.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during the
            // pass sets fresh bits for a later pass and is not wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterViewModel registerViewModel = mRegisterViewModel;
        // Bit 0x2 comes only from invalidateAll or the all-ones start value. The listener is set
        // again after each invalidateAll and is not touched when the view model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.frmEntry.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // registerViewModel != null
        boolean registerViewModelJavaLangObjectNull = false;
        // The field is read once, so the null check and the call use the same object even if the
        // setter runs in between.
        RegisterViewModel registerViewModel = mRegisterViewModel;

        registerViewModelJavaLangObjectNull = (registerViewModel) != (null);
        if (registerViewModelJavaLangObjectNull) {
            registerViewModel.entryButtonOnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): registerViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
