/*
 * Declares the view holder for the enter-amount layout. It has public final references to the send
 * text, the amount edit text, an error view, a tap-to-retry widget, the layout helpers, and the
 * nested binding of the included currency-holder layout. It declares no bindable variable, so
 * callers reach the views directly through these fields. The static factories inflate the layout
 * or bind to an existing root. The ones without a component argument pass DataBindingUtil's
 * default component to the overloads that take one, and those overloads name this layout's id so
 * ViewDataBinding builds the concrete binding.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.pay.view.ui.CitiErrorView;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetAmountEditText;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshTapToRetry;

public abstract class KitWidgetNonRefreshEnterAmountBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CitiErrorView nonRefreshFieldErrorInsideBorder;

  @NonNull
  public final TextView nonRefreshFieldSendText;

  @NonNull
  public final WidgetAmountEditText nonRefreshFieldTransAmtSender;

  /**
   * This field holds a whole child binding rather than a view. The views of the included
   * currency-holder layout are reached through it.
   */
  @NonNull
  public final KitUtilCurrencyHolderViewBinding nonRefreshFieldViewCurrencyHolder;

  @NonNull
  public final WidgetNonRefreshTapToRetry nonRefreshFieldViewTapToRetry;

  /**
   * Every field is assigned once from the constructor arguments. The binding component, root and
   * observed-field count go to ViewDataBinding unchanged.
   */
  protected KitWidgetNonRefreshEnterAmountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, Guideline guideline,
      CitiErrorView nonRefreshFieldErrorInsideBorder, TextView nonRefreshFieldSendText,
      WidgetAmountEditText nonRefreshFieldTransAmtSender,
      KitUtilCurrencyHolderViewBinding nonRefreshFieldViewCurrencyHolder,
      WidgetNonRefreshTapToRetry nonRefreshFieldViewTapToRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.guideline = guideline;
    this.nonRefreshFieldErrorInsideBorder = nonRefreshFieldErrorInsideBorder;
    this.nonRefreshFieldSendText = nonRefreshFieldSendText;
    this.nonRefreshFieldTransAmtSender = nonRefreshFieldTransAmtSender;
    this.nonRefreshFieldViewCurrencyHolder = nonRefreshFieldViewCurrencyHolder;
    this.nonRefreshFieldViewTapToRetry = nonRefreshFieldViewTapToRetry;
  }

  @NonNull
  public static KitWidgetNonRefreshEnterAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is defaulted. The parent and attach choice come from the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitWidgetNonRefreshEnterAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent and attachToRoot false, so the caller must attach
    // getRoot() to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitWidgetNonRefreshEnterAmountBinding bind(@NonNull View view) {
    // The view should be the root of this layout, since the result is cast to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshEnterAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here ties every factory in this class to this binding type.
    return ViewDataBinding.<KitWidgetNonRefreshEnterAmountBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.kit_widget_non_refresh_enter_amount, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshEnterAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KitWidgetNonRefreshEnterAmountBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.kit_widget_non_refresh_enter_amount, null, false, component);
  }

  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshEnterAmountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds using the enter-amount layout id and casts the ViewDataBinding that comes back to this
    // class.
    return (KitWidgetNonRefreshEnterAmountBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.kit_widget_non_refresh_enter_amount);
  }
}
