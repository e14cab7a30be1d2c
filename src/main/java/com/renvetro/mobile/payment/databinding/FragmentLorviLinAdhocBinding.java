/*
 * Binds the views of the fragment_prompt_pay_adhoc layout and one LorviLinNewPayeeViewModel for a
 * payee-entry screen. Each view is held in a final field, filled once by the constructor from
 * views a subclass has already found. The non-deprecated inflate and bind factories fill in
 * DataBindingUtil's default component and hand off to the deprecated overloads. Those overloads
 * call into ViewDataBinding with this layout's resource ID, which yields the concrete subclass.
 * Only the subclass decides how a new view model is stored and when the views are rebound.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.framework.ui.views.CitiPayPhoneNumber;

import app.lorvilin.payee.LorviLinNewPayeeViewModel;

public abstract class FragmentLorviLinAdhocBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView citiheaderAddPayee;

  @NonNull
  public final CitiNextButton crbNextArrow;

  @NonNull
  public final CitiBorderPaymentEditText editAccountNumber;

  @NonNull
  public final CitiBorderPaymentEditText editBankName;

  @NonNull
  public final CitiBorderPaymentEditText editBillReference;

  @NonNull
  public final CitiBorderPaymentEditText editBillerId;

  @NonNull
  public final CitiBorderPaymentEditText editBillno;

  @NonNull
  public final CitiBorderPaymentEditText editEwalletno;

  @NonNull
  public final CitiPayPhoneNumber editMobileNumber;

  @NonNull
  public final CitiBorderPaymentEditText editNationalId;

  @NonNull
  public final CitiBorderPaymentEditText editTransferType;

  @NonNull
  public final LinearLayout linearLayoutAccountNoTransfer;

  @NonNull
  public final LinearLayout linearLayoutBillPayment;

  @NonNull
  public final LinearLayout linearLayoutMobileNumber;

  @NonNull
  public final LinearLayout linearLayoutNationalId;

  @NonNull
  public final LinearLayout linearLayoutTopUpLorvilin;

  @NonNull
  public final RelativeLayout nextButtonCrb;

  @NonNull
  public final RecyclerView recyclerMobileContactList;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout transparentLoading;

  @Bindable
  protected LorviLinNewPayeeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The view arguments
   * must arrive in this exact order, because each is stored in the field of the same position with
   * no check of which view it is.
   */
  protected FragmentLorviLinAdhocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiHeaderView citiheaderAddPayee, CitiNextButton crbNextArrow,
      CitiBorderPaymentEditText editAccountNumber, CitiBorderPaymentEditText editBankName,
      CitiBorderPaymentEditText editBillReference, CitiBorderPaymentEditText editBillerId,
      CitiBorderPaymentEditText editBillno, CitiBorderPaymentEditText editEwalletno,
      CitiPayPhoneNumber editMobileNumber, CitiBorderPaymentEditText editNationalId,
      CitiBorderPaymentEditText editTransferType, LinearLayout linearLayoutAccountNoTransfer,
      LinearLayout linearLayoutBillPayment, LinearLayout linearLayoutMobileNumber,
      LinearLayout linearLayoutNationalId, LinearLayout linearLayoutTopUpLorvilin,
      RelativeLayout nextButtonCrb, RecyclerView recyclerMobileContactList,
      RelativeLayout rlParent, LinearLayout rootLayout, ScrollView scrollView,
      RelativeLayout transparentLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.citiheaderAddPayee = citiheaderAddPayee;
    this.crbNextArrow = crbNextArrow;
    this.editAccountNumber = editAccountNumber;
    this.editBankName = editBankName;
    this.editBillReference = editBillReference;
    this.editBillerId = editBillerId;
    this.editBillno = editBillno;
    this.editEwalletno = editEwalletno;
    this.editMobileNumber = editMobileNumber;
    this.editNationalId = editNationalId;
    this.editTransferType = editTransferType;
    this.linearLayoutAccountNoTransfer = linearLayoutAccountNoTransfer;
    this.linearLayoutBillPayment = linearLayoutBillPayment;
    this.linearLayoutMobileNumber = linearLayoutMobileNumber;
    this.linearLayoutNationalId = linearLayoutNationalId;
    this.linearLayoutTopUpLorvilin = linearLayoutTopUpLorvilin;
    this.nextButtonCrb = nextButtonCrb;
    this.recyclerMobileContactList = recyclerMobileContactList;
    this.rlParent = rlParent;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.transparentLoading = transparentLoading;
  }

  /**
   * The implementation stores the view model, marks it dirty and requests a rebind. Passing null
   * is allowed; the subclass then ignores clicks.
   */
  public abstract void setViewModel(@Nullable LorviLinNewPayeeViewModel viewModel);

  @Nullable
  public LorviLinNewPayeeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With a non-null root and attachToRoot false, the layout's root parameters are resolved against
   * root without adding the view to it.
   */
  @NonNull
  public static FragmentLorviLinAdhocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the root view's layout parameters are not resolved against
   * any parent.
   */
  @NonNull
  public static FragmentLorviLinAdhocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of a tree inflated from fragment_prompt_pay_adhoc, because the binding
   * is looked up by that layout ID.
   */
  @NonNull
  public static FragmentLorviLinAdhocBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLorviLinAdhocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout used is fragment_prompt_pay_adhoc. This class and its subclass stay tied to that
    // resource ID, not to a layout named after the class.
    return ViewDataBinding.<FragmentLorviLinAdhocBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.fragment_prompt_pay_adhoc, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLorviLinAdhocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLorviLinAdhocBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.fragment_prompt_pay_adhoc, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLorviLinAdhocBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind returns a general binding, so the cast assumes the layout
    // maps to this class.
    return (FragmentLorviLinAdhocBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.fragment_prompt_pay_adhoc);
  }
}
