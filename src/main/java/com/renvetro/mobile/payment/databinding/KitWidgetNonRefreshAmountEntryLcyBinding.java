/*
 * Declares the typed view handles for the amount-entry layout, a WidgetAmountEditText and its
 * title TextView, plus the static factories that create the binding. The inflate overloads without
 * a component forward to the component-taking ones with DataBindingUtil.getDefaultComponent(), and
 * those call inflateInternal with this layout's resource id. bind casts the result of
 * ViewDataBinding.bind for a view that is already inflated. The concrete subclass supplies the
 * views through the protected constructor.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetAmountEditText;

public abstract class KitWidgetNonRefreshAmountEntryLcyBinding extends ViewDataBinding {
  @NonNull
  public final WidgetAmountEditText kitWidgetNonRefreshTransAmt;

  @NonNull
  public final TextView kitWidgetNonRefreshTvTransAmtTitle;

  /**
   * _localFieldCount is the number of observed local fields the subclass tracks; the views arrive
   * already cast from the mapped bindings array.
   */
  protected KitWidgetNonRefreshAmountEntryLcyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WidgetAmountEditText kitWidgetNonRefreshTransAmt,
      TextView kitWidgetNonRefreshTvTransAmtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.kitWidgetNonRefreshTransAmt = kitWidgetNonRefreshTransAmt;
    this.kitWidgetNonRefreshTvTransAmtTitle = kitWidgetNonRefreshTvTransAmtTitle;
  }

  @NonNull
  public static KitWidgetNonRefreshAmountEntryLcyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshAmountEntryLcyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned binding's root view has no parent, and
    // the caller must add it to one.
    return ViewDataBinding.<KitWidgetNonRefreshAmountEntryLcyBinding>inflateInternal(inflater, AppResources.layout.kit_widget_non_refresh_amount_entry_lcy, null, false, component);
  }

  @NonNull
  public static KitWidgetNonRefreshAmountEntryLcyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshAmountEntryLcyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KitWidgetNonRefreshAmountEntryLcyBinding>inflateInternal(inflater, AppResources.layout.kit_widget_non_refresh_amount_entry_lcy, root, attachToRoot, component);
  }

  @NonNull
  public static KitWidgetNonRefreshAmountEntryLcyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KitWidgetNonRefreshAmountEntryLcyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from kit_widget_non_refresh_amount_entry_lcy;
    // ViewDataBinding.bind is given that layout id to choose the matching binding.
    return (KitWidgetNonRefreshAmountEntryLcyBinding)bind(component, view, AppResources.layout.kit_widget_non_refresh_amount_entry_lcy);
  }
}
