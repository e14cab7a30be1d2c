/*
 * Declares the binding for the kit_widget_terms_condition layout, which has a single terms text
 * view driven by bindable accessibility and UI models. The static inflate and bind methods resolve
 * this layout id through ViewDataBinding and return this type. Callers set models through the
 * abstract setters; the getters return the last stored reference.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetTermsAndCondition;

public abstract class KitWidgetTermsConditionBinding extends ViewDataBinding {
  /**
   * The only view exposed by this binding; it receives both the terms text and its content
   * description.
   */
  @NonNull
  public final TextView tncText;

  /**
   * Null until the subclass setter stores a model carrying the terms description.
   */
  @Bindable
  protected WidgetTermsAndCondition.AccessibilityModel mAccessibilityModel;

  /**
   * Holds the terms text model; read back unchanged by getUiModel.
   */
  @Bindable
  protected WidgetTermsAndCondition.UiModel mUiModel;

  /**
   * The subclass maps the single text view before this runs; _localFieldCount counts the
   * observable fields it watches.
   */
  protected KitWidgetTermsConditionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tncText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tncText = tncText;
  }

  public abstract void setAccessibilityModel(@Nullable WidgetTermsAndCondition.AccessibilityModel accessibilityModel);

  @Nullable
  public WidgetTermsAndCondition.AccessibilityModel getAccessibilityModel() {
    return mAccessibilityModel;
  }

  public abstract void setUiModel(@Nullable WidgetTermsAndCondition.UiModel uiModel);

  @Nullable
  public WidgetTermsAndCondition.UiModel getUiModel() {
    return mUiModel;
  }

  /**
   * Fills in the default binding component; attachToRoot controls whether the result is added to
   * root.
   */
  @NonNull
  public static KitWidgetTermsConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitWidgetTermsConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate routes end at inflateInternal with the same layout id.
    return ViewDataBinding.<KitWidgetTermsConditionBinding>inflateInternal(inflater, AppResources.layout.kit_widget_terms_condition, root, attachToRoot, component);
  }

  @NonNull
  public static KitWidgetTermsConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attach, so the caller must insert the returned root view.
   */
  @NonNull
  @Deprecated
  public static KitWidgetTermsConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KitWidgetTermsConditionBinding>inflateInternal(inflater, AppResources.layout.kit_widget_terms_condition, null, false, component);
  }

  public static KitWidgetTermsConditionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from this layout and casts the generic bind result to this type.
   */
  @Deprecated
  public static KitWidgetTermsConditionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (KitWidgetTermsConditionBinding)bind(component, view, AppResources.layout.kit_widget_terms_condition);
  }
}
