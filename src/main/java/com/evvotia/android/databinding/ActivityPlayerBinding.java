/*
 * Gives typed access to the 46 identified views of the player screen, so callers need no
 * findViewById. A subclass passes every reference into the constructor. The static inflate and
 * bind methods create or attach a binding for R.layout.activity_player and return it as this type.
 * No binding expressions touch these views, so all content, visibility and listeners on them are
 * set from code.
 */
package com.evvotia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evvotia.android.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Base type for the player layout; the layout has no variables.
 */
public abstract class ActivityPlayerBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view with id crd_playerView. Every field below follows
   * the same pattern: each is named after its layout id and is non-null whenever the layout
   * declares that id.
   */
  @NonNull
  public final CardView crdPlayerView;

  /**
   * An ExoPlayer UI PlayerView taken from the view with id exo_player_view. Any player must be
   * attached to it from code.
   */
  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final FrameLayout frmAdvertiseControlView;

  @NonNull
  public final FrameLayout frmClose;

  @NonNull
  public final FrameLayout frmDemoPlayingProgress;

  @NonNull
  public final FrameLayout frmErrorConnection;

  @NonNull
  public final FrameLayout frmLeftSpace;

  @NonNull
  public final FrameLayout frmLocked;

  @NonNull
  public final FrameLayout frmMainControlView;

  @NonNull
  public final FrameLayout frmNext;

  @NonNull
  public final FrameLayout frmOverlayView;

  @NonNull
  public final FrameLayout frmPausePlay;

  @NonNull
  public final FrameLayout frmPlayerAdvertise;

  @NonNull
  public final FrameLayout frmPlayerController;

  @NonNull
  public final FrameLayout frmPlayerShadow;

  @NonNull
  public final FrameLayout frmPrev;

  @NonNull
  public final FrameLayout frmRightSpace;

  @NonNull
  public final ImageView imgAdvertiseBack;

  @NonNull
  public final ImageView imgBackgroundOverlay;

  @NonNull
  public final ImageView imgDismissErrorConnection;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgOverlayBack;

  @NonNull
  public final ImageView imgPlayerAdvertise;

  @NonNull
  public final ImageView imgPlayerBack;

  @NonNull
  public final ImageView imgPlayerGetPremium;

  @NonNull
  public final ImageView imgUnLock;

  @NonNull
  public final LinearLayout linDisableRepeat;

  @NonNull
  public final LinearLayout linEnableRepeat;

  @NonNull
  public final LinearLayout linGetPremium;

  @NonNull
  public final LinearLayout linPlayer;

  @NonNull
  public final LinearLayout linSubscription;

  /**
   * The two advertise controls are ImageButtons, unlike prev, pause/play and next, which are
   * FrameLayouts. Code that casts or styles them must match these types.
   */
  @NonNull
  public final ImageButton pauseAdvertise;

  @NonNull
  public final ImageButton playAdvertise;

  /**
   * A Lottie animation view. The binding sets nothing on it, so any control of its animation
   * happens in code.
   */
  @NonNull
  public final LottieAnimationView playerLoader;

  /**
   * Both progress bars are plain ProgressBar views. Their progress and max are changed only
   * outside the binding.
   */
  @NonNull
  public final ProgressBar prgAdvertise;

  @NonNull
  public final ProgressBar prgDemoPlaying;

  /**
   * These ten TextViews carry no bound text, so each value shown comes from code that writes to
   * them.
   */
  @NonNull
  public final TextView txtAdvertiseCurrentDuration;

  @NonNull
  public final TextView txtAdvertiseDuration;

  @NonNull
  public final TextView txtBuySubscription;

  @NonNull
  public final TextView txtDemoCurrentDuration;

  @NonNull
  public final TextView txtDemoDescription;

  @NonNull
  public final TextView txtDemoDuration;

  @NonNull
  public final TextView txtEnTitle;

  @NonNull
  public final TextView txtOverlayEnTitle;

  @NonNull
  public final TextView txtQuality;

  @NonNull
  public final TextView txtRetryConnection;

  /**
   * The parameters follow field-name order, not layout order, so the subclass must cast each array
   * slot to the parameter in the same position. Swapping two FrameLayout slots would still compile
   * but would wire the wrong views. _localFieldCount is passed straight to ViewDataBinding.
   */
  protected ActivityPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView crdPlayerView, PlayerView exoPlayerView, FrameLayout frmAdvertiseControlView, FrameLayout frmClose, FrameLayout frmDemoPlayingProgress, FrameLayout frmErrorConnection, FrameLayout frmLeftSpace, FrameLayout frmLocked, FrameLayout frmMainControlView, FrameLayout frmNext, FrameLayout frmOverlayView, FrameLayout frmPausePlay, FrameLayout frmPlayerAdvertise, FrameLayout frmPlayerController, FrameLayout frmPlayerShadow, FrameLayout frmPrev, FrameLayout frmRightSpace, ImageView imgAdvertiseBack, ImageView imgBackgroundOverlay, ImageView imgDismissErrorConnection, ImageView imgLock, ImageView imgOverlayBack, ImageView imgPlayerAdvertise, ImageView imgPlayerBack, ImageView imgPlayerGetPremium, ImageView imgUnLock, LinearLayout linDisableRepeat, LinearLayout linEnableRepeat, LinearLayout linGetPremium, LinearLayout linPlayer, LinearLayout linSubscription, ImageButton pauseAdvertise, ImageButton playAdvertise, LottieAnimationView playerLoader, ProgressBar prgAdvertise, ProgressBar prgDemoPlaying, TextView txtAdvertiseCurrentDuration, TextView txtAdvertiseDuration, TextView txtBuySubscription, TextView txtDemoCurrentDuration, TextView txtDemoDescription, TextView txtDemoDuration, TextView txtEnTitle, TextView txtOverlayEnTitle, TextView txtQuality, TextView txtRetryConnection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crdPlayerView = crdPlayerView;
    this.exoPlayerView = exoPlayerView;
    this.frmAdvertiseControlView = frmAdvertiseControlView;
    this.frmClose = frmClose;
    this.frmDemoPlayingProgress = frmDemoPlayingProgress;
    this.frmErrorConnection = frmErrorConnection;
    this.frmLeftSpace = frmLeftSpace;
    this.frmLocked = frmLocked;
    this.frmMainControlView = frmMainControlView;
    this.frmNext = frmNext;
    this.frmOverlayView = frmOverlayView;
    this.frmPausePlay = frmPausePlay;
    this.frmPlayerAdvertise = frmPlayerAdvertise;
    this.frmPlayerController = frmPlayerController;
    this.frmPlayerShadow = frmPlayerShadow;
    this.frmPrev = frmPrev;
    this.frmRightSpace = frmRightSpace;
    this.imgAdvertiseBack = imgAdvertiseBack;
    this.imgBackgroundOverlay = imgBackgroundOverlay;
    this.imgDismissErrorConnection = imgDismissErrorConnection;
    this.imgLock = imgLock;
    this.imgOverlayBack = imgOverlayBack;
    this.imgPlayerAdvertise = imgPlayerAdvertise;
    this.imgPlayerBack = imgPlayerBack;
    this.imgPlayerGetPremium = imgPlayerGetPremium;
    this.imgUnLock = imgUnLock;
    this.linDisableRepeat = linDisableRepeat;
    this.linEnableRepeat = linEnableRepeat;
    this.linGetPremium = linGetPremium;
    this.linPlayer = linPlayer;
    this.linSubscription = linSubscription;
    this.pauseAdvertise = pauseAdvertise;
    this.playAdvertise = playAdvertise;
    this.playerLoader = playerLoader;
    this.prgAdvertise = prgAdvertise;
    this.prgDemoPlaying = prgDemoPlaying;
    this.txtAdvertiseCurrentDuration = txtAdvertiseCurrentDuration;
    this.txtAdvertiseDuration = txtAdvertiseDuration;
    this.txtBuySubscription = txtBuySubscription;
    this.txtDemoCurrentDuration = txtDemoCurrentDuration;
    this.txtDemoDescription = txtDemoDescription;
    this.txtDemoDuration = txtDemoDuration;
    this.txtEnTitle = txtEnTitle;
    this.txtOverlayEnTitle = txtOverlayEnTitle;
    this.txtQuality = txtQuality;
    this.txtRetryConnection = txtRetryConnection;
  }

  /**
   * Uses the default component, which is null unless DataBindingUtil.setDefaultComponent was
   * called. root and attachToRoot behave as in LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component as a plain Object. ViewDataBinding casts it to a DataBindingComponent
   * when the binding is created.
   */
  @NonNull
  @Deprecated
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityPlayerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_player, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's XML layout params are not
   * resolved against a parent. The caller places getRoot() in the hierarchy itself.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument inflate with a null root and attachToRoot false, but with an
   * explicit component.
   */
  @NonNull
  @Deprecated
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityPlayerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_player, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_player instead of inflating again. The view must
   * be that layout's root.
   */
  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Resolves the binding through ViewDataBinding.bind with the layout id, so a view from another
   * layout is not bound as this type.
   */
  @NonNull
  @Deprecated
  public static ActivityPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPlayerBinding)bind(component, view, R.layout.activity_player);
  }
}
