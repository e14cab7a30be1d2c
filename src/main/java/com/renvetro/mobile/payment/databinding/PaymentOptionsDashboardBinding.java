/*
 * Abstract binding for payment_options_dashboard that exposes a RecyclerView and the root
 * LinearLayout as final fields. It provides static factories that inflate the layout or bind an
 * existing view. Overloads without a component supply DataBindingUtil.getDefaultComponent() and
 * call the deprecated variants. Those pass the layout ID to ViewDataBinding, so the matching
 * concrete binding is built.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaymentOptionsDashboardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView optionsRecyclerView;

  @NonNull
  public final LinearLayout paymentDrawerParent;

  /**
   * Subclasses pass the two views they found, and the count says how many observables they track.
   */
  protected PaymentOptionsDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView optionsRecyclerView, LinearLayout paymentDrawerParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsRecyclerView = optionsRecyclerView;
    this.paymentDrawerParent = paymentDrawerParent;
  }

  @NonNull
  public static PaymentOptionsDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new view is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentOptionsDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentOptionsDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates payment_options_dashboard and returns the binding generated for it.
    return ViewDataBinding.<PaymentOptionsDashboardBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.payment_options_dashboard, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PaymentOptionsDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PaymentOptionsDashboardBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.payment_options_dashboard, null, false, component);
  }

  public static PaymentOptionsDashboardBinding bind(@NonNull View view) {
    // Binds an already-inflated view instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentOptionsDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from payment_options_dashboard.
    return (PaymentOptionsDashboardBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.payment_options_dashboard);
  }
}
