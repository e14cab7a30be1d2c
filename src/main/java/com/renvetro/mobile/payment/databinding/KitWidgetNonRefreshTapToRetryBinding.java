/*
 * Declares the binding for the kit_widget_non_refresh_tap_to_retry layout. It holds the layout's
 * progress bar and tap-to-retry text view, plus two bindable models, one for accessibility and one
 * for UI state. Callers get an instance from the static inflate or bind methods, which pass the
 * layout id to ViewDataBinding, and then push data through the abstract setters. The getters
 * return whatever a setter last stored; copying values into the views is left to the subclass.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshTapToRetry;

public abstract class KitWidgetNonRefreshTapToRetryBinding extends ViewDataBinding {
  /**
   * Non-null reference to the layout's progress bar, fixed once at construction.
   */
  @NonNull
  public final ProgressBar nonRefreshFieldProgressBar;

  @NonNull
  public final TextView nonRefreshFieldTapToRetry;

  /**
   * Written by the subclass setter and read back by getAccessibilityModel; stays null until a
   * setter runs.
   */
  @Bindable
  protected WidgetNonRefreshTapToRetry.AccessibilityModel mAccessibilityModel;

  /**
   * Same lifecycle as mAccessibilityModel, but carries the loader and title state rather than
   * descriptions.
   */
  @Bindable
  protected WidgetNonRefreshTapToRetry.UiModel mUiModel;

  /**
   * The subclass locates both views in the inflated layout before calling this; _localFieldCount
   * is the number of observable fields the binding watches.
   */
  protected KitWidgetNonRefreshTapToRetryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar nonRefreshFieldProgressBar,
      TextView nonRefreshFieldTapToRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nonRefreshFieldProgressBar = nonRefreshFieldProgressBar;
    this.nonRefreshFieldTapToRetry = nonRefreshFieldTapToRetry;
  }

  /**
   * Abstract so the subclass can both store the model and schedule the views to be refreshed from
   * it.
   */
  public abstract void setAccessibilityModel(@Nullable WidgetNonRefreshTapToRetry.AccessibilityModel accessibilityModel);

  @Nullable
  public WidgetNonRefreshTapToRetry.AccessibilityModel getAccessibilityModel() {
    return mAccessibilityModel;
  }

  public abstract void setUiModel(@Nullable WidgetNonRefreshTapToRetry.UiModel uiModel);

  @Nullable
  public WidgetNonRefreshTapToRetry.UiModel getUiModel() {
    return mUiModel;
  }

  /**
   * Supplies the default binding component so callers need not pass one; with attachToRoot true
   * the inflated view is added to root.
   */
  @NonNull
  public static KitWidgetNonRefreshTapToRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate paths end here or in the parentless overload, and both name the same layout id.
   */
  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshTapToRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KitWidgetNonRefreshTapToRetryBinding>inflateInternal(inflater, AppResources.layout.kit_widget_non_refresh_tap_to_retry, root, attachToRoot, component);
  }

  @NonNull
  public static KitWidgetNonRefreshTapToRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attachment, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshTapToRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KitWidgetNonRefreshTapToRetryBinding>inflateInternal(inflater, AppResources.layout.kit_widget_non_refresh_tap_to_retry, null, false, component);
  }

  public static KitWidgetNonRefreshTapToRetryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout; the result of ViewDataBinding.bind is cast to
   * this type.
   */
  @Deprecated
  public static KitWidgetNonRefreshTapToRetryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (KitWidgetNonRefreshTapToRetryBinding)bind(component, view, AppResources.layout.kit_widget_non_refresh_tap_to_retry);
  }
}
