/*
 * Declares the two view references of the bottom pay button widget and the static factories that
 * inflate or bind its layout. Every overload ends in the library call with the
 * widget_bottom_pay_button layout id, and the result is cast to this type. DataBindingUtil's
 * default component is used unless a component is passed.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.renvetro.mobile.payment.AppResources;

public abstract class WidgetBottomPayButtonBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView guidelinesTxt;
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiButton payButton;

  /**
   * The subclass passes 0 for _localFieldCount; guidelinesTxt must precede payButton.
   */
  protected WidgetBottomPayButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView guidelinesTxt,
      com.renvetro.mobile.framework.ui.views.CitiButton payButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelinesTxt = guidelinesTxt;
    this.payButton = payButton;
  }

  @NonNull
  public static WidgetBottomPayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the view is inflated with no parent and left
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetBottomPayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetBottomPayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated view.
    return (WidgetBottomPayButtonBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.layout.widget_bottom_pay_button, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static WidgetBottomPayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (WidgetBottomPayButtonBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.layout.widget_bottom_pay_button, null, false, bindingComponent);
  }

  public static WidgetBottomPayButtonBinding bind(@NonNull View view) {
    // The view passed must be this layout's root, since the library matches it against the layout
    // id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetBottomPayButtonBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (WidgetBottomPayButtonBinding)bind(bindingComponent, view, AppResources.layout.widget_bottom_pay_button);
  }
}
