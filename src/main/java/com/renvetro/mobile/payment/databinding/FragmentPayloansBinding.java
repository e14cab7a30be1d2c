/*
 * Declares typed handles for the pay-loans layout's list, its containers and its empty and error
 * message layouts, plus a bindable LoanPaymentViewModel slot. It also provides static inflate and
 * bind helpers that are fixed to the fragment_payloans layout. The concrete subclass fills the
 * final fields through the protected constructor and implements setViewModel. The overloads
 * without a component pass DataBindingUtil's default component on to the deprecated ones.
 */
package com.renvetro.mobile.payment.databinding;

import app.payment.loan.LoanPaymentViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPayloansBinding extends ViewDataBinding {
  public final LinearLayout llParentList;

  public final RecyclerView loansList;

  public final RelativeLayout parentContainer;

  public final RelativeLayout rlPayeelistEmptyMessage;

  public final RelativeLayout rlPayeelistErrorMessage;

  /**
   * Bindable so a subclass can notify changes to the viewModel property. getViewModel returns
   * whatever was last stored, or null before any set.
   */
  @Bindable
  protected LoanPaymentViewModel mViewModel;

  /**
   * The view arguments are stored unchanged in public final fields; _localFieldCount sizes the
   * base class's table of observed fields.
   */
  protected FragmentPayloansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llParentList, RecyclerView loansList, RelativeLayout parentContainer,
      RelativeLayout rlPayeelistEmptyMessage, RelativeLayout rlPayeelistErrorMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llParentList = llParentList;
    this.loansList = loansList;
    this.parentContainer = parentContainer;
    this.rlPayeelistEmptyMessage = rlPayeelistEmptyMessage;
    this.rlPayeelistErrorMessage = rlPayeelistErrorMessage;
  }

  public abstract void setViewModel(LoanPaymentViewModel viewModel);

  public LoanPaymentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  public static FragmentPayloansBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPayloansBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentPayloansBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.fragment_payloans, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is detached and gets no layout parameters from a parent.
   */
  public static FragmentPayloansBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPayloansBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentPayloansBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.fragment_payloans, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_payloans; the cast in the two-argument overload
   * relies on that.
   */
  public static FragmentPayloansBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPayloansBinding bind(View view, Object component) {
    return (FragmentPayloansBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.fragment_payloans);
  }
}
