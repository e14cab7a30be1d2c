/*
 * Exposes typed references to the five field widgets of the review-and-confirm dashboard layout,
 * plus static factories that produce them. Each factory without a component argument fetches
 * DataBindingUtil's default component and forwards to the overload that takes one. That overload
 * either binds an existing view tree or inflates the layout resource, then casts the base
 * ViewDataBinding result to this type. The constructor fills the final fields from views already
 * located in the tree, so callers can read them as soon as bind or inflate returns.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXAmountEntry;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField;

/**
 * Instances are obtained through the static factories below rather than constructed directly.
 */
public abstract class WidgetReviewConfirmDashboardBinding extends ViewDataBinding {
  public final WidgetNonRefreshFXAmountEntry kitWidgetNonRefreshFxAmount;

  public final WidgetNonRefreshNonEditableCenteredField widgetDestinationAmount;

  public final WidgetNonRefreshNonEditableCenteredField widgetDestinationReferenceOne;

  public final WidgetNonRefreshNonEditableCenteredField widgetDestinationReferenceTwo;

  public final WidgetNonRefreshNonEditableCenteredField widgetDestinationTo;

  /**
   * The first three arguments go straight to ViewDataBinding. The widget arguments must already be
   * the matching views inside _root, because the fields are final and are assigned only here.
   */
  protected WidgetReviewConfirmDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WidgetNonRefreshFXAmountEntry kitWidgetNonRefreshFxAmount,
      WidgetNonRefreshNonEditableCenteredField widgetDestinationAmount,
      WidgetNonRefreshNonEditableCenteredField widgetDestinationReferenceOne,
      WidgetNonRefreshNonEditableCenteredField widgetDestinationReferenceTwo,
      WidgetNonRefreshNonEditableCenteredField widgetDestinationTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.kitWidgetNonRefreshFxAmount = kitWidgetNonRefreshFxAmount;
    this.widgetDestinationAmount = widgetDestinationAmount;
    this.widgetDestinationReferenceOne = widgetDestinationReferenceOne;
    this.widgetDestinationReferenceTwo = widgetDestinationReferenceTwo;
    this.widgetDestinationTo = widgetDestinationTo;
  }

  public static WidgetReviewConfirmDashboardBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static WidgetReviewConfirmDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that was inflated from widget_review_confirm_dashboard; the cast assumes the view
   * tree really is that layout.
   */
  @Deprecated
  public static WidgetReviewConfirmDashboardBinding bind(View view,
      Object component) {
    return (WidgetReviewConfirmDashboardBinding)bind(component, view, AppResources.layout.widget_review_confirm_dashboard);
  }

  @Deprecated
  public static WidgetReviewConfirmDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (WidgetReviewConfirmDashboardBinding)inflateInternal(inflater, AppResources.layout.widget_review_confirm_dashboard, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself, and the XML root's layout params are not resolved against a parent.
   */
  public static WidgetReviewConfirmDashboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetReviewConfirmDashboardBinding inflate(LayoutInflater inflater,
      Object component) {
    return (WidgetReviewConfirmDashboardBinding)inflateInternal(inflater, AppResources.layout.widget_review_confirm_dashboard, null, false, component);
  }
}
