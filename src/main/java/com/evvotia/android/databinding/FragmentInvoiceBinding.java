/*
 * Exposes every view that the binding tracks in the fragment_invoice layout as a typed field,
 * along with one bindable InvoiceViewModel slot. Callers get an instance only through the static
 * inflate or bind methods. These pass the layout id and a binding component into ViewDataBinding,
 * which builds the concrete subclass that supplies the views. The view fields are assigned once in
 * the constructor and never change. The view model is the only mutable state: the abstract setter
 * writes it and the getter reads it back.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvotia.android.R;
import com.evvotia.android.viewmodel.InvoiceViewModel;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class FragmentInvoiceBinding extends ViewDataBinding {
  /**
   * Starts null; getInvoiceViewModel returns whatever the subclass setter last stored here.
   */
  @Bindable
  protected InvoiceViewModel mInvoiceViewModel;

  /**
   * Each view field below is final and marked non-null; it holds the view the subclass pulled from
   * the inflated layout and passed up through the constructor.
   */
  @NonNull
  public final CardView crdStrikeThroughSpanMonthlyOldPrice;

  @NonNull
  public final CardView crdStrikeThroughSpanTotalOldPrice;

  @NonNull
  public final FrameLayout frmOldMonthlyPrice;

  @NonNull
  public final FrameLayout frmOldTotalPrice;

  @NonNull
  public final FrameLayout frmParentBottomSheet;

  @NonNull
  public final FrameLayout frmPayment;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imgOldPriceArrow;

  @NonNull
  public final LinearLayout liMonthlyPricesTextViews;

  @NonNull
  public final LinearLayout liOldMonthlyPricesTextViews;

  @NonNull
  public final LinearLayout liOldTotalPriceTextViews;

  @NonNull
  public final LinearLayout linFinalPrice;

  @NonNull
  public final LinearLayout linMonthlyPricesParent;

  @NonNull
  public final LinearLayout linOldMonthlyPrice;

  @NonNull
  public final AVLoadingIndicatorView prgPaymentButton;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView txtFinalMonthlyPrice;

  @NonNull
  public final TextView txtFinalMonthlyPriceUnit;

  @NonNull
  public final TextView txtFinalPriceTitle;

  @NonNull
  public final TextView txtInvoiceSubtitle;

  @NonNull
  public final TextView txtInvoiceTitle;

  @NonNull
  public final TextView txtOldMonthlyPrice;

  @NonNull
  public final TextView txtOldMonthlyPriceUnit;

  @NonNull
  public final TextView txtOldTotalPrice;

  @NonNull
  public final TextView txtOldTotalPriceUnit;

  @NonNull
  public final TextView txtPayment;

  @NonNull
  public final TextView txtPerMonthTitle;

  @NonNull
  public final TextView txtTermsAndUse;

  @NonNull
  public final TextView txtTotalFinalPrice;

  @NonNull
  public final TextView txtTotalFinalPriceUnit;

  /**
   * Views arrive by position, so this parameter order must match the argument order in the
   * subclass call exactly; many parameters share a type, such as the TextViews, so a swap would
   * still compile but wire the wrong view to a field.
   */
  protected FragmentInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView crdStrikeThroughSpanMonthlyOldPrice, CardView crdStrikeThroughSpanTotalOldPrice,
      FrameLayout frmOldMonthlyPrice, FrameLayout frmOldTotalPrice,
      FrameLayout frmParentBottomSheet, FrameLayout frmPayment, ImageView imageView7,
      ImageView imgOldPriceArrow, LinearLayout liMonthlyPricesTextViews,
      LinearLayout liOldMonthlyPricesTextViews, LinearLayout liOldTotalPriceTextViews,
      LinearLayout linFinalPrice, LinearLayout linMonthlyPricesParent,
      LinearLayout linOldMonthlyPrice, AVLoadingIndicatorView prgPaymentButton,
      ImageView toolbarBack, TextView txtFinalMonthlyPrice, TextView txtFinalMonthlyPriceUnit,
      TextView txtFinalPriceTitle, TextView txtInvoiceSubtitle, TextView txtInvoiceTitle,
      TextView txtOldMonthlyPrice, TextView txtOldMonthlyPriceUnit, TextView txtOldTotalPrice,
      TextView txtOldTotalPriceUnit, TextView txtPayment, TextView txtPerMonthTitle,
      TextView txtTermsAndUse, TextView txtTotalFinalPrice, TextView txtTotalFinalPriceUnit) {
    // The base class is set up first with the component, the root view and the count of observed
    // local fields, before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.crdStrikeThroughSpanMonthlyOldPrice = crdStrikeThroughSpanMonthlyOldPrice;
    this.crdStrikeThroughSpanTotalOldPrice = crdStrikeThroughSpanTotalOldPrice;
    this.frmOldMonthlyPrice = frmOldMonthlyPrice;
    this.frmOldTotalPrice = frmOldTotalPrice;
    this.frmParentBottomSheet = frmParentBottomSheet;
    this.frmPayment = frmPayment;
    this.imageView7 = imageView7;
    this.imgOldPriceArrow = imgOldPriceArrow;
    this.liMonthlyPricesTextViews = liMonthlyPricesTextViews;
    this.liOldMonthlyPricesTextViews = liOldMonthlyPricesTextViews;
    this.liOldTotalPriceTextViews = liOldTotalPriceTextViews;
    this.linFinalPrice = linFinalPrice;
    this.linMonthlyPricesParent = linMonthlyPricesParent;
    this.linOldMonthlyPrice = linOldMonthlyPrice;
    this.prgPaymentButton = prgPaymentButton;
    this.toolbarBack = toolbarBack;
    this.txtFinalMonthlyPrice = txtFinalMonthlyPrice;
    this.txtFinalMonthlyPriceUnit = txtFinalMonthlyPriceUnit;
    this.txtFinalPriceTitle = txtFinalPriceTitle;
    this.txtInvoiceSubtitle = txtInvoiceSubtitle;
    this.txtInvoiceTitle = txtInvoiceTitle;
    this.txtOldMonthlyPrice = txtOldMonthlyPrice;
    this.txtOldMonthlyPriceUnit = txtOldMonthlyPriceUnit;
    this.txtOldTotalPrice = txtOldTotalPrice;
    this.txtOldTotalPriceUnit = txtOldTotalPriceUnit;
    this.txtPayment = txtPayment;
    this.txtPerMonthTitle = txtPerMonthTitle;
    this.txtTermsAndUse = txtTermsAndUse;
    this.txtTotalFinalPrice = txtTotalFinalPrice;
    this.txtTotalFinalPriceUnit = txtTotalFinalPriceUnit;
  }

  /**
   * Implemented by the subclass; the getter below only returns the stored reference.
   */
  public abstract void setInvoiceViewModel(@Nullable InvoiceViewModel invoiceViewModel);

  @Nullable
  public InvoiceViewModel getInvoiceViewModel() {
    return mInvoiceViewModel;
  }

  @NonNull
  public static FragmentInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, so this gives the same result as calling the
    // four-argument overload with that default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root, otherwise root only supplies layout
    // params; the binding type is chosen from the fragment_invoice layout id.
    return ViewDataBinding.<FragmentInvoiceBinding>inflateInternal(inflater, R.layout.fragment_invoice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component delegation as above, for callers with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the returned root view is detached and has no
    // parent layout params; the caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentInvoiceBinding>inflateInternal(inflater, R.layout.fragment_invoice, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, using the default
   * component.
   */
  public static FragmentInvoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInvoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from a fragment_invoice inflation; the cast assumes the binding found for
    // it is of this type.
    return (FragmentInvoiceBinding)bind(component, view, R.layout.fragment_invoice);
  }
}
