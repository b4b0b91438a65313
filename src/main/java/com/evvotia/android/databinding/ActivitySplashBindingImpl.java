/*
 * Keeps one TextView on the splash layout in step with a SplashViewModel's appVersion. At
 * construction the views are gathered into a slot array, and a bit mask of dirty flags then
 * records what has changed. Setters and change callbacks set bits in that mask and request a
 * rebind. executeBindings later reads and clears the mask, then writes the version text. The view
 * model is observed through registration slot 0, so its property notifications arrive in
 * onFieldChange, and every access to the mask is made under synchronized(this).
 */
package com.evvotia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvotia.android.BR;
import com.evvotia.android.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its index in the array built by mapBindings. Indices 0 and 1 are
        // left out: they hold the root FrameLayout and the version TextView, which are kept in
        // private fields instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_logoTopPosition, 2);
        sViewsWithIds.put(R.id.rec_splash, 3);
        sViewsWithIds.put(R.id.ml_splash, 4);
        sViewsWithIds.put(R.id.img_splashLogo, 5);
        sViewsWithIds.put(R.id.li_connectingError, 6);
        sViewsWithIds.put(R.id.textView4, 7);
        sViewsWithIds.put(R.id.txt_retryConnecting, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, numbered 0 to 8, which covers the highest index (8) used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable registration slots, and slot 0 is the one
        // setSplashViewModel uses. The array indices here must match the numbers in sViewsWithIds,
        // so changing one means changing the other.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass writes the TextView even before a view
        // model is set; with no model the text is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 is flag 2, and it passes the 0x7 test in
                // executeBindings just like a real change would.
                mDirtyFlags = 0x4L;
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
        // Only the splashViewModel id is accepted; any other id returns false and changes nothing.
        if (BR.splashViewModel == variableId) {
            setSplashViewModel((com.evvotia.android.viewmodel.SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSplashViewModel(@Nullable com.evvotia.android.viewmodel.SplashViewModel SplashViewModel) {
        // Registers the model in slot 0 so that its property changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, SplashViewModel);
        this.mSplashViewModel = SplashViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.splashViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSplashViewModel((com.evvotia.android.viewmodel.SplashViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSplashViewModel(com.evvotia.android.viewmodel.SplashViewModel SplashViewModel, int fieldId) {
        // Returning true reports that a rebind is needed. A field that is neither _all nor
        // appVersion returns false and changes no flag.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.appVersion) {
            synchronized(this) {
                    // Example: an appVersion notification sets 0x2, and 0x2 & 0x7 is non-zero, so
                    // the next pass rereads and rewrites the version.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask in one locked step means a change arriving mid-pass
            // sets fresh bits rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingViewDataBindingSplashViewModelAppVersion = null;
        com.evvotia.android.viewmodel.SplashViewModel SplashViewModel = mSplashViewModel;
        // Any of the three flags triggers a read; if the view model is null, the text stays null.
        if ((dirtyFlags & 0x7L) != 0) {
            // read SplashViewModel.appVersion
                if (SplashViewModel != null) {
                    // read SplashViewModel.getAppVersion()
                    androidXDatabindingViewDataBindingSplashViewModelAppVersion = SplashViewModel.getAppVersion();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidXDatabindingViewDataBindingSplashViewModelAppVersion);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): splashViewModel
        flag 1 (0x2L): splashViewModel.appVersion
        flag 2 (0x4L): null
    flag mapping end*/
}
