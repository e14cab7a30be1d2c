/*
 * Holds typed references to the views of the ad hoc bill payee layout: its header, organization
 * and reference number inputs, next arrow, loader frame and a text view, plus a slot for an
 * AddBillPayeeAdhocViewModel. The static inflate and bind overloads each reach either
 * inflateInternal or the view-based bind with this layout id. Because the class is abstract, a
 * concrete subclass builds each instance, fills these final fields through the protected
 * constructor and implements setViewModel.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.pt3.R;

import payments.AddBillPayeeAdhocViewModel;

/**
 * Base binding for R.layout.fragment_id_paybill_adhoc: the ad hoc bill payee header, the bill
 * organization and reference number fields, and the AddBillPayeeAdhocViewModel they show.
 */
public abstract class FragmentIdPaybillAdhocBinding extends ViewDataBinding {
  @NonNull
  public final CitiNextButton billOrganizationNextArrow;

  @NonNull
  public final CitiHeaderView citiheaderAddBillPayee;

  @NonNull
  public final View frameLoaderAddPayee;

  @NonNull
  public final CitiFloatingLabelEditText editBillOrganization;

  @NonNull
  public final CitiFloatingLabelEditText editBillReferenceNumber;

  @NonNull
  public final TextView cbhAddBillPayee;

  /**
   * Null until a subclass assigns it; getViewModel returns this field directly, with no copy or
   * check.
   */
  @Bindable
  protected AddBillPayeeAdhocViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields this binding tracks; the
   * view arguments are stored in the order they are declared.
   */
  protected FragmentIdPaybillAdhocBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiNextButton billOrganizationNextArrow,
      CitiHeaderView citiheaderAddBillPayee, View frameLoaderAddPayee,
      CitiFloatingLabelEditText editBillOrganization,
      CitiFloatingLabelEditText editBillReferenceNumber, TextView cbhAddBillPayee) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billOrganizationNextArrow = billOrganizationNextArrow;
    this.citiheaderAddBillPayee = citiheaderAddBillPayee;
    this.frameLoaderAddPayee = frameLoaderAddPayee;
    this.editBillOrganization = editBillOrganization;
    this.editBillReferenceNumber = editBillReferenceNumber;
    this.cbhAddBillPayee = cbhAddBillPayee;
  }

  /**
   * Accepts null, as the Nullable mark allows; the concrete binding decides what storing the model
   * triggers.
   */
  public abstract void setViewModel(@Nullable AddBillPayeeAdhocViewModel viewModel);

  @Nullable
  public AddBillPayeeAdhocViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true the inflated root is added to
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentIdPaybillAdhocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIdPaybillAdhocBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIdPaybillAdhocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument form below; the layout id fixes
    // which XML is inflated, and the result is typed as this class.
    return ViewDataBinding.<FragmentIdPaybillAdhocBinding>inflateInternal(inflater, R.layout.fragment_id_paybill_adhoc, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentIdPaybillAdhocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIdPaybillAdhocBinding>inflateInternal(inflater, R.layout.fragment_id_paybill_adhoc, null, false, component);
  }

  /**
   * Binds an already inflated view rather than inflating a new one; the view is expected to be the
   * root of fragment_id_paybill_adhoc.
   */
  public static FragmentIdPaybillAdhocBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIdPaybillAdhocBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentIdPaybillAdhocBinding)bind(component, view, R.layout.fragment_id_paybill_adhoc);
  }
}
