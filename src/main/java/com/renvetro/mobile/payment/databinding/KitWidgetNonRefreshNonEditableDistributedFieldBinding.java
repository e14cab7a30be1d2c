/*
 * Declares the typed binding for a read-only field layout that holds title, description and
 * sub-description texts, a timer text with a progress bar and a constraint group, a tooltip view,
 * a guideline and two dividers. Static inflate and bind helpers pass this layout's resource id to
 * the data binding library, which builds the concrete subclass. Callers then assign the UI and
 * accessibility models through the abstract setters, and each setter schedules a rebind that
 * copies model values into the public view fields declared here.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.pay.view.ui.CitiToolTipView;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableDistributedField;

public abstract class KitWidgetNonRefreshNonEditableDistributedFieldBinding extends ViewDataBinding {
  /**
   * Accessibility model currently bound; it supplies the content descriptions and whether the root
   * container can take focus.
   */
  @Bindable
  protected WidgetNonRefreshNonEditableDistributedField.AccessibilityModel mAccessibilityModel;

  /**
   * Display model supplying texts, visibility flags, timer progress and the tooltip's text and
   * click action.
   */
  @Bindable
  protected WidgetNonRefreshNonEditableDistributedField.UiModel mUiModel;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView description;

  /**
   * The guideline is located by view id rather than by a binding tag and receives no model values.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subDescription;

  /**
   * The group's visibility comes from its own UI model flag, separate from the flags for the timer
   * text and the progress bar.
   */
  @NonNull
  public final Group timerGroup;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView title;

  /**
   * The tooltip receives its header text, visibility and click action from the UI model.
   */
  @NonNull
  public final CitiToolTipView tooltipView;

  @NonNull
  public final View topDivider;

  /**
   * Receives views the concrete subclass has already located; the local field count tells the base
   * class how many observable fields it must watch.
   */
  protected KitWidgetNonRefreshNonEditableDistributedFieldBinding(Object _bindingComponent,
      View _root, int _localFieldCount, View bottomDivider, TextView description,
      Guideline guideline, ProgressBar progressBar, TextView subDescription, Group timerGroup,
      TextView timerText, TextView title, CitiToolTipView tooltipView, View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.description = description;
    this.guideline = guideline;
    this.progressBar = progressBar;
    this.subDescription = subDescription;
    this.timerGroup = timerGroup;
    this.timerText = timerText;
    this.title = title;
    this.tooltipView = tooltipView;
    this.topDivider = topDivider;
  }

  @NonNull
  public static KitWidgetNonRefreshNonEditableDistributedFieldBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitWidgetNonRefreshNonEditableDistributedFieldBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached, so its root layout params are not resolved
    // against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshNonEditableDistributedFieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The library inflates this layout id and returns the matching concrete binding typed as this
    // class.
    return ViewDataBinding.<KitWidgetNonRefreshNonEditableDistributedFieldBinding>inflateInternal(inflater, AppResources.layout.kit_widget_non_refresh_non_editable_distributed_field, null, false, component);
  }

  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshNonEditableDistributedFieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to the given parent.
    return ViewDataBinding.<KitWidgetNonRefreshNonEditableDistributedFieldBinding>inflateInternal(inflater, AppResources.layout.kit_widget_non_refresh_non_editable_distributed_field, root, attachToRoot, component);
  }

  @NonNull
  public static KitWidgetNonRefreshNonEditableDistributedFieldBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KitWidgetNonRefreshNonEditableDistributedFieldBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is required because the library's bind returns the general binding type.
    return (KitWidgetNonRefreshNonEditableDistributedFieldBinding)bind(component, view, AppResources.layout.kit_widget_non_refresh_non_editable_distributed_field);
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind; the views change on the
   * next binding pass, not inside this call.
   */
  public abstract void setAccessibilityModel(
      @Nullable WidgetNonRefreshNonEditableDistributedField.AccessibilityModel accessibilityModel);

  @Nullable
  public WidgetNonRefreshNonEditableDistributedField.AccessibilityModel getAccessibilityModel() {
    return mAccessibilityModel;
  }

  /**
   * Same contract as the accessibility setter, but it covers the texts, visibilities, timer and
   * tooltip values.
   */
  public abstract void setUiModel(
      @Nullable WidgetNonRefreshNonEditableDistributedField.UiModel uiModel);

  @Nullable
  public WidgetNonRefreshNonEditableDistributedField.UiModel getUiModel() {
    return mUiModel;
  }
}
