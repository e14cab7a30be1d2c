/*
 * Declares the view references and the two bindable variables of the review-and-confirm dashboard
 * widget, plus static factories that inflate or bind its layout. The getters return the protected
 * fields directly. The setters are abstract, so the concrete binding decides whether a new value
 * marks the views for rebinding. Each factory overload ends in a library call with this layout's
 * id and casts the result, using DataBindingUtil's default component when none is given.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.AngbaoImageUiModel;
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowReviewConfirmRuleUiModel;

public abstract class WidgetReviewConfirmDashboardAngbaoBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivCoin;
    @NonNull
    public final android.widget.EditText message;
    @NonNull
    public final com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField widgetDestinationAmount;
    @NonNull
    public final com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField widgetDestinationReferenceOne;
    @NonNull
    public final com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField widgetDestinationReferenceTwo;
    @NonNull
    public final com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField widgetDestinationTo;
  // variables
    @Bindable
    protected AngbaoImageUiModel mImageUiModel;
    @Bindable
    protected PKPayNowReviewConfirmRuleUiModel mRuleUiModel;

  /**
   * The subclass passes 0 for _localFieldCount; the four centered field widgets must arrive in
   * this order.
   */
  protected WidgetReviewConfirmDashboardAngbaoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.ImageView ivCoin, android.widget.EditText message,
      com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField widgetDestinationAmount,
      com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField widgetDestinationReferenceOne,
      com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField widgetDestinationReferenceTwo,
      com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField widgetDestinationTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCoin = ivCoin;
    this.message = message;
    this.widgetDestinationAmount = widgetDestinationAmount;
    this.widgetDestinationReferenceOne = widgetDestinationReferenceOne;
    this.widgetDestinationReferenceTwo = widgetDestinationReferenceTwo;
    this.widgetDestinationTo = widgetDestinationTo;
  }

  @NonNull
  public static WidgetReviewConfirmDashboardAngbaoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the layout is inflated without a parent and left
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetReviewConfirmDashboardAngbaoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetReviewConfirmDashboardAngbaoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The cast holds because inflateInternal builds the binding registered for this layout id.
    return (WidgetReviewConfirmDashboardAngbaoBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.layout.widget_review_confirm_dashboard_angbao, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static WidgetReviewConfirmDashboardAngbaoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (WidgetReviewConfirmDashboardAngbaoBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.layout.widget_review_confirm_dashboard_angbao, null, false, bindingComponent);
  }

  public static WidgetReviewConfirmDashboardAngbaoBinding bind(@NonNull View view) {
    // The view must be the root of this layout for the library to bind it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetReviewConfirmDashboardAngbaoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (WidgetReviewConfirmDashboardAngbaoBinding)bind(bindingComponent, view, AppResources.layout.widget_review_confirm_dashboard_angbao);
  }

  /**
   * The implementation shown only stores the value and requests no rebind.
   */
  public abstract void setImageUiModel(@Nullable AngbaoImageUiModel imageUiModel);

  @Nullable
  public AngbaoImageUiModel getImageUiModel() {
    // Returns the last value set, or null if none has been set.
    return mImageUiModel;
  }

  /**
   * The implementation shown marks the rule bits dirty and schedules a rebind.
   */
  public abstract void setRuleUiModel(@Nullable PKPayNowReviewConfirmRuleUiModel ruleUiModel);

  @Nullable
  public PKPayNowReviewConfirmRuleUiModel getRuleUiModel() {
    // Returns the last value set, or null if none has been set.
    return mRuleUiModel;
  }
}
