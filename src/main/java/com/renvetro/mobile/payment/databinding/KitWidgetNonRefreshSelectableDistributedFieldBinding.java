/*
 * Declares the typed view holder for the selectable distributed field layout, with each named
 * child view exposed as a final field. Its inflate and bind factories inflate or wrap that layout
 * and cast the result to this type; the overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the ones that do. Two bindable variables, an
 * accessibility model and a UI model, live in protected fields. The setters are abstract and the
 * subclass turns the models into view updates, while the getters here return the last value
 * stored.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshSelectableDistributedField;

public abstract class KitWidgetNonRefreshSelectableDistributedFieldBinding extends ViewDataBinding {
  @NonNull
  public final TextView additionalInfo;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView description;

  /**
   * Guideline and barrier only shape the constraint layout; the implementation finds them by view
   * id and never updates them during a binding pass.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView subDescription;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topDivider;

  /**
   * Last model passed to setAccessibilityModel, or null before any call; the binding pass reads it
   * to fill content descriptions.
   */
  @Bindable
  protected WidgetNonRefreshSelectableDistributedField.AccessibilityModel mAccessibilityModel;

  /**
   * Last UI model set; a null value gives null texts and false for every visibility flag in the
   * next binding pass.
   */
  @Bindable
  protected WidgetNonRefreshSelectableDistributedField.UiModel mUiModel;

  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observed
   * fields, and the implementation passes zero.
   */
  protected KitWidgetNonRefreshSelectableDistributedFieldBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView additionalInfo, Barrier barrier,
      View bottomDivider, TextView description, Guideline guideline, TextView subDescription,
      TextView title, View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalInfo = additionalInfo;
    this.barrier = barrier;
    this.bottomDivider = bottomDivider;
    this.description = description;
    this.guideline = guideline;
    this.subDescription = subDescription;
    this.title = title;
    this.topDivider = topDivider;
  }

  public abstract void setAccessibilityModel(
      @Nullable WidgetNonRefreshSelectableDistributedField.AccessibilityModel accessibilityModel);

  @Nullable
  public WidgetNonRefreshSelectableDistributedField.AccessibilityModel getAccessibilityModel() {
    return mAccessibilityModel;
  }

  public abstract void setUiModel(@Nullable WidgetNonRefreshSelectableDistributedField.UiModel uiModel);

  @Nullable
  public WidgetNonRefreshSelectableDistributedField.UiModel getUiModel() {
    return mUiModel;
  }

  @NonNull
  public static KitWidgetNonRefreshSelectableDistributedFieldBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshSelectableDistributedFieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied; the
    // four-argument overload takes a parent.
    return ViewDataBinding.<KitWidgetNonRefreshSelectableDistributedFieldBinding>inflateInternal(inflater, AppResources.layout.kit_widget_non_refresh_selectable_distributed_field, null, false, component);
  }

  @NonNull
  public static KitWidgetNonRefreshSelectableDistributedFieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshSelectableDistributedFieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<KitWidgetNonRefreshSelectableDistributedFieldBinding>inflateInternal(inflater, AppResources.layout.kit_widget_non_refresh_selectable_distributed_field, root, attachToRoot, component);
  }

  @NonNull
  public static KitWidgetNonRefreshSelectableDistributedFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KitWidgetNonRefreshSelectableDistributedFieldBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the cast relies on the binding created for that
    // layout id being of this type.
    return (KitWidgetNonRefreshSelectableDistributedFieldBinding)bind(component, view, AppResources.layout.kit_widget_non_refresh_selectable_distributed_field);
  }
}
