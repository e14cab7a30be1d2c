/*
 * Declares the button layout's binding: one button view plus two bindable variables, an
 * accessibility model and a UI model. The subclass implements the setters, and the getters return
 * the stored fields. The static inflate and bind factories forward component-less calls with
 * DataBindingUtil.getDefaultComponent(), then create or look up the binding for this layout
 * through ViewDataBinding. Callers set the models after inflation, and the subclass turns them
 * into the button's description, text and click action.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshButton;

public abstract class KitWidgetNonRefreshButtonBinding extends ViewDataBinding {
  @NonNull
  public final CitiButton widgetButton;

  /**
   * Written by the subclass setter, and read back by getAccessibilityModel and by the subclass's
   * executeBindings.
   */
  @Bindable
  protected WidgetNonRefreshButton.NonRefreshButtonAccessibilityModel mAccessibilityModel;

  /**
   * Written by setUiModel in the subclass; it supplies the button text and click action when
   * bindings run.
   */
  @Bindable
  protected WidgetNonRefreshButton.NonRefreshButtonUiModel mUiModel;

  protected KitWidgetNonRefreshButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiButton widgetButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.widgetButton = widgetButton;
  }

  /**
   * Left abstract so the implementation can pair the field write with a dirty bit and a rebind
   * request; an implementation that skips either leaves the button showing old values.
   */
  public abstract void setAccessibilityModel(
      @Nullable WidgetNonRefreshButton.NonRefreshButtonAccessibilityModel accessibilityModel);

  @Nullable
  public WidgetNonRefreshButton.NonRefreshButtonAccessibilityModel getAccessibilityModel() {
    return mAccessibilityModel;
  }

  public abstract void setUiModel(@Nullable WidgetNonRefreshButton.NonRefreshButtonUiModel uiModel);

  @Nullable
  public WidgetNonRefreshButton.NonRefreshButtonUiModel getUiModel() {
    return mUiModel;
  }

  @NonNull
  public static KitWidgetNonRefreshButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the root view is returned without a parent.
    return ViewDataBinding.<KitWidgetNonRefreshButtonBinding>inflateInternal(inflater, AppResources.layout.kit_widget_non_refresh_button, null, false, component);
  }

  @NonNull
  public static KitWidgetNonRefreshButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KitWidgetNonRefreshButtonBinding>inflateInternal(inflater, AppResources.layout.kit_widget_non_refresh_button, root, attachToRoot, component);
  }

  @NonNull
  public static KitWidgetNonRefreshButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KitWidgetNonRefreshButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of kit_widget_non_refresh_button.
    return (KitWidgetNonRefreshButtonBinding)bind(component, view, AppResources.layout.kit_widget_non_refresh_button);
  }
}
