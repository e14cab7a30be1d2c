/*
 * Holds typed references to the views of the fragment_pay_base_review_confirm layout, plus the
 * PaymentViewModel2 bound to it, on top of the androidx data binding ViewDataBinding base. The
 * static inflate and bind factories all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that same layout id. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The protected constructor receives each view already
 * found and stores it in a final field, so those references stay fixed for the life of the
 * binding. Storing the view model is left to the concrete subclass through setViewModel, while
 * getViewModel only reads the shared mViewModel field.
 */
package com.renvetro.mobile.payment.databinding;

import app.payment.viewmodel.PaymentViewModel2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.kotlin.ChipView;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyConversionInputlayout;

/**
 * Abstract, so callers get instances only through the static inflate and bind methods below, which
 * return the concrete subclass the data binding runtime creates for this layout.
 */
public abstract class FragmentPayBaseReviewConfirmBinding extends ViewDataBinding {
  /**
   * Typed as a nested binding rather than a View, so the included layout's views are reached
   * through this object's own fields, not by casting.
   */
  @NonNull
  public final LayoutEangbaoViewBinding angbaoContainer;

  @NonNull
  public final TextView approvalCodeFieldlabel;

  @NonNull
  public final TextView approvalCodeFieldvalue;

  @NonNull
  public final TextView billRefNumFieldlabel;

  @NonNull
  public final TextView billRefNumFieldvalue;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CurrencyConversionInputlayout currencyConversionHolder;

  @NonNull
  public final TextView customerNumFieldlabel;

  @NonNull
  public final TextView customerNumFieldvalue;

  @NonNull
  public final View dividerHeight;

  @NonNull
  public final TextView fieldlabel;

  @NonNull
  public final TextView fieldvalue;

  @NonNull
  public final View fromFieldDivider;

  @NonNull
  public final ProgressBar fxProgress1;

  @NonNull
  public final TextView guidelinesTxtView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final CitiHeaderView headerLayout;

  @NonNull
  public final ImageView imgPaymentLogo;

  /**
   * Declared as plain View, unlike the TextView and layout fields around it, so code that needs a
   * specific widget type from it must cast or look up its children itself.
   */
  @NonNull
  public final View incLayoutMsg;

  @NonNull
  public final View incLayoutReference;

  /**
   * A nested binding, distinct from the llReviewConfirmQrisItemData LinearLayout field further
   * down; changing one reference does nothing to the other.
   */
  @NonNull
  public final LayoutReviewConfirmQrisItemDateBinding includeReviewConfirmQrisItemData;

  @NonNull
  public final TextView installmentNumFieldlabel;

  @NonNull
  public final TextView installmentNumFieldvalue;

  @NonNull
  public final View layoutFrom;

  @NonNull
  public final View layoutHybridAddress;

  @NonNull
  public final View layoutTo;

  @NonNull
  public final View layoutYouSend;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llApprovalCode;

  @NonNull
  public final LinearLayout llBillRefNum;

  @NonNull
  public final LinearLayout llContactDetails;

  @NonNull
  public final LinearLayout llCustomerNum;

  @NonNull
  public final LinearLayout llInstallmentNum;

  @NonNull
  public final LinearLayout llParentContentHolder;

  @NonNull
  public final LinearLayout llParentReviewHolder;

  @NonNull
  public final LinearLayout llPaynowPayButton;

  @NonNull
  public final LinearLayout llPaynowPayButtonScroll;

  @NonNull
  public final RelativeLayout llRedpacketLayer;

  @NonNull
  public final View llRedpacketReviewItem;

  @NonNull
  public final View llRefreshReviewConfirm;

  @NonNull
  public final LinearLayout llReviewConfirmQrisItemData;

  @NonNull
  public final LinearLayout llReviewItems;

  @NonNull
  public final TextView maskedPayeeFullName;

  @NonNull
  public final TextView minAmountDueOnField;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView paynowBillRefNumber;

  @NonNull
  public final TextView paynowContactDeviceName;

  @NonNull
  public final TextView paynowContactDeviceNameForID;

  @NonNull
  public final TextView paynowContactNumber;

  /**
   * paynowPayButton and paynowPayButtonScroll are separate CitiButton instances inside separate
   * holders (llPaynowPayButton and llPaynowPayButtonScroll); nothing in this class mirrors text,
   * state or listeners from one to the other.
   */
  @NonNull
  public final CitiButton paynowPayButton;

  @NonNull
  public final CitiButton paynowPayButtonScroll;

  @NonNull
  public final View redpacketBgFillerView;

  @NonNull
  public final CitiButton refreshPayButton;

  @NonNull
  public final TextView remainingStatementBalanceField;

  @NonNull
  public final View reviewConfirmRemarks;

  @NonNull
  public final RelativeLayout rlAccountParent;

  @NonNull
  public final RelativeLayout rlBillType;

  @NonNull
  public final RelativeLayout rlBillamoumtItem;

  @NonNull
  public final RelativeLayout rlCorrespondentFee;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final RelativeLayout rlDueDate;

  @NonNull
  public final RelativeLayout rlFeeItem;

  @NonNull
  public final RelativeLayout rlFees;

  @NonNull
  public final RelativeLayout rlFeesAmount;

  @NonNull
  public final RelativeLayout rlFxLayout;

  @NonNull
  public final RelativeLayout rlIsPayeeList;

  @NonNull
  public final RelativeLayout rlIsPayeeListWl;

  @NonNull
  public final RelativeLayout rlIsRecurring;

  @NonNull
  public final RelativeLayout rlNickname;

  @NonNull
  public final RelativeLayout rlParentFrom;

  @NonNull
  public final RelativeLayout rlParentHybridAddress;

  @NonNull
  public final RelativeLayout rlParentMessage;

  @NonNull
  public final RelativeLayout rlParentReference;

  @NonNull
  public final RelativeLayout rlParentTnc;

  @NonNull
  public final RelativeLayout rlParentTo;

  @NonNull
  public final RelativeLayout rlParentYouSend;

  @NonNull
  public final RelativeLayout rlPot;

  @NonNull
  public final RelativeLayout rlRemarks;

  @NonNull
  public final RelativeLayout rlRoutingCode;

  @NonNull
  public final RelativeLayout rlSetRepeat;

  @NonNull
  public final View rlVocodeItem;

  @NonNull
  public final RelativeLayout rlWindowPeriod;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView timerTextView;

  @NonNull
  public final TextView tncTextview;

  @NonNull
  public final ChipView toAccountGWalletChip;

  @NonNull
  public final TextView toAccountName;

  @NonNull
  public final TextView toAccountNameGWallet;

  @NonNull
  public final TextView transAmt;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtAmountTip;

  @NonNull
  public final TextView txtPackname;

  @NonNull
  public final TextView txtQrExpiryDate;

  @NonNull
  public final TextView txtTo;

  @NonNull
  public final View viewDividerHeight;

  @Bindable
  protected PaymentViewModel2 mViewModel;

  /**
   * Takes every view as an argument instead of looking them up, so the caller must pass them in
   * exactly this parameter order; with so many TextView and RelativeLayout parameters in a row, a
   * swapped pair still compiles but wires the wrong widget to a field.
   */
  protected FragmentPayBaseReviewConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutEangbaoViewBinding angbaoContainer,
      TextView approvalCodeFieldlabel, TextView approvalCodeFieldvalue,
      TextView billRefNumFieldlabel, TextView billRefNumFieldvalue, LinearLayout contentLayout,
      CurrencyConversionInputlayout currencyConversionHolder, TextView customerNumFieldlabel,
      TextView customerNumFieldvalue, View dividerHeight, TextView fieldlabel, TextView fieldvalue,
      View fromFieldDivider, ProgressBar fxProgress1, TextView guidelinesTxtView,
      ConstraintLayout header, CitiHeaderView headerLayout, ImageView imgPaymentLogo,
      View incLayoutMsg, View incLayoutReference,
      LayoutReviewConfirmQrisItemDateBinding includeReviewConfirmQrisItemData,
      TextView installmentNumFieldlabel, TextView installmentNumFieldvalue, View layoutFrom,
      View layoutHybridAddress, View layoutTo, View layoutYouSend, LinearLayout llAddress,
      LinearLayout llApprovalCode, LinearLayout llBillRefNum, LinearLayout llContactDetails,
      LinearLayout llCustomerNum, LinearLayout llInstallmentNum,
      LinearLayout llParentContentHolder, LinearLayout llParentReviewHolder,
      LinearLayout llPaynowPayButton, LinearLayout llPaynowPayButtonScroll,
      RelativeLayout llRedpacketLayer, View llRedpacketReviewItem, View llRefreshReviewConfirm,
      LinearLayout llReviewConfirmQrisItemData, LinearLayout llReviewItems,
      TextView maskedPayeeFullName, TextView minAmountDueOnField, RelativeLayout parent,
      TextView paynowBillRefNumber, TextView paynowContactDeviceName,
      TextView paynowContactDeviceNameForID, TextView paynowContactNumber,
      CitiButton paynowPayButton, CitiButton paynowPayButtonScroll, View redpacketBgFillerView,
      CitiButton refreshPayButton, TextView remainingStatementBalanceField, View reviewConfirmRemarks,
      RelativeLayout rlAccountParent, RelativeLayout rlBillType, RelativeLayout rlBillamoumtItem,
      RelativeLayout rlCorrespondentFee, RelativeLayout rlDate, RelativeLayout rlDueDate,
      RelativeLayout rlFeeItem, RelativeLayout rlFees, RelativeLayout rlFeesAmount,
      RelativeLayout rlFxLayout, RelativeLayout rlIsPayeeList, RelativeLayout rlIsPayeeListWl,
      RelativeLayout rlIsRecurring, RelativeLayout rlNickname, RelativeLayout rlParentFrom,
      RelativeLayout rlParentHybridAddress, RelativeLayout rlParentMessage,
      RelativeLayout rlParentReference, RelativeLayout rlParentTnc, RelativeLayout rlParentTo,
      RelativeLayout rlParentYouSend, RelativeLayout rlPot, RelativeLayout rlRemarks,
      RelativeLayout rlRoutingCode, RelativeLayout rlSetRepeat, View rlVocodeItem,
      RelativeLayout rlWindowPeriod, ScrollView scrollView, TextView timerTextView,
      TextView tncTextview, ChipView toAccountGWalletChip, TextView toAccountName,
      TextView toAccountNameGWallet, TextView transAmt, TextView txtAddress, TextView txtAmountTip,
      TextView txtPackname, TextView txtQrExpiryDate, TextView txtTo, View viewDividerHeight) {
    // Must come first, as Java requires for a super call; _localFieldCount tells ViewDataBinding
    // how many observable fields this binding tracks, and _root becomes the view that getRoot()
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies a reference into a final field, so no later code can swap a view; the
    // @NonNull annotations are not checked at run time, so a null passed in would be stored as
    // null.
    this.angbaoContainer = angbaoContainer;
    this.approvalCodeFieldlabel = approvalCodeFieldlabel;
    this.approvalCodeFieldvalue = approvalCodeFieldvalue;
    this.billRefNumFieldlabel = billRefNumFieldlabel;
    this.billRefNumFieldvalue = billRefNumFieldvalue;
    this.contentLayout = contentLayout;
    this.currencyConversionHolder = currencyConversionHolder;
    this.customerNumFieldlabel = customerNumFieldlabel;
    this.customerNumFieldvalue = customerNumFieldvalue;
    this.dividerHeight = dividerHeight;
    this.fieldlabel = fieldlabel;
    this.fieldvalue = fieldvalue;
    this.fromFieldDivider = fromFieldDivider;
    this.fxProgress1 = fxProgress1;
    this.guidelinesTxtView = guidelinesTxtView;
    this.header = header;
    this.headerLayout = headerLayout;
    this.imgPaymentLogo = imgPaymentLogo;
    this.incLayoutMsg = incLayoutMsg;
    this.incLayoutReference = incLayoutReference;
    this.includeReviewConfirmQrisItemData = includeReviewConfirmQrisItemData;
    this.installmentNumFieldlabel = installmentNumFieldlabel;
    this.installmentNumFieldvalue = installmentNumFieldvalue;
    this.layoutFrom = layoutFrom;
    this.layoutHybridAddress = layoutHybridAddress;
    this.layoutTo = layoutTo;
    this.layoutYouSend = layoutYouSend;
    this.llAddress = llAddress;
    this.llApprovalCode = llApprovalCode;
    this.llBillRefNum = llBillRefNum;
    this.llContactDetails = llContactDetails;
    this.llCustomerNum = llCustomerNum;
    this.llInstallmentNum = llInstallmentNum;
    this.llParentContentHolder = llParentContentHolder;
    this.llParentReviewHolder = llParentReviewHolder;
    this.llPaynowPayButton = llPaynowPayButton;
    this.llPaynowPayButtonScroll = llPaynowPayButtonScroll;
    this.llRedpacketLayer = llRedpacketLayer;
    this.llRedpacketReviewItem = llRedpacketReviewItem;
    this.llRefreshReviewConfirm = llRefreshReviewConfirm;
    this.llReviewConfirmQrisItemData = llReviewConfirmQrisItemData;
    this.llReviewItems = llReviewItems;
    this.maskedPayeeFullName = maskedPayeeFullName;
    this.minAmountDueOnField = minAmountDueOnField;
    this.parent = parent;
    this.paynowBillRefNumber = paynowBillRefNumber;
    this.paynowContactDeviceName = paynowContactDeviceName;
    this.paynowContactDeviceNameForID = paynowContactDeviceNameForID;
    this.paynowContactNumber = paynowContactNumber;
    this.paynowPayButton = paynowPayButton;
    this.paynowPayButtonScroll = paynowPayButtonScroll;
    this.redpacketBgFillerView = redpacketBgFillerView;
    this.refreshPayButton = refreshPayButton;
    this.remainingStatementBalanceField = remainingStatementBalanceField;
    this.reviewConfirmRemarks = reviewConfirmRemarks;
    this.rlAccountParent = rlAccountParent;
    this.rlBillType = rlBillType;
    this.rlBillamoumtItem = rlBillamoumtItem;
    this.rlCorrespondentFee = rlCorrespondentFee;
    this.rlDate = rlDate;
    this.rlDueDate = rlDueDate;
    this.rlFeeItem = rlFeeItem;
    this.rlFees = rlFees;
    this.rlFeesAmount = rlFeesAmount;
    this.rlFxLayout = rlFxLayout;
    this.rlIsPayeeList = rlIsPayeeList;
    this.rlIsPayeeListWl = rlIsPayeeListWl;
    this.rlIsRecurring = rlIsRecurring;
    this.rlNickname = rlNickname;
    this.rlParentFrom = rlParentFrom;
    this.rlParentHybridAddress = rlParentHybridAddress;
    this.rlParentMessage = rlParentMessage;
    this.rlParentReference = rlParentReference;
    this.rlParentTnc = rlParentTnc;
    this.rlParentTo = rlParentTo;
    this.rlParentYouSend = rlParentYouSend;
    this.rlPot = rlPot;
    this.rlRemarks = rlRemarks;
    this.rlRoutingCode = rlRoutingCode;
    this.rlSetRepeat = rlSetRepeat;
    this.rlVocodeItem = rlVocodeItem;
    this.rlWindowPeriod = rlWindowPeriod;
    this.scrollView = scrollView;
    this.timerTextView = timerTextView;
    this.tncTextview = tncTextview;
    this.toAccountGWalletChip = toAccountGWalletChip;
    this.toAccountName = toAccountName;
    this.toAccountNameGWallet = toAccountNameGWallet;
    this.transAmt = transAmt;
    this.txtAddress = txtAddress;
    this.txtAmountTip = txtAmountTip;
    this.txtPackname = txtPackname;
    this.txtQrExpiryDate = txtQrExpiryDate;
    this.txtTo = txtTo;
    this.viewDividerHeight = viewDividerHeight;
  }

  /**
   * getViewModel reads only mViewModel, so the subclass's implementation must store the value in
   * that field for the getter to return it; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable PaymentViewModel2 viewModel);

  /**
   * Reads the field directly with no fallback, so it returns null whenever no view model has been
   * stored or null was the last value set.
   */
  @Nullable
  public PaymentViewModel2 getViewModel() {
    return mViewModel;
  }

  /**
   * Public entry for inflating under a parent: root is required here, unlike in the deprecated
   * overload it delegates to, and attachToRoot decides whether the new view is added to root at
   * once or only takes root's layout parameters.
   */
  @NonNull
  public static FragmentPayBaseReviewConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one;
    // DataBindingUtil.getDefaultComponent() may return null when no default component has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent at all, so the returned root carries no layout parameters from a
   * parent and is not attached; the caller must add it to a view hierarchy.
   */
  @NonNull
  public static FragmentPayBaseReviewConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload, which fixes root to null and attachToRoot
    // to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component; the three-argument inflate above
   * ends up here, and the one-argument inflate ends in the sibling below.
   */
  @NonNull
  @Deprecated
  public static FragmentPayBaseReviewConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout id and returns its binding; this call and the one
    // in the sibling overload must name the same layout id, or the overloads would inflate
    // different layouts under one binding type.
    return ViewDataBinding.<FragmentPayBaseReviewConfirmBinding>inflateInternal(inflater, AppResources.layout.fragment_pay_base_review_confirm, root, attachToRoot, component);
  }

  /**
   * Deprecated overload for inflating without a parent while still choosing the binding component.
   */
  @NonNull
  @Deprecated
  public static FragmentPayBaseReviewConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflateInternal call with root null and attachToRoot false, which is why this overload
    // needs no ViewGroup or attach flag.
    return ViewDataBinding.<FragmentPayBaseReviewConfirmBinding>inflateInternal(inflater, AppResources.layout.fragment_pay_base_review_confirm, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new one, using the default
   * component just as the non-deprecated inflate overloads do.
   */
  public static FragmentPayBaseReviewConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form of bind that lets the caller choose the binding component.
   */
  @Deprecated
  public static FragmentPayBaseReviewConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding; the layout id tells the
    // runtime which binding class to build, so the view passed in should be the root of this same
    // layout.
    return (FragmentPayBaseReviewConfirmBinding)bind(component, view, AppResources.layout.fragment_pay_base_review_confirm);
  }
}
