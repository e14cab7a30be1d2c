/*
 * Abstract binding for the payment_drawer_summery layout. It exposes seven of the layout's views
 * as final fields and offers static factories that inflate the layout or bind to an existing view.
 * The overloads without a component argument supply DataBindingUtil.getDefaultComponent() and call
 * the deprecated overloads. Those pass the layout ID to ViewDataBinding, which builds the concrete
 * binding class; callers then reach the views through the fields.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiPaymentBanner;

/**
 * Each field is assigned once, in the constructor, from the views a subclass has located.
 */
public abstract class PaymentDrawerSummeryBinding extends ViewDataBinding {
  @NonNull
  public final CitiPaymentBanner eppBanner;

  @NonNull
  public final LinearLayout paymentDrawerParent;

  @NonNull
  public final ConstraintLayout separatorBanner;

  @NonNull
  public final View separatorBannerLeft;

  @NonNull
  public final View separatorBannerRight;

  @NonNull
  public final RecyclerView summaryRecyclerView;

  @NonNull
  public final TextView txtBannerOr;

  /**
   * _localFieldCount tells the base class how many observables the subclass tracks. The remaining
   * arguments are the views the subclass found after mapping.
   */
  protected PaymentDrawerSummeryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiPaymentBanner eppBanner, LinearLayout paymentDrawerParent,
      ConstraintLayout separatorBanner, View separatorBannerLeft, View separatorBannerRight,
      RecyclerView summaryRecyclerView, TextView txtBannerOr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eppBanner = eppBanner;
    this.paymentDrawerParent = paymentDrawerParent;
    this.separatorBanner = separatorBanner;
    this.separatorBannerLeft = separatorBannerLeft;
    this.separatorBannerRight = separatorBannerRight;
    this.summaryRecyclerView = summaryRecyclerView;
    this.txtBannerOr = txtBannerOr;
  }

  @NonNull
  public static PaymentDrawerSummeryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentDrawerSummeryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentDrawerSummeryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates payment_drawer_summery and returns the binding created for it,
    // typed as this class.
    return ViewDataBinding.<PaymentDrawerSummeryBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.payment_drawer_summery, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PaymentDrawerSummeryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PaymentDrawerSummeryBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.payment_drawer_summery, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of creating a new one.
   */
  public static PaymentDrawerSummeryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentDrawerSummeryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from payment_drawer_summery.
    return (PaymentDrawerSummeryBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.payment_drawer_summery);
  }
}
