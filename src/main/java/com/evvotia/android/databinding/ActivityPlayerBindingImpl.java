/*
 * Connects the player layout's views to a binding object. The public constructor has mapBindings
 * walk the view tree into a 47-slot array, casts 46 slots into the base fields, and schedules a
 * first rebind. A rebind does no view work: executeBindings only clears mDirtyFlags. setVariable
 * and onFieldChange always return false.
 */
package com.evvotia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evvotia.android.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binding for the player layout; it has no expressions to evaluate.
 */
public class ActivityPlayerBindingImpl extends ActivityPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot that mapBindings fills for that id. 1 through 46 cover the
        // identified views and slot 0 is the root, which gives the 47 passed below. Adding an id
        // to the layout needs a new entry here and a larger count.
        sViewsWithIds.put(R.id.frm_playerAdvertise, 1);
        sViewsWithIds.put(R.id.img_playerAdvertise, 2);
        sViewsWithIds.put(R.id.lin_player, 3);
        sViewsWithIds.put(R.id.frm_leftSpace, 4);
        sViewsWithIds.put(R.id.crd_playerView, 5);
        sViewsWithIds.put(R.id.exo_player_view, 6);
        sViewsWithIds.put(R.id.frm_playerShadow, 7);
        sViewsWithIds.put(R.id.frm_playerController, 8);
        sViewsWithIds.put(R.id.frm_mainControlView, 9);
        sViewsWithIds.put(R.id.img_playerBack, 10);
        sViewsWithIds.put(R.id.txt_enTitle, 11);
        sViewsWithIds.put(R.id.lin_disableRepeat, 12);
        sViewsWithIds.put(R.id.lin_enableRepeat, 13);
        sViewsWithIds.put(R.id.txt_quality, 14);
        sViewsWithIds.put(R.id.frm_prev, 15);
        sViewsWithIds.put(R.id.frm_pausePlay, 16);
        sViewsWithIds.put(R.id.frm_next, 17);
        sViewsWithIds.put(R.id.txt_demoCurrentDuration, 18);
        sViewsWithIds.put(R.id.frm_demoPlayingProgress, 19);
        sViewsWithIds.put(R.id.prg_demoPlaying, 20);
        sViewsWithIds.put(R.id.txt_demoDuration, 21);
        sViewsWithIds.put(R.id.frm_advertiseControlView, 22);
        sViewsWithIds.put(R.id.img_advertiseBack, 23);
        sViewsWithIds.put(R.id.play_advertise, 24);
        sViewsWithIds.put(R.id.pause_advertise, 25);
        sViewsWithIds.put(R.id.txt_advertiseCurrentDuration, 26);
        sViewsWithIds.put(R.id.prg_advertise, 27);
        sViewsWithIds.put(R.id.txt_advertiseDuration, 28);
        sViewsWithIds.put(R.id.frm_locked, 29);
        sViewsWithIds.put(R.id.img_lock, 30);
        sViewsWithIds.put(R.id.img_unLock, 31);
        sViewsWithIds.put(R.id.player_loader, 32);
        sViewsWithIds.put(R.id.frm_rightSpace, 33);
        sViewsWithIds.put(R.id.lin_getPremium, 34);
        sViewsWithIds.put(R.id.img_playerGetPremium, 35);
        sViewsWithIds.put(R.id.txt_demoDescription, 36);
        sViewsWithIds.put(R.id.txt_buySubscription, 37);
        sViewsWithIds.put(R.id.frm_close, 38);
        sViewsWithIds.put(R.id.frm_overlay_view, 39);
        sViewsWithIds.put(R.id.img_backgroundOverlay, 40);
        sViewsWithIds.put(R.id.img_overlayBack, 41);
        sViewsWithIds.put(R.id.txt_overlayEnTitle, 42);
        sViewsWithIds.put(R.id.lin_subscription, 43);
        sViewsWithIds.put(R.id.frm_errorConnection, 44);
        sViewsWithIds.put(R.id.txt_retryConnection, 45);
        sViewsWithIds.put(R.id.img_dismissErrorConnection, 46);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the super call, so its array goes through this chained
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActivityPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot recorded for the matching id. For example, crdPlayerView comes
        // from bindings[5] because crd_playerView maps to 5, and exoPlayerView comes from
        // bindings[6] via exo_player_view. The order here follows the base constructor's
        // parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (CardView) bindings[5]
            , (PlayerView) bindings[6]
            , (FrameLayout) bindings[22]
            , (FrameLayout) bindings[38]
            , (FrameLayout) bindings[19]
            , (FrameLayout) bindings[44]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[29]
            , (FrameLayout) bindings[9]
            , (FrameLayout) bindings[17]
            , (FrameLayout) bindings[39]
            , (FrameLayout) bindings[16]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[15]
            , (FrameLayout) bindings[33]
            , (ImageView) bindings[23]
            , (ImageView) bindings[40]
            , (ImageView) bindings[46]
            , (ImageView) bindings[30]
            , (ImageView) bindings[41]
            , (ImageView) bindings[2]
            , (ImageView) bindings[10]
            , (ImageView) bindings[35]
            , (ImageView) bindings[31]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[34]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[43]
            , (ImageButton) bindings[25]
            , (ImageButton) bindings[24]
            , (LottieAnimationView) bindings[32]
            , (ProgressBar) bindings[27]
            , (ProgressBar) bindings[20]
            , (TextView) bindings[26]
            , (TextView) bindings[28]
            , (TextView) bindings[37]
            , (TextView) bindings[18]
            , (TextView) bindings[36]
            , (TextView) bindings[21]
            , (TextView) bindings[11]
            , (TextView) bindings[42]
            , (TextView) bindings[14]
            , (TextView) bindings[45]
            );
        // bindings[0] is the root. Its plain tag, which mapBindings read, is cleared; setRootTag
        // then stores this binding on the root so DataBindingUtil.getBinding(root) returns it.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag, the whole-binding flag. It replaces the all-ones start
                // value during construction, and requestRebind schedules executeBindings for
                // later.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flag, even though nothing
            // then changes on screen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout declares no variables, so every id, BR ones included, is rejected.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and this never asks for
        // a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears under the same lock as invalidateAll, so a concurrent hasPendingBindings sees
            // either the pending flag or 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
