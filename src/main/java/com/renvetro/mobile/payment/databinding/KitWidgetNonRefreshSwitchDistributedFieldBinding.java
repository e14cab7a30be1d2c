/*
 * Declares the typed view holder for the switch distributed field layout, exposing its dividers,
 * title, switch and layout-helper views as final fields and holding one bindable UI model. The
 * inflate and bind factories inflate or wrap that layout and cast the result to this type; the
 * overloads without a component use DataBindingUtil.getDefaultComponent(). setUiModel is abstract
 * and the subclass applies the model to the views, while getUiModel returns the last value stored.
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

import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshSwitchDistributedField;

public abstract class KitWidgetNonRefreshSwitchDistributedFieldBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final Guideline guideline;

  /**
   * Custom switch whose disabled and on states the implementation sets directly, and whose change
   * callback is attached through a binding adapter.
   */
  @NonNull
  public final CitiSwitch switchView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topDivider;

  /**
   * Last model given to setUiModel, null until then; a null model makes the next pass give false
   * for both switch states and false to every visibility adapter.
   */
  @Bindable
  protected WidgetNonRefreshSwitchDistributedField.SwitchUiModel mUiModel;

  protected KitWidgetNonRefreshSwitchDistributedFieldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, View bottomDivider, Guideline guideline,
      CitiSwitch switchView, TextView title, View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.bottomDivider = bottomDivider;
    this.guideline = guideline;
    this.switchView = switchView;
    this.title = title;
    this.topDivider = topDivider;
  }

  public abstract void setUiModel(@Nullable WidgetNonRefreshSwitchDistributedField.SwitchUiModel uiModel);

  @Nullable
  public WidgetNonRefreshSwitchDistributedField.SwitchUiModel getUiModel() {
    return mUiModel;
  }

  @NonNull
  public static KitWidgetNonRefreshSwitchDistributedFieldBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshSwitchDistributedFieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root has no parent layout params until it is added to a
    // view group.
    return ViewDataBinding.<KitWidgetNonRefreshSwitchDistributedFieldBinding>inflateInternal(inflater, AppResources.layout.kit_widget_non_refresh_switch_distributed_field, null, false, component);
  }

  @NonNull
  public static KitWidgetNonRefreshSwitchDistributedFieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshSwitchDistributedFieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<KitWidgetNonRefreshSwitchDistributedFieldBinding>inflateInternal(inflater, AppResources.layout.kit_widget_non_refresh_switch_distributed_field, root, attachToRoot, component);
  }

  @NonNull
  public static KitWidgetNonRefreshSwitchDistributedFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KitWidgetNonRefreshSwitchDistributedFieldBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from this layout; the cast assumes the binding for that layout
    // id is of this type.
    return (KitWidgetNonRefreshSwitchDistributedFieldBinding)bind(component, view, AppResources.layout.kit_widget_non_refresh_switch_distributed_field);
  }
}
