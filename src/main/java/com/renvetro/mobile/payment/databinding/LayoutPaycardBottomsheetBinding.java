/*
 * Declares the nineteen views of the card-payment amount sheet and nothing else. It has no layout
 * variables, so a caller only inflates or binds it and then works on the views directly. Factories
 * delegate to ViewDataBinding with R.layout.layout_paycard_bottomsheet, and the component-free
 * ones use DataBindingUtil's default component. The subclass resolves the views and hands them to
 * the constructor in field order.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.renvetro.mobile.framework.ui.views.CitiPaymentBanner;

import com.renvetro.mobile.payment.R;

/**
 * Typed holder for the views of layout_paycard_bottomsheet, the card-payment amount sheet of PayCardBottomSheet: title, balances and amount rows, the EPP banner and the payment-information panel.
 */
public abstract class LayoutPaycardBottomsheetBinding extends ViewDataBinding {
  /**
   * The banner, layouts and rows below are plain views; this class sets no text or visibility on
   * them.
   */
  @NonNull
  public final CitiPaymentBanner eppBanner;

  @NonNull
  public final LinearLayout layoutCcPaymentInfoBottomSheet;

  @NonNull
  public final LinearLayout llSubBottomSheetParent;

  @NonNull
  public final RelativeLayout rlCardSheetAmt;

  @NonNull
  public final RelativeLayout rlCardSheetCurrentBal;

  @NonNull
  public final RelativeLayout rlCardSheetMiniAmt;

  @NonNull
  public final RelativeLayout rlCardSheetStmtBal;

  @NonNull
  public final RelativeLayout rlCardSheetTitle;

  /**
   * separatorBanner and separatorStmtBal are typed as plain View, so only View methods such as
   * setVisibility are available without a cast.
   */
  @NonNull
  public final View separatorBanner;

  @NonNull
  public final View separatorStmtBal;

  /**
   * Field and constructor order is alphabetical by id, and the subclass passes slots 1 to 19 in
   * that same order. Adding a view means keeping the fields, the constructor and the slot mapping
   * in step.
   */
  @NonNull
  public final TextView txtCurrentBal;

  @NonNull
  public final TextView txtCurrentBalanceValue;

  @NonNull
  public final TextView txtMinAmt;

  @NonNull
  public final TextView txtMinAmtValue;

  @NonNull
  public final TextView txtOtherAmt;

  @NonNull
  public final TextView txtStmtBal;

  @NonNull
  public final TextView txtStmtBalanceValue;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Parameters arrive in the same alphabetical order as the fields. A swap between two views of
   * the same type, such as two TextViews, would compile and wire the wrong view.
   */
  protected LayoutPaycardBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiPaymentBanner eppBanner, LinearLayout layoutCcPaymentInfoBottomSheet, LinearLayout llSubBottomSheetParent, RelativeLayout rlCardSheetAmt, RelativeLayout rlCardSheetCurrentBal, RelativeLayout rlCardSheetMiniAmt, RelativeLayout rlCardSheetStmtBal, RelativeLayout rlCardSheetTitle, View separatorBanner, View separatorStmtBal, TextView txtCurrentBal, TextView txtCurrentBalanceValue, TextView txtMinAmt, TextView txtMinAmtValue, TextView txtOtherAmt, TextView txtStmtBal, TextView txtStmtBalanceValue, TextView txtSubtitle, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eppBanner = eppBanner;
    this.layoutCcPaymentInfoBottomSheet = layoutCcPaymentInfoBottomSheet;
    this.llSubBottomSheetParent = llSubBottomSheetParent;
    this.rlCardSheetAmt = rlCardSheetAmt;
    this.rlCardSheetCurrentBal = rlCardSheetCurrentBal;
    this.rlCardSheetMiniAmt = rlCardSheetMiniAmt;
    this.rlCardSheetStmtBal = rlCardSheetStmtBal;
    this.rlCardSheetTitle = rlCardSheetTitle;
    this.separatorBanner = separatorBanner;
    this.separatorStmtBal = separatorStmtBal;
    this.txtCurrentBal = txtCurrentBal;
    this.txtCurrentBalanceValue = txtCurrentBalanceValue;
    this.txtMinAmt = txtMinAmt;
    this.txtMinAmtValue = txtMinAmtValue;
    this.txtOtherAmt = txtOtherAmt;
    this.txtStmtBal = txtStmtBal;
    this.txtStmtBalanceValue = txtStmtBalanceValue;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static LayoutPaycardBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPaycardBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its layout_ attributes get no
    // LayoutParams until it is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPaycardBottomsheetBinding bind(@NonNull View view) {
    // Expects the root view of an inflated layout_paycard_bottomsheet.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPaycardBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot to the inflater unchanged.
    return ViewDataBinding.<LayoutPaycardBottomsheetBinding>inflateInternal(inflater, R.layout.layout_paycard_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutPaycardBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPaycardBottomsheetBinding>inflateInternal(inflater, R.layout.layout_paycard_bottomsheet, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutPaycardBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this class's subclass.
    return (LayoutPaycardBottomsheetBinding)bind(component, view, R.layout.layout_paycard_bottomsheet);
  }
}
