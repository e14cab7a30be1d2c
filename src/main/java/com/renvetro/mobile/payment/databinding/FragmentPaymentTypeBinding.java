/*
 * Holds typed handles for the payment-type layout (header, search view, recycler list and overlay)
 * plus a bindable AddBillPayeeAdhocViewModel. It provides static inflate and bind helpers tied to
 * the fragment_payment_type layout. Views arrive once through the protected constructor and stay
 * fixed in final fields, and the concrete subclass implements setViewModel. The helpers without a
 * component argument forward to the deprecated ones with DataBindingUtil's default component.
 */
package com.renvetro.mobile.payment.databinding;

import app.billpay2.AddBillPayeeAdhocViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;

public abstract class FragmentPaymentTypeBinding extends ViewDataBinding {
  public final LinearLayout innerLayout;

  public final LinearLayout overlayLayout;

  public final FrameLayout parentLayout;

  public final CitiHeaderView paymentTypeHeader;

  public final RecyclerView paymentTypeRecyclerView;

  public final CitiSearchView purposeCodeListSearchView;

  /**
   * A bindable field read by getViewModel; it is null until a subclass setter stores a model.
   */
  @Bindable
  protected AddBillPayeeAdhocViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields; each view is kept as passed
   * in.
   */
  protected FragmentPaymentTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout innerLayout, LinearLayout overlayLayout, FrameLayout parentLayout,
      CitiHeaderView paymentTypeHeader, RecyclerView paymentTypeRecyclerView,
      CitiSearchView purposeCodeListSearchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.innerLayout = innerLayout;
    this.overlayLayout = overlayLayout;
    this.parentLayout = parentLayout;
    this.paymentTypeHeader = paymentTypeHeader;
    this.paymentTypeRecyclerView = paymentTypeRecyclerView;
    this.purposeCodeListSearchView = purposeCodeListSearchView;
  }

  public abstract void setViewModel(AddBillPayeeAdhocViewModel viewModel);

  public AddBillPayeeAdhocViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the layout and adds it to root when attachToRoot is true; otherwise root only
   * supplies layout parameters.
   */
  public static FragmentPaymentTypeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentTypeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentPaymentTypeBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.fragment_payment_type, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: the view is not attached and gets no layout parameters from a
   * parent.
   */
  public static FragmentPaymentTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentTypeBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentPaymentTypeBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.fragment_payment_type, null, false, component);
  }

  /**
   * Binds an existing view of fragment_payment_type rather than inflating one; a view from another
   * layout will not give this type.
   */
  public static FragmentPaymentTypeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentTypeBinding bind(View view, Object component) {
    return (FragmentPaymentTypeBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.fragment_payment_type);
  }
}
