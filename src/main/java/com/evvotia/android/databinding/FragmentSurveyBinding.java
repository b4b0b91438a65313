/*
 * Holds final, typed references to the fragment_survey views plus a bindable slot for the survey
 * dialog view model. The static inflate and bind overloads pass R.layout.fragment_survey to
 * ViewDataBinding.inflateInternal or bind and cast the result to this type. The constructor then
 * stores each view once. setSurveyDialogViewModel is abstract, so the concrete binding supplies
 * it, and the overloads that take no component use DataBindingUtil.getDefaultComponent(), which
 * may be null.
 */
package com.evvotia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvotia.android.R;
import com.evvotia.android.viewmodel.SurveyDialogViewModel;

/**
 * Base type for the survey dialog layout; surveyDialogViewModel is held for the
 * dialog, no view reads it.
 */
public abstract class FragmentSurveyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frmImageParent;

  @NonNull
  public final ImageView imgAcceptImage;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgDeclineImage;

  @NonNull
  public final ImageView imgDialog;

  @NonNull
  public final LinearLayout linAccept;

  @NonNull
  public final LinearLayout linDecline;

  /**
   * Written only through the abstract setter and returned by getSurveyDialogViewModel, which gives
   * null until a view model is set.
   */
  @Bindable
  protected SurveyDialogViewModel mSurveyDialogViewModel;

  @NonNull
  public final TextView txtDialogDescription;

  @NonNull
  public final TextView txtDialogTitle;

  @NonNull
  public final TextView txtNegative;

  @NonNull
  public final TextView txtPositive;

  /**
   * The local field count sizes ViewDataBinding's table of observed fields, and each view is
   * assigned to its final field here.
   */
  protected FragmentSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frmImageParent, ImageView imgAcceptImage, ImageView imgClose, ImageView imgDeclineImage, ImageView imgDialog, LinearLayout linAccept, LinearLayout linDecline, TextView txtDialogDescription, TextView txtDialogTitle, TextView txtNegative, TextView txtPositive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frmImageParent = frmImageParent;
    this.imgAcceptImage = imgAcceptImage;
    this.imgClose = imgClose;
    this.imgDeclineImage = imgDeclineImage;
    this.imgDialog = imgDialog;
    this.linAccept = linAccept;
    this.linDecline = linDecline;
    this.txtDialogDescription = txtDialogDescription;
    this.txtDialogTitle = txtDialogTitle;
    this.txtNegative = txtNegative;
    this.txtPositive = txtPositive;
  }

  public abstract void setSurveyDialogViewModel(@Nullable SurveyDialogViewModel surveyDialogViewModel);

  @Nullable
  public SurveyDialogViewModel getSurveyDialogViewModel() {
    return mSurveyDialogViewModel;
  }

  /**
   * With attachToRoot true, the new view is added to root. With false, root, which may be null,
   * only lends layout parameters.
   */
  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The Object component is handed unchanged to inflateInternal with the layout id.
   */
  @NonNull
  @Deprecated
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentSurveyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_survey, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and no attachment, so the root view has no parent layout parameters yet.
   */
  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentSurveyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_survey, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_survey layout, because binding works over
   * its existing child views.
   */
  @NonNull
  public static FragmentSurveyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSurveyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSurveyBinding)bind(component, view, R.layout.fragment_survey);
  }
}
