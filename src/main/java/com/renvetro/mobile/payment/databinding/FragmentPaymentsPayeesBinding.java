/*
 * Holds typed handles for the payees layout's two header views, its linear layout and its recycler
 * view, plus a PaymentManagementViewModel slot. It also offers bind and inflate factories for
 * AppResources.layout.fragment_payments_payees. Overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call the
 * ViewDataBinding helpers and cast the result to this type. setViewModel is abstract, so whether
 * setting the view model triggers any rebinding is left to the subclass.
 */
package com.renvetro.mobile.payment.databinding;

import app.paymentmanagement.PaymentManagementViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.AppResources;

public abstract class FragmentPaymentsPayeesBinding extends ViewDataBinding {
  public final CitiHeaderView managePaymentsHeader;

  public final CitiHeaderView paymentsPayeesHeader;

  public final LinearLayout paymentsPayeesLinearLayout;

  public final RecyclerView paymentsPayeesRecyclerView;

  /**
   * Null until the subclass's setViewModel stores a value; getViewModel returns it unchanged.
   */
  @Bindable
  protected PaymentManagementViewModel mViewModel;

  protected FragmentPaymentsPayeesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiHeaderView managePaymentsHeader,
      CitiHeaderView paymentsPayeesHeader, LinearLayout paymentsPayeesLinearLayout,
      RecyclerView paymentsPayeesRecyclerView) {
    // The subclass passes 0 observable slots here because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.managePaymentsHeader = managePaymentsHeader;
    this.paymentsPayeesHeader = paymentsPayeesHeader;
    this.paymentsPayeesLinearLayout = paymentsPayeesLinearLayout;
    this.paymentsPayeesRecyclerView = paymentsPayeesRecyclerView;
  }

  public abstract void setViewModel(PaymentManagementViewModel viewModel);

  public PaymentManagementViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentPaymentsPayeesBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the binding produced for fragment_payments_payees is of this type.
   */
  @Deprecated
  public static FragmentPaymentsPayeesBinding bind(View view, Object component) {
    return (FragmentPaymentsPayeesBinding)bind(component, view, AppResources.layout.fragment_payments_payees);
  }

  public static FragmentPaymentsPayeesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the caller must add the returned view to root; root still supplies
   * layout parameters.
   */
  public static FragmentPaymentsPayeesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentsPayeesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentPaymentsPayeesBinding)inflateInternal(inflater, AppResources.layout.fragment_payments_payees, root, attachToRoot, component);
  }

  /**
   * A null parent with attachToRoot false returns a detached view with no parent layout
   * parameters.
   */
  @Deprecated
  public static FragmentPaymentsPayeesBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FragmentPaymentsPayeesBinding)inflateInternal(inflater, AppResources.layout.fragment_payments_payees, null, false, component);
  }
}
