/*
 * Holds typed references to the views of the fragment_paybase_summery layout, plus a bindable
 * PaymentConfirmViewModel, so a fragment can reach its summary-screen widgets without looking each
 * one up. Callers get an instance through the static inflate or bind factories. Each factory
 * passes the layout resource id and either a supplied component or the default binding component
 * to ViewDataBinding. The constructor receives every view already resolved and stores each one in
 * a final field, so the references stay fixed for the life of the binding. The view model is the
 * one mutable piece of state: a concrete subclass writes it through the abstract setViewModel, and
 * getViewModel reads it back.
 */
package com.renvetro.mobile.payment.databinding;

import app.payment.viewmodel.PaymentConfirmViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.kotlin.ChipView;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.AppResources;

/**
 * The class is abstract because setViewModel has no body here. The constructor is protected, so
 * code outside this package and its subclasses gets instances from the static factories at the
 * bottom instead of calling new.
 */
public abstract class FragmentPaybaseSummeryBinding extends ViewDataBinding {
  @NonNull
  public final View belowFromAbovePayee;

  @NonNull
  public final View belowMessageLine;

  @NonNull
  public final View belowReferenceLine;

  @NonNull
  public final View belowTransferLine;

  @NonNull
  public final View belowTransferTypeLine;

  @NonNull
  public final TextView billReferenceNumber;

  @NonNull
  public final TextView billReferenceNumberForID;

  @NonNull
  public final CitiButton btnDone;

  @NonNull
  public final CitiButton btnShare;

  @NonNull
  public final ChipView chipAccountGwalletStatus;

  @NonNull
  public final CitiConfirmationView confirmationView;

  /**
   * Declared with the ScrollView type, so scrolling calls such as scrollTo or fullScroll work on
   * this field without a cast.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout contentHolder;

  /**
   * Typed as plain View rather than a concrete widget, so only View members such as setVisibility
   * are reachable without a cast. The same holds for the other View-typed fields, such as
   * errorIncludeRefresh, incLayoutReferenceFast, llPaymentRefItems and llRefreshPaybaseSummary.
   */
  @NonNull
  public final View errorInclude;

  @NonNull
  public final View errorIncludeRefresh;

  @NonNull
  public final CitiHeaderView headerLayout;

  @NonNull
  public final ImageView icShowmore;

  @NonNull
  public final View incLayoutReferenceFast;

  /**
   * Unlike its neighbours, this field holds a binding object rather than a view. Views inside that
   * included section are reached through that binding's own members, not through fields of this
   * class.
   */
  @NonNull
  public final LayoutQrisSummaryBinding includeQrisSummary;

  @NonNull
  public final ImageView ivOskoLogo;

  @NonNull
  public final View lineAboveMessageMemo;

  @NonNull
  public final View lineCardhoder;

  @NonNull
  public final LinearLayout llParentApprovedCodeForID;

  @NonNull
  public final LinearLayout llParentBillRef;

  @NonNull
  public final LinearLayout llParentBillRefForID;

  @NonNull
  public final LinearLayout llParentBillRefNumForID;

  @NonNull
  public final LinearLayout llParentBillamountFeeForID;

  @NonNull
  public final LinearLayout llParentBillamountFeePrepaidForID;

  @NonNull
  public final LinearLayout llParentCardhodlerNum;

  @NonNull
  public final LinearLayout llParentContentHolder;

  @NonNull
  public final LinearLayout llParentCustomerNumForID;

  @NonNull
  public final LinearLayout llParentInstallmentNumForID;

  @NonNull
  public final LinearLayout llParentInstitutionBankNameForID;

  @NonNull
  public final LinearLayout llParentNotesPostPaid;

  @NonNull
  public final LinearLayout llParentPostpaidLayout;

  @NonNull
  public final LinearLayout llParentPrepaidLayout;

  @NonNull
  public final LinearLayout llParentRecepientForID;

  @NonNull
  public final View llPaymentRefItems;

  @NonNull
  public final LinearLayout llQrisSummary;

  @NonNull
  public final LinearLayout llRecepientOrigna;

  @NonNull
  public final LinearLayout llRefreshButtons;

  @NonNull
  public final View llRefreshPaybaseSummary;

  @NonNull
  public final LinearLayout llSubContentHolder;

  @NonNull
  public final LinearLayout llTransferDate;

  @NonNull
  public final TextView notesPostPaid;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final LinearLayout parentSubLayout;

  @NonNull
  public final TextView paymentStatusDesc;

  @NonNull
  public final TextView paymentStatusTitle;

  @NonNull
  public final View pendingDiver;

  @NonNull
  public final ImageView redpacketCardHolder;

  @NonNull
  public final LinearLayout redpacketContentHolder;

  @NonNull
  public final RelativeLayout rlBillType;

  @NonNull
  public final RelativeLayout rlParentFrom;

  @NonNull
  public final LinearLayout rlParentLayoutTick;

  @NonNull
  public final RelativeLayout rlParentMessage;

  @NonNull
  public final LinearLayout rlParentPot;

  @NonNull
  public final RelativeLayout rlParentSaveDefaultAC;

  @NonNull
  public final LinearLayout rlParentSavedToPayee;

  @NonNull
  public final LinearLayout rlParentSubpot;

  @NonNull
  public final TextView saveDefaultPayeeError;

  @NonNull
  public final TextView savePayeeError;

  @NonNull
  public final View savepayeeDiver;

  @NonNull
  public final LinearLayout showlessContainer;

  @NonNull
  public final ConstraintLayout showmoreControl;

  @NonNull
  public final LinearLayout showmorecontainter;

  @NonNull
  public final AppCompatImageView tickImage;

  @NonNull
  public final FrameLayout tickLayout;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView txtAccountInfo;

  @NonNull
  public final TextView txtAccountOrphoneNum;

  @NonNull
  public final TextView txtBillReference;

  @NonNull
  public final TextView txtBillReferenceLbForID;

  @NonNull
  public final TextView txtBillTypeLbl;

  @NonNull
  public final TextView txtBillTypeValue;

  @NonNull
  public final TextView txtBillamountForID;

  @NonNull
  public final TextView txtBillamountLbForID;

  @NonNull
  public final TextView txtBillamountLbPrepaidForID;

  @NonNull
  public final TextView txtBillamountPrepaidForID;

  @NonNull
  public final TextView txtCardholderNumberForID;

  @NonNull
  public final TextView txtConversionRate;

  @NonNull
  public final TextView txtDefaultAccountInfo;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtFeeForID;

  @NonNull
  public final TextView txtFeeLbForID;

  @NonNull
  public final TextView txtFeeLbPrepaidForID;

  @NonNull
  public final TextView txtFeePrepaidForID;

  @NonNull
  public final TextView txtFrom;

  @NonNull
  public final TextView txtInfoLblForID;

  @NonNull
  public final TextView txtInfoMessageForID;

  @NonNull
  public final TextView txtInstitutionBankName;

  @NonNull
  public final TextView txtLbAccountOrphoneNum;

  @NonNull
  public final TextView txtLbApprovedCodeForID;

  @NonNull
  public final TextView txtLbBillRefForID;

  @NonNull
  public final TextView txtLbCardholderNumberForID;

  @NonNull
  public final TextView txtLbCustomerNumForID;

  @NonNull
  public final TextView txtLbInstallmentNumForID;

  @NonNull
  public final TextView txtLbInstitutionBankName;

  @NonNull
  public final TextView txtLbOnCitiMobile;

  @NonNull
  public final TextView txtLbRecepientDetailForID;

  @NonNull
  public final TextView txtLbTerminalLocation;

  @NonNull
  public final TextView txtMessageLbl;

  @NonNull
  public final TextView txtMessageValue;

  @NonNull
  public final TextView txtNotesPostPaid;

  @NonNull
  public final TextView txtPot;

  @NonNull
  public final TextView txtPotDetails;

  @NonNull
  public final TextView txtRecepientDetailNameForID;

  @NonNull
  public final TextView txtRecepientLbl;

  @NonNull
  public final TextView txtRecepientLblForID;

  @NonNull
  public final TextView txtRecepientName;

  @NonNull
  public final TextView txtRecepientNameforID;

  @NonNull
  public final TextView txtRecepientSubname;

  @NonNull
  public final TextView txtRecepientSubnameforID;

  @NonNull
  public final TextView txtRedpacketMessage;

  @NonNull
  public final TextView txtSaveDefaultAC;

  @NonNull
  public final TextView txtSavedToPayeeLbl;

  @NonNull
  public final TextView txtSavedToPayeeValue;

  @NonNull
  public final TextView txtShare;

  @NonNull
  public final TextView txtShowmore;

  @NonNull
  public final TextView txtSubpot;

  @NonNull
  public final TextView txtSubpotDetails;

  @NonNull
  public final TextView txtTotalFxCurrency;

  @NonNull
  public final TextView txtTransferDate;

  @NonNull
  public final TextView txtTransferDateForID;

  @NonNull
  public final TextView txtTransferDateLbForID;

  @NonNull
  public final TextView txtTransferDateLbPostpaidForID;

  @NonNull
  public final TextView txtTransferDateLbl;

  @NonNull
  public final TextView txtTransferDatePostpaidForID;

  @NonNull
  public final TextView txtTransferPaynow;

  @NonNull
  public final TextView txtTransferTypeLbl;

  @NonNull
  public final TextView txtValueApprovedCodeForID;

  @NonNull
  public final TextView txtValueBillRefForID;

  @NonNull
  public final TextView txtValueCustomerNumForID;

  @NonNull
  public final TextView txtValueInstallmentNumForID;

  @NonNull
  public final View viewCrossborder;

  @Bindable
  protected PaymentConfirmViewModel mViewModel;

  /**
   * Parameters come in the same order as the fields. Many of them share a type (View, TextView,
   * LinearLayout), so swapping two arguments of the same type still compiles but silently wires
   * the wrong widget to a field; callers must keep the order exact. _bindingComponent and
   * _localFieldCount are not stored here and go straight to the superclass.
   */
  protected FragmentPaybaseSummeryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View belowFromAbovePayee, View belowMessageLine, View belowReferenceLine, View belowTransferLine,
      View belowTransferTypeLine, TextView billReferenceNumber, TextView billReferenceNumberForID, CitiButton btnDone,
      CitiButton btnShare, ChipView chipAccountGwalletStatus, CitiConfirmationView confirmationView,
      ScrollView container, LinearLayout contentContainer, LinearLayout contentHolder, View errorInclude,
      View errorIncludeRefresh, CitiHeaderView headerLayout, ImageView icShowmore, View incLayoutReferenceFast,
      LayoutQrisSummaryBinding includeQrisSummary, ImageView ivOskoLogo, View lineAboveMessageMemo, View lineCardhoder,
      LinearLayout llParentApprovedCodeForID, LinearLayout llParentBillRef, LinearLayout llParentBillRefForID,
      LinearLayout llParentBillRefNumForID, LinearLayout llParentBillamountFeeForID,
      LinearLayout llParentBillamountFeePrepaidForID, LinearLayout llParentCardhodlerNum,
      LinearLayout llParentContentHolder, LinearLayout llParentCustomerNumForID,
      LinearLayout llParentInstallmentNumForID, LinearLayout llParentInstitutionBankNameForID,
      LinearLayout llParentNotesPostPaid, LinearLayout llParentPostpaidLayout, LinearLayout llParentPrepaidLayout,
      LinearLayout llParentRecepientForID, View llPaymentRefItems, LinearLayout llQrisSummary,
      LinearLayout llRecepientOrigna, LinearLayout llRefreshButtons, View llRefreshPaybaseSummary,
      LinearLayout llSubContentHolder, LinearLayout llTransferDate, TextView notesPostPaid,
      ConstraintLayout parentLayout, LinearLayout parentSubLayout, TextView paymentStatusDesc,
      TextView paymentStatusTitle, View pendingDiver, ImageView redpacketCardHolder,
      LinearLayout redpacketContentHolder, RelativeLayout rlBillType, RelativeLayout rlParentFrom,
      LinearLayout rlParentLayoutTick, RelativeLayout rlParentMessage, LinearLayout rlParentPot,
      RelativeLayout rlParentSaveDefaultAC, LinearLayout rlParentSavedToPayee, LinearLayout rlParentSubpot,
      TextView saveDefaultPayeeError, TextView savePayeeError, View savepayeeDiver, LinearLayout showlessContainer,
      ConstraintLayout showmoreControl, LinearLayout showmorecontainter, AppCompatImageView tickImage,
      FrameLayout tickLayout, TextView tvNotice, TextView txtAccountInfo, TextView txtAccountOrphoneNum,
      TextView txtBillReference, TextView txtBillReferenceLbForID, TextView txtBillTypeLbl, TextView txtBillTypeValue,
      TextView txtBillamountForID, TextView txtBillamountLbForID, TextView txtBillamountLbPrepaidForID,
      TextView txtBillamountPrepaidForID, TextView txtCardholderNumberForID, TextView txtConversionRate,
      TextView txtDefaultAccountInfo, TextView txtDescription, TextView txtFeeForID, TextView txtFeeLbForID,
      TextView txtFeeLbPrepaidForID, TextView txtFeePrepaidForID, TextView txtFrom, TextView txtInfoLblForID,
      TextView txtInfoMessageForID, TextView txtInstitutionBankName, TextView txtLbAccountOrphoneNum,
      TextView txtLbApprovedCodeForID, TextView txtLbBillRefForID, TextView txtLbCardholderNumberForID,
      TextView txtLbCustomerNumForID, TextView txtLbInstallmentNumForID, TextView txtLbInstitutionBankName,
      TextView txtLbOnCitiMobile, TextView txtLbRecepientDetailForID, TextView txtLbTerminalLocation,
      TextView txtMessageLbl, TextView txtMessageValue, TextView txtNotesPostPaid, TextView txtPot,
      TextView txtPotDetails, TextView txtRecepientDetailNameForID, TextView txtRecepientLbl,
      TextView txtRecepientLblForID, TextView txtRecepientName, TextView txtRecepientNameforID,
      TextView txtRecepientSubname, TextView txtRecepientSubnameforID, TextView txtRedpacketMessage,
      TextView txtSaveDefaultAC, TextView txtSavedToPayeeLbl, TextView txtSavedToPayeeValue, TextView txtShare,
      TextView txtShowmore, TextView txtSubpot, TextView txtSubpotDetails, TextView txtTotalFxCurrency,
      TextView txtTransferDate, TextView txtTransferDateForID, TextView txtTransferDateLbForID,
      TextView txtTransferDateLbPostpaidForID, TextView txtTransferDateLbl, TextView txtTransferDatePostpaidForID,
      TextView txtTransferPaynow, TextView txtTransferTypeLbl, TextView txtValueApprovedCodeForID,
      TextView txtValueBillRefForID, TextView txtValueCustomerNumForID, TextView txtValueInstallmentNumForID,
      View viewCrossborder) {
    // Java requires the superclass constructor to run first. It hands the root view, the binding
    // component and the local field count to ViewDataBinding before any field of this class is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain one-to-one copies: no view is looked up, validated or cast in this block. Whatever the
    // caller passes, including null, ends up in the field despite the @NonNull marks.
    this.belowFromAbovePayee = belowFromAbovePayee;
    this.belowMessageLine = belowMessageLine;
    this.belowReferenceLine = belowReferenceLine;
    this.belowTransferLine = belowTransferLine;
    this.belowTransferTypeLine = belowTransferTypeLine;
    this.billReferenceNumber = billReferenceNumber;
    this.billReferenceNumberForID = billReferenceNumberForID;
    this.btnDone = btnDone;
    this.btnShare = btnShare;
    this.chipAccountGwalletStatus = chipAccountGwalletStatus;
    this.confirmationView = confirmationView;
    this.container = container;
    this.contentContainer = contentContainer;
    this.contentHolder = contentHolder;
    this.errorInclude = errorInclude;
    this.errorIncludeRefresh = errorIncludeRefresh;
    this.headerLayout = headerLayout;
    this.icShowmore = icShowmore;
    this.incLayoutReferenceFast = incLayoutReferenceFast;
    // Stores the nested binding object as-is, so the included section's own binding is shared with
    // the caller rather than rebuilt here.
    this.includeQrisSummary = includeQrisSummary;
    this.ivOskoLogo = ivOskoLogo;
    this.lineAboveMessageMemo = lineAboveMessageMemo;
    this.lineCardhoder = lineCardhoder;
    this.llParentApprovedCodeForID = llParentApprovedCodeForID;
    this.llParentBillRef = llParentBillRef;
    this.llParentBillRefForID = llParentBillRefForID;
    this.llParentBillRefNumForID = llParentBillRefNumForID;
    this.llParentBillamountFeeForID = llParentBillamountFeeForID;
    this.llParentBillamountFeePrepaidForID = llParentBillamountFeePrepaidForID;
    this.llParentCardhodlerNum = llParentCardhodlerNum;
    this.llParentContentHolder = llParentContentHolder;
    this.llParentCustomerNumForID = llParentCustomerNumForID;
    this.llParentInstallmentNumForID = llParentInstallmentNumForID;
    this.llParentInstitutionBankNameForID = llParentInstitutionBankNameForID;
    this.llParentNotesPostPaid = llParentNotesPostPaid;
    this.llParentPostpaidLayout = llParentPostpaidLayout;
    this.llParentPrepaidLayout = llParentPrepaidLayout;
    this.llParentRecepientForID = llParentRecepientForID;
    this.llPaymentRefItems = llPaymentRefItems;
    this.llQrisSummary = llQrisSummary;
    this.llRecepientOrigna = llRecepientOrigna;
    this.llRefreshButtons = llRefreshButtons;
    this.llRefreshPaybaseSummary = llRefreshPaybaseSummary;
    this.llSubContentHolder = llSubContentHolder;
    this.llTransferDate = llTransferDate;
    this.notesPostPaid = notesPostPaid;
    this.parentLayout = parentLayout;
    this.parentSubLayout = parentSubLayout;
    this.paymentStatusDesc = paymentStatusDesc;
    this.paymentStatusTitle = paymentStatusTitle;
    this.pendingDiver = pendingDiver;
    this.redpacketCardHolder = redpacketCardHolder;
    this.redpacketContentHolder = redpacketContentHolder;
    this.rlBillType = rlBillType;
    this.rlParentFrom = rlParentFrom;
    this.rlParentLayoutTick = rlParentLayoutTick;
    this.rlParentMessage = rlParentMessage;
    this.rlParentPot = rlParentPot;
    this.rlParentSaveDefaultAC = rlParentSaveDefaultAC;
    this.rlParentSavedToPayee = rlParentSavedToPayee;
    this.rlParentSubpot = rlParentSubpot;
    this.saveDefaultPayeeError = saveDefaultPayeeError;
    this.savePayeeError = savePayeeError;
    this.savepayeeDiver = savepayeeDiver;
    this.showlessContainer = showlessContainer;
    this.showmoreControl = showmoreControl;
    this.showmorecontainter = showmorecontainter;
    this.tickImage = tickImage;
    this.tickLayout = tickLayout;
    this.tvNotice = tvNotice;
    this.txtAccountInfo = txtAccountInfo;
    this.txtAccountOrphoneNum = txtAccountOrphoneNum;
    this.txtBillReference = txtBillReference;
    this.txtBillReferenceLbForID = txtBillReferenceLbForID;
    this.txtBillTypeLbl = txtBillTypeLbl;
    this.txtBillTypeValue = txtBillTypeValue;
    this.txtBillamountForID = txtBillamountForID;
    this.txtBillamountLbForID = txtBillamountLbForID;
    this.txtBillamountLbPrepaidForID = txtBillamountLbPrepaidForID;
    this.txtBillamountPrepaidForID = txtBillamountPrepaidForID;
    this.txtCardholderNumberForID = txtCardholderNumberForID;
    this.txtConversionRate = txtConversionRate;
    this.txtDefaultAccountInfo = txtDefaultAccountInfo;
    this.txtDescription = txtDescription;
    this.txtFeeForID = txtFeeForID;
    this.txtFeeLbForID = txtFeeLbForID;
    this.txtFeeLbPrepaidForID = txtFeeLbPrepaidForID;
    this.txtFeePrepaidForID = txtFeePrepaidForID;
    this.txtFrom = txtFrom;
    this.txtInfoLblForID = txtInfoLblForID;
    this.txtInfoMessageForID = txtInfoMessageForID;
    this.txtInstitutionBankName = txtInstitutionBankName;
    this.txtLbAccountOrphoneNum = txtLbAccountOrphoneNum;
    this.txtLbApprovedCodeForID = txtLbApprovedCodeForID;
    this.txtLbBillRefForID = txtLbBillRefForID;
    this.txtLbCardholderNumberForID = txtLbCardholderNumberForID;
    this.txtLbCustomerNumForID = txtLbCustomerNumForID;
    this.txtLbInstallmentNumForID = txtLbInstallmentNumForID;
    this.txtLbInstitutionBankName = txtLbInstitutionBankName;
    this.txtLbOnCitiMobile = txtLbOnCitiMobile;
    this.txtLbRecepientDetailForID = txtLbRecepientDetailForID;
    this.txtLbTerminalLocation = txtLbTerminalLocation;
    this.txtMessageLbl = txtMessageLbl;
    this.txtMessageValue = txtMessageValue;
    this.txtNotesPostPaid = txtNotesPostPaid;
    this.txtPot = txtPot;
    this.txtPotDetails = txtPotDetails;
    this.txtRecepientDetailNameForID = txtRecepientDetailNameForID;
    this.txtRecepientLbl = txtRecepientLbl;
    this.txtRecepientLblForID = txtRecepientLblForID;
    this.txtRecepientName = txtRecepientName;
    this.txtRecepientNameforID = txtRecepientNameforID;
    this.txtRecepientSubname = txtRecepientSubname;
    this.txtRecepientSubnameforID = txtRecepientSubnameforID;
    this.txtRedpacketMessage = txtRedpacketMessage;
    this.txtSaveDefaultAC = txtSaveDefaultAC;
    this.txtSavedToPayeeLbl = txtSavedToPayeeLbl;
    this.txtSavedToPayeeValue = txtSavedToPayeeValue;
    this.txtShare = txtShare;
    this.txtShowmore = txtShowmore;
    this.txtSubpot = txtSubpot;
    this.txtSubpotDetails = txtSubpotDetails;
    this.txtTotalFxCurrency = txtTotalFxCurrency;
    this.txtTransferDate = txtTransferDate;
    this.txtTransferDateForID = txtTransferDateForID;
    this.txtTransferDateLbForID = txtTransferDateLbForID;
    this.txtTransferDateLbPostpaidForID = txtTransferDateLbPostpaidForID;
    this.txtTransferDateLbl = txtTransferDateLbl;
    this.txtTransferDatePostpaidForID = txtTransferDatePostpaidForID;
    this.txtTransferPaynow = txtTransferPaynow;
    this.txtTransferTypeLbl = txtTransferTypeLbl;
    this.txtValueApprovedCodeForID = txtValueApprovedCodeForID;
    this.txtValueBillRefForID = txtValueBillRefForID;
    this.txtValueCustomerNumForID = txtValueCustomerNumForID;
    this.txtValueInstallmentNumForID = txtValueInstallmentNumForID;
    // Last of the assignments. After this line every final field is set, and the binding is ready
    // for setViewModel and for use by the fragment.
    this.viewCrossborder = viewCrossborder;
  }

  public abstract void setViewModel(@Nullable PaymentConfirmViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored. It is null before the first call and after a call
   * with null, so callers must check before dereferencing.
   */
  @Nullable
  public PaymentConfirmViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Convenience overload that supplies the default component. With attachToRoot true, the inflated
   * layout is added to root. With false, root only provides layout parameters and the caller
   * attaches the returned view itself.
   */
  @NonNull
  public static FragmentPaybaseSummeryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns null unless an app-wide component was
    // registered with DataBindingUtil.setDefaultComponent. In that case the binding is created
    // without a component, which is the usual situation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the layout is inflated detached. Layout attributes on its root are not
   * turned into layout parameters until the caller adds the returned root to a parent.
   */
  @NonNull
  public static FragmentPaybaseSummeryBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated two-argument overload, which fixes root to null and
    // attachToRoot to false before inflating.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that has already been inflated instead of inflating a new one. The view must be
   * the root of this layout, for example one a fragment inflated from fragment_paybase_summery by
   * other means.
   */
  @NonNull
  public static FragmentPaybaseSummeryBinding bind(@NonNull View view) {
    // Differs from the deprecated two-argument bind only in that the component is taken from
    // DataBindingUtil rather than supplied by the caller.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that takes an explicit component. The non-deprecated three-argument inflate
   * calls this one with the default component, so both share the same inflation path.
   */
  @NonNull
  @Deprecated
  public static FragmentPaybaseSummeryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and the lookup of every view field happen inside ViewDataBinding.inflateInternal,
    // keyed by the layout resource id. The type argument only fixes the declared return type.
    return ViewDataBinding.<FragmentPaybaseSummeryBinding>inflateInternal(inflater, AppResources.layout.fragment_paybase_summery, root, attachToRoot, component);
  }

  /**
   * Deprecated variant that takes a component and no parent. The one-argument inflate ends up
   * here.
   */
  @NonNull
  @Deprecated
  public static FragmentPaybaseSummeryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false, so the returned
    // binding's root view has no parent until the caller adds it somewhere.
    return ViewDataBinding.<FragmentPaybaseSummeryBinding>inflateInternal(inflater, AppResources.layout.fragment_paybase_summery, null, false, component);
  }

  /**
   * Deprecated bind that takes an explicit component. The one-argument bind routes here with the
   * default component.
   */
  @NonNull
  @Deprecated
  public static FragmentPaybaseSummeryBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a general ViewDataBinding. The cast to this type is sound only
    // because the layout id passed in is the one this class binds; passing a view from another
    // layout breaks that assumption.
    return (FragmentPaybaseSummeryBinding)bind(component, view, AppResources.layout.fragment_paybase_summery);
  }
}
