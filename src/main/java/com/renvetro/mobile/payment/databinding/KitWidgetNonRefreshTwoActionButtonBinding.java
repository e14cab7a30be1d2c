/*
 * Declares the binding for the kit_widget_non_refresh_two_action_button layout. It exposes a
 * CitiButton as the primary action and a TextView as the secondary one, plus bindable
 * accessibility and UI models. Static inflate and bind methods return an instance tied to this
 * layout id. Callers then set the models through the abstract setters, while the getters return
 * the last stored value.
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

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshTwoActionButtons;

public abstract class KitWidgetNonRefreshTwoActionButtonBinding extends ViewDataBinding {
  /**
   * Primary action view, typed as CitiButton so the subclass can call its setButtonText.
   */
  @NonNull
  public final CitiButton primaryButton;

  /**
   * Secondary action is a plain TextView, not a button type; the subclass gives it click handling
   * and link colour.
   */
  @NonNull
  public final TextView secondaryButton;

  /**
   * Carries the secondary action's role description; null until the subclass setter stores one.
   */
  @Bindable
  protected WidgetNonRefreshTwoActionButtons.AccessibilityModel mAccessibilityModel;

  /**
   * Carries texts, visibilities, click actions and the secondary colour for both actions.
   */
  @Bindable
  protected WidgetNonRefreshTwoActionButtons.UiModel mUiModel;

  /**
   * Views arrive already mapped by the subclass; this class only keeps the final references.
   */
  protected KitWidgetNonRefreshTwoActionButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiButton primaryButton, TextView secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  /**
   * Implemented by the subclass, which also marks the model dirty and schedules the views to be
   * refreshed.
   */
  public abstract void setAccessibilityModel(@Nullable WidgetNonRefreshTwoActionButtons.AccessibilityModel accessibilityModel);

  @Nullable
  public WidgetNonRefreshTwoActionButtons.AccessibilityModel getAccessibilityModel() {
    return mAccessibilityModel;
  }

  public abstract void setUiModel(@Nullable WidgetNonRefreshTwoActionButtons.UiModel uiModel);

  @Nullable
  public WidgetNonRefreshTwoActionButtons.UiModel getUiModel() {
    return mUiModel;
  }

  /**
   * Uses DataBindingUtil's default component; attachToRoot decides whether the inflated root is
   * added to root.
   */
  @NonNull
  public static KitWidgetNonRefreshTwoActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshTwoActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate route ends in inflateInternal with the same layout id, so all of them build
    // the same view tree.
    return ViewDataBinding.<KitWidgetNonRefreshTwoActionButtonBinding>inflateInternal(inflater, AppResources.layout.kit_widget_non_refresh_two_action_button, root, attachToRoot, component);
  }

  @NonNull
  public static KitWidgetNonRefreshTwoActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attaching, so the caller places the returned root view
   * itself.
   */
  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshTwoActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KitWidgetNonRefreshTwoActionButtonBinding>inflateInternal(inflater, AppResources.layout.kit_widget_non_refresh_two_action_button, null, false, component);
  }

  public static KitWidgetNonRefreshTwoActionButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view already inflated from this layout; the generic ViewDataBinding.bind result is cast
   * to this class.
   */
  @Deprecated
  public static KitWidgetNonRefreshTwoActionButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (KitWidgetNonRefreshTwoActionButtonBinding)bind(component, view, AppResources.layout.kit_widget_non_refresh_two_action_button);
  }
}
