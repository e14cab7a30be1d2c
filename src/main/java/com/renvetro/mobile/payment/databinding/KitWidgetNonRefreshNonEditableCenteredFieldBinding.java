/*
 * Declares the typed binding for a centered, read-only field layout: four public view references
 * for the two dividers and the title and description texts, plus two bindable model slots. Static
 * inflate and bind helpers pass this layout's resource id to the data binding library, which
 * builds and returns a concrete subclass. Callers then assign the UI and accessibility models
 * through the abstract setters, and those setters schedule the rebind that copies model values
 * into these views.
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
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField;

public abstract class KitWidgetNonRefreshNonEditableCenteredFieldBinding extends ViewDataBinding {
  /**
   * Accessibility model currently bound; the subclass setter writes it and the getter reads it
   * back.
   */
  @Bindable
  protected WidgetNonRefreshNonEditableCenteredField.AccessibilityModel mAccessibilityModel;

  /**
   * Display model whose text, styling and visibility values are copied into the views on each
   * rebind.
   */
  @Bindable
  protected WidgetNonRefreshNonEditableCenteredField.UiModel mUiModel;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView descriptionField;

  @NonNull
  public final TextView titleField;

  @NonNull
  public final View topDivider;

  /**
   * Receives views the concrete subclass has already located; the local field count tells the base
   * class how many observable fields it must watch.
   */
  protected KitWidgetNonRefreshNonEditableCenteredFieldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomDivider, TextView descriptionField, TextView titleField,
      View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.descriptionField = descriptionField;
    this.titleField = titleField;
    this.topDivider = topDivider;
  }

  @NonNull
  public static KitWidgetNonRefreshNonEditableCenteredFieldBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitWidgetNonRefreshNonEditableCenteredFieldBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached, so its root layout params are not resolved
    // against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshNonEditableCenteredFieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The library inflates this layout id and returns the matching concrete binding typed as this
    // class.
    return ViewDataBinding.<KitWidgetNonRefreshNonEditableCenteredFieldBinding>inflateInternal(inflater, AppResources.layout.kit_widget_non_refresh_non_editable_centered_field, null, false, component);
  }

  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshNonEditableCenteredFieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to the given parent.
    return ViewDataBinding.<KitWidgetNonRefreshNonEditableCenteredFieldBinding>inflateInternal(inflater, AppResources.layout.kit_widget_non_refresh_non_editable_centered_field, root, attachToRoot, component);
  }

  @NonNull
  public static KitWidgetNonRefreshNonEditableCenteredFieldBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KitWidgetNonRefreshNonEditableCenteredFieldBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is required because the library's bind returns the general binding type.
    return (KitWidgetNonRefreshNonEditableCenteredFieldBinding)bind(component, view, AppResources.layout.kit_widget_non_refresh_non_editable_centered_field);
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind, so the views change on
   * the next binding pass, not inside this call.
   */
  public abstract void setAccessibilityModel(
      @Nullable WidgetNonRefreshNonEditableCenteredField.AccessibilityModel accessibilityModel);

  @Nullable
  public WidgetNonRefreshNonEditableCenteredField.AccessibilityModel getAccessibilityModel() {
    return mAccessibilityModel;
  }

  /**
   * Same contract as the accessibility setter, but it covers the text, styling and visibility
   * values.
   */
  public abstract void setUiModel(
      @Nullable WidgetNonRefreshNonEditableCenteredField.UiModel uiModel);

  @Nullable
  public WidgetNonRefreshNonEditableCenteredField.UiModel getUiModel() {
    return mUiModel;
  }
}
