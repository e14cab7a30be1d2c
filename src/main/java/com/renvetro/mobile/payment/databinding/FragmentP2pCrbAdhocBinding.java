/*
 * Holds a typed reference to each view of the fragment_p2p_crb_adhoc layout, plus the view model
 * bound to it, so fragment code can reach widgets without looking them up by id. Views come in
 * only through the constructor and stay fixed in final fields. Callers get an instance from the
 * static inflate overloads, which build the view tree from the layout, or from bind, which wraps a
 * tree that has already been inflated. The view model is the one piece of mutable state:
 * setViewModel is left abstract for a subclass, and getViewModel reads it back from mViewModel.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.payment.AppResources;

import app.payee.CrbAdhocViewModel;

/**
 * Abstract because setViewModel has no body here. Instances are made by the inherited
 * inflateInternal and bind helpers for this layout id, not by calling the constructor directly.
 */
public abstract class FragmentP2pCrbAdhocBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked NonNull, so after construction it always points at the
   * same widget, and callers may dereference it without a null check.
   */
  @NonNull
  public final TextView bottomTextView;

  @NonNull
  public final CitiHeaderView citiheaderAddPayee;

  @NonNull
  public final CitiNextButton crbNextArrow;

  /**
   * Two edit-text types appear in the fields below: the floating-label kind and the bordered
   * payment kind. Many names exist in both a plain and a Refresh form, such as editBankLocal and
   * editBankLocalRefresh. Changing one does not touch its twin, so edits that must hold for both
   * forms have to be made to each.
   */
  @NonNull
  public final CitiBorderPaymentEditText editAccountNumberAeRefresh;

  @NonNull
  public final CitiFloatingLabelEditText editAccountNumberForeign;

  @NonNull
  public final CitiBorderPaymentEditText editAccountNumberForeignRefresh;

  @NonNull
  public final CitiFloatingLabelEditText editAccountNumberLocal;

  @NonNull
  public final CitiBorderPaymentEditText editAccountNumberLocalRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editAccountNumberRuRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editAccountTypeRefresh;

  @NonNull
  public final CitiFloatingLabelEditText editAddressForeign;

  @NonNull
  public final CitiBorderPaymentEditText editAddressForeignRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editAddressForeignRefreshThree;

  @NonNull
  public final CitiBorderPaymentEditText editAddressForeignRefreshTwo;

  @NonNull
  public final CitiBorderPaymentEditText editBankAddress1ForeignRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editBankAddress1LocalRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editBankAddress1UaeRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editBankAddress2ForeignRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editBankAddress2LocalRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editBankAddress2UaeRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editBankAeRefresh;

  @NonNull
  public final CitiFloatingLabelEditText editBankForeign;

  @NonNull
  public final CitiBorderPaymentEditText editBankForeignRefresh;

  @NonNull
  public final CitiFloatingLabelEditText editBankLocal;

  @NonNull
  public final CitiBorderPaymentEditText editBankLocalRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editBankRuRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editBeneficialMaskedNameFcyAeLocalRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editBeneficialMaskedNameLcyAeLocalRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editBeneficialNameAeLocalRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editBeneficialNameLocalRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editBeneficiaryResidencyRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editBeneficiaryTypeRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editBillReferenceNumber;

  @NonNull
  public final CitiBorderPaymentEditText editBranchForeignRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editBranchLocalRefresh;

  @NonNull
  public final CitiFloatingLabelEditText editBsb;

  @NonNull
  public final CitiBorderPaymentEditText editBsbRefresh;

  @NonNull
  public final CitiFloatingLabelEditText editCountryDetails;

  @NonNull
  public final CitiBorderPaymentEditText editCountryDetailsRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editCountryOfPayeeRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editInnLocalRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editKppLocalRefresh;

  @NonNull
  public final CitiFloatingLabelEditText editNameForeign;

  @NonNull
  public final CitiBorderPaymentEditText editNameForeignRefresh;

  @NonNull
  public final CitiFloatingLabelEditText editNameLocal;

  @NonNull
  public final CitiBorderPaymentEditText editNameLocalRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editPostalCodeRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editStateRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editSuburbRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editTransferTypeAeRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editTransferTypeForeignRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editTransferTypeRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editUaeBranchLocalRefresh;

  @NonNull
  public final CitiBorderPaymentEditText editUipLocalRefresh;

  /**
   * The plain and Refresh parent layouts are separate containers. Their names match the plain and
   * Refresh edit-text groups above, so showing or hiding one parent does not affect the other.
   */
  @NonNull
  public final LinearLayout linearLayoutForeignParent;

  @NonNull
  public final LinearLayout linearLayoutForeignParentRefresh;

  @NonNull
  public final LinearLayout linearLayoutLocalAeParentRefresh;

  @NonNull
  public final LinearLayout linearLayoutLocalParent;

  @NonNull
  public final LinearLayout linearLayoutLocalParentRefresh;

  @NonNull
  public final LinearLayout linearLayoutLocalRuParentRefresh;

  /**
   * This field is a nested binding, not a View. The button views of the included layout are
   * reached through its own fields, and its root view comes from its getRoot method.
   */
  @NonNull
  public final LayoutBottomProceedSavePayeeBtnBinding llProceedSavePayeeBtn;

  @NonNull
  public final RelativeLayout nextButtonCrb;

  @NonNull
  public final TextView recipientDetailsHeaderTxt;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvRefreshDisclaimerHeader;

  /**
   * Bindable lets the data-binding runtime track changes to this property. The field stays null
   * until a view model is set, so any expression that reads it must allow for null.
   */
  @Bindable
  protected CrbAdhocViewModel mViewModel;

  /**
   * The arguments are positional and must arrive in the same order as the fields. Many of them
   * share a type, so passing two in swapped order would still compile but would wire each field to
   * the wrong widget.
   */
  protected FragmentP2pCrbAdhocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomTextView, CitiHeaderView citiheaderAddPayee, CitiNextButton crbNextArrow,
      CitiBorderPaymentEditText editAccountNumberAeRefresh,
      CitiFloatingLabelEditText editAccountNumberForeign,
      CitiBorderPaymentEditText editAccountNumberForeignRefresh,
      CitiFloatingLabelEditText editAccountNumberLocal,
      CitiBorderPaymentEditText editAccountNumberLocalRefresh,
      CitiBorderPaymentEditText editAccountNumberRuRefresh,
      CitiBorderPaymentEditText editAccountTypeRefresh,
      CitiFloatingLabelEditText editAddressForeign,
      CitiBorderPaymentEditText editAddressForeignRefresh,
      CitiBorderPaymentEditText editAddressForeignRefreshThree,
      CitiBorderPaymentEditText editAddressForeignRefreshTwo,
      CitiBorderPaymentEditText editBankAddress1ForeignRefresh,
      CitiBorderPaymentEditText editBankAddress1LocalRefresh,
      CitiBorderPaymentEditText editBankAddress1UaeRefresh,
      CitiBorderPaymentEditText editBankAddress2ForeignRefresh,
      CitiBorderPaymentEditText editBankAddress2LocalRefresh,
      CitiBorderPaymentEditText editBankAddress2UaeRefresh,
      CitiBorderPaymentEditText editBankAeRefresh, CitiFloatingLabelEditText editBankForeign,
      CitiBorderPaymentEditText editBankForeignRefresh, CitiFloatingLabelEditText editBankLocal,
      CitiBorderPaymentEditText editBankLocalRefresh,
      CitiBorderPaymentEditText editBankRuRefresh,
      CitiBorderPaymentEditText editBeneficialMaskedNameFcyAeLocalRefresh,
      CitiBorderPaymentEditText editBeneficialMaskedNameLcyAeLocalRefresh,
      CitiBorderPaymentEditText editBeneficialNameAeLocalRefresh,
      CitiBorderPaymentEditText editBeneficialNameLocalRefresh,
      CitiBorderPaymentEditText editBeneficiaryResidencyRefresh,
      CitiBorderPaymentEditText editBeneficiaryTypeRefresh,
      CitiBorderPaymentEditText editBillReferenceNumber,
      CitiBorderPaymentEditText editBranchForeignRefresh,
      CitiBorderPaymentEditText editBranchLocalRefresh, CitiFloatingLabelEditText editBsb,
      CitiBorderPaymentEditText editBsbRefresh, CitiFloatingLabelEditText editCountryDetails,
      CitiBorderPaymentEditText editCountryDetailsRefresh,
      CitiBorderPaymentEditText editCountryOfPayeeRefresh,
      CitiBorderPaymentEditText editInnLocalRefresh, CitiBorderPaymentEditText editKppLocalRefresh,
      CitiFloatingLabelEditText editNameForeign,
      CitiBorderPaymentEditText editNameForeignRefresh, CitiFloatingLabelEditText editNameLocal,
      CitiBorderPaymentEditText editNameLocalRefresh,
      CitiBorderPaymentEditText editPostalCodeRefresh,
      CitiBorderPaymentEditText editStateRefresh, CitiBorderPaymentEditText editSuburbRefresh,
      CitiBorderPaymentEditText editTransferTypeAeRefresh,
      CitiBorderPaymentEditText editTransferTypeForeignRefresh,
      CitiBorderPaymentEditText editTransferTypeRefresh,
      CitiBorderPaymentEditText editUaeBranchLocalRefresh,
      CitiBorderPaymentEditText editUipLocalRefresh, LinearLayout linearLayoutForeignParent,
      LinearLayout linearLayoutForeignParentRefresh,
      LinearLayout linearLayoutLocalAeParentRefresh, LinearLayout linearLayoutLocalParent,
      LinearLayout linearLayoutLocalParentRefresh,
      LinearLayout linearLayoutLocalRuParentRefresh,
      LayoutBottomProceedSavePayeeBtnBinding llProceedSavePayeeBtn,
      RelativeLayout nextButtonCrb, TextView recipientDetailsHeaderTxt,
      RelativeLayout rlParent, LinearLayout rootLayout, ScrollView scrollView,
      TextView tvRefreshDisclaimerHeader) {
    // The superclass call has to come first in Java. It hands the binding component, the root view
    // and the local field count to ViewDataBinding before the field assignments below run.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTextView = bottomTextView;
    this.citiheaderAddPayee = citiheaderAddPayee;
    this.crbNextArrow = crbNextArrow;
    this.editAccountNumberAeRefresh = editAccountNumberAeRefresh;
    this.editAccountNumberForeign = editAccountNumberForeign;
    this.editAccountNumberForeignRefresh = editAccountNumberForeignRefresh;
    this.editAccountNumberLocal = editAccountNumberLocal;
    this.editAccountNumberLocalRefresh = editAccountNumberLocalRefresh;
    this.editAccountNumberRuRefresh = editAccountNumberRuRefresh;
    this.editAccountTypeRefresh = editAccountTypeRefresh;
    this.editAddressForeign = editAddressForeign;
    this.editAddressForeignRefresh = editAddressForeignRefresh;
    this.editAddressForeignRefreshThree = editAddressForeignRefreshThree;
    this.editAddressForeignRefreshTwo = editAddressForeignRefreshTwo;
    this.editBankAddress1ForeignRefresh = editBankAddress1ForeignRefresh;
    this.editBankAddress1LocalRefresh = editBankAddress1LocalRefresh;
    this.editBankAddress1UaeRefresh = editBankAddress1UaeRefresh;
    this.editBankAddress2ForeignRefresh = editBankAddress2ForeignRefresh;
    this.editBankAddress2LocalRefresh = editBankAddress2LocalRefresh;
    this.editBankAddress2UaeRefresh = editBankAddress2UaeRefresh;
    this.editBankAeRefresh = editBankAeRefresh;
    this.editBankForeign = editBankForeign;
    this.editBankForeignRefresh = editBankForeignRefresh;
    this.editBankLocal = editBankLocal;
    this.editBankLocalRefresh = editBankLocalRefresh;
    this.editBankRuRefresh = editBankRuRefresh;
    this.editBeneficialMaskedNameFcyAeLocalRefresh = editBeneficialMaskedNameFcyAeLocalRefresh;
    this.editBeneficialMaskedNameLcyAeLocalRefresh = editBeneficialMaskedNameLcyAeLocalRefresh;
    this.editBeneficialNameAeLocalRefresh = editBeneficialNameAeLocalRefresh;
    this.editBeneficialNameLocalRefresh = editBeneficialNameLocalRefresh;
    this.editBeneficiaryResidencyRefresh = editBeneficiaryResidencyRefresh;
    this.editBeneficiaryTypeRefresh = editBeneficiaryTypeRefresh;
    this.editBillReferenceNumber = editBillReferenceNumber;
    this.editBranchForeignRefresh = editBranchForeignRefresh;
    this.editBranchLocalRefresh = editBranchLocalRefresh;
    this.editBsb = editBsb;
    this.editBsbRefresh = editBsbRefresh;
    this.editCountryDetails = editCountryDetails;
    this.editCountryDetailsRefresh = editCountryDetailsRefresh;
    this.editCountryOfPayeeRefresh = editCountryOfPayeeRefresh;
    this.editInnLocalRefresh = editInnLocalRefresh;
    this.editKppLocalRefresh = editKppLocalRefresh;
    this.editNameForeign = editNameForeign;
    this.editNameForeignRefresh = editNameForeignRefresh;
    this.editNameLocal = editNameLocal;
    this.editNameLocalRefresh = editNameLocalRefresh;
    this.editPostalCodeRefresh = editPostalCodeRefresh;
    this.editStateRefresh = editStateRefresh;
    this.editSuburbRefresh = editSuburbRefresh;
    this.editTransferTypeAeRefresh = editTransferTypeAeRefresh;
    this.editTransferTypeForeignRefresh = editTransferTypeForeignRefresh;
    this.editTransferTypeRefresh = editTransferTypeRefresh;
    this.editUaeBranchLocalRefresh = editUaeBranchLocalRefresh;
    this.editUipLocalRefresh = editUipLocalRefresh;
    this.linearLayoutForeignParent = linearLayoutForeignParent;
    this.linearLayoutForeignParentRefresh = linearLayoutForeignParentRefresh;
    this.linearLayoutLocalAeParentRefresh = linearLayoutLocalAeParentRefresh;
    this.linearLayoutLocalParent = linearLayoutLocalParent;
    this.linearLayoutLocalParentRefresh = linearLayoutLocalParentRefresh;
    this.linearLayoutLocalRuParentRefresh = linearLayoutLocalRuParentRefresh;
    this.llProceedSavePayeeBtn = llProceedSavePayeeBtn;
    this.nextButtonCrb = nextButtonCrb;
    this.recipientDetailsHeaderTxt = recipientDetailsHeaderTxt;
    this.rlParent = rlParent;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.tvRefreshDisclaimerHeader = tvRefreshDisclaimerHeader;
  }

  /**
   * Implemented outside this class. getViewModel returns mViewModel, so it only shows the value
   * passed here if the implementation stores that value in the field.
   */
  public abstract void setViewModel(@Nullable CrbAdhocViewModel viewModel);

  @Nullable
  public CrbAdhocViewModel getViewModel() {
    // Returns null if setViewModel has not been called yet, or if it was last called with null.
    return mViewModel;
  }

  @NonNull
  public static FragmentP2pCrbAdhocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and calls the four-argument overload. That overload
    // is marked Deprecated, but the mark only concerns callers who pass their own component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentP2pCrbAdhocBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the two-argument overload, which inflates with no parent and does not attach. The
    // caller must add the returned root to a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentP2pCrbAdhocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for it, with the generic type
    // argument setting the return type. With attachToRoot true the new tree is added to root. With
    // false, root is used only to work out the layout parameters of the new tree's root.
    return ViewDataBinding.<FragmentP2pCrbAdhocBinding>inflateInternal(inflater, AppResources.layout.fragment_p2p_crb_adhoc, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentP2pCrbAdhocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attachToRoot. By LayoutInflater's rules, the layout_
    // attributes on the root element in the XML then have no parent to apply to. They are ignored
    // until the caller adds the view to a parent and supplies its own parameters.
    return ViewDataBinding.<FragmentP2pCrbAdhocBinding>inflateInternal(inflater, AppResources.layout.fragment_p2p_crb_adhoc, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_p2p_crb_adhoc. This overload uses
   * the default binding component and sends the work to the two-argument overload.
   */
  public static FragmentP2pCrbAdhocBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentP2pCrbAdhocBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static bind helper with this layout id. That helper is declared to
    // return ViewDataBinding, so the explicit cast is needed. It relies on the layout id producing
    // a binding of this class.
    return (FragmentP2pCrbAdhocBinding)bind(component, view, AppResources.layout.fragment_p2p_crb_adhoc);
  }
}
