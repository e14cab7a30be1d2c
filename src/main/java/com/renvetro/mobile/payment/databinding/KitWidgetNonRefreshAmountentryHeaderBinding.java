/*
 * Declares the handles for the amount-entry header layout, plus the static inflate and bind
 * factories: an included account-holder sub-binding, a header view and a plain View. Overloads
 * without a component forward to the component-taking ones with
 * DataBindingUtil.getDefaultComponent(). Those create or look up the binding through
 * ViewDataBinding.inflateInternal or bind, using this layout's resource id. The included
 * sub-binding is a binding object of its own, so callers reach its views and variables through
 * kitUtilNonRefreshAccountHolder rather than through this class.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.AppResources;

public abstract class KitWidgetNonRefreshAmountentryHeaderBinding extends ViewDataBinding {
  /**
   * Binding of the included account-holder layout; the subclass registers it as contained, and
   * forwards invalidation and pending checks to it.
   */
  @NonNull
  public final KitUtilNonRefreshAccountHolderBinding kitUtilNonRefreshAccountHolder;

  @NonNull
  public final CitiHeaderView kitWidgetNonRefreshHeader;

  @NonNull
  public final View kitWidgetNonRefreshHeaderLine;

  /**
   * The subclass passes 1 as _localFieldCount because it observes the included binding as local
   * field 0.
   */
  protected KitWidgetNonRefreshAmountentryHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, KitUtilNonRefreshAccountHolderBinding kitUtilNonRefreshAccountHolder,
      CitiHeaderView kitWidgetNonRefreshHeader, View kitWidgetNonRefreshHeaderLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.kitUtilNonRefreshAccountHolder = kitUtilNonRefreshAccountHolder;
    this.kitWidgetNonRefreshHeader = kitWidgetNonRefreshHeader;
    this.kitWidgetNonRefreshHeaderLine = kitWidgetNonRefreshHeaderLine;
  }

  @NonNull
  public static KitWidgetNonRefreshAmountentryHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshAmountentryHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the root view is returned without a parent.
    return ViewDataBinding.<KitWidgetNonRefreshAmountentryHeaderBinding>inflateInternal(inflater, AppResources.layout.kit_widget_non_refresh_amountentry_header, null, false, component);
  }

  @NonNull
  public static KitWidgetNonRefreshAmountentryHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshAmountentryHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<KitWidgetNonRefreshAmountentryHeaderBinding>inflateInternal(inflater, AppResources.layout.kit_widget_non_refresh_amountentry_header, root, attachToRoot, component);
  }

  @NonNull
  public static KitWidgetNonRefreshAmountentryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KitWidgetNonRefreshAmountentryHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of kit_widget_non_refresh_amountentry_header.
    return (KitWidgetNonRefreshAmountentryHeaderBinding)bind(component, view, AppResources.layout.kit_widget_non_refresh_amountentry_header);
  }
}
