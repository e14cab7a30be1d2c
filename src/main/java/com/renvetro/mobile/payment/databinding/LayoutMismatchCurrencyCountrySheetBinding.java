/*
 * Gives callers a typed entry point to R.layout.layout_mismatch_currency_country_sheet. The
 * overloads without a component add DataBindingUtil.getDefaultComponent() and forward to the
 * @Deprecated overloads, which pass the layout id to ViewDataBinding.inflateInternal or bind. No
 * view fields or variables are declared, so only the root view and the inherited binding lifecycle
 * are reachable.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.renvetro.mobile.payment.R;

/**
 * Binding of layout_mismatch_currency_country_sheet (the currency/country mismatch sheet); no code reaches its views, the data-binding mapper only creates it.
 */
public abstract class LayoutMismatchCurrencyCountrySheetBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; no views are stored.
   */
  protected LayoutMismatchCurrencyCountrySheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutMismatchCurrencyCountrySheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMismatchCurrencyCountrySheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMismatchCurrencyCountrySheetBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMismatchCurrencyCountrySheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutMismatchCurrencyCountrySheetBinding>inflateInternal(inflater, R.layout.layout_mismatch_currency_country_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutMismatchCurrencyCountrySheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMismatchCurrencyCountrySheetBinding>inflateInternal(inflater, R.layout.layout_mismatch_currency_country_sheet, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutMismatchCurrencyCountrySheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of layout_mismatch_currency_country_sheet, since
    // the id picks the binding class.
    return (LayoutMismatchCurrencyCountrySheetBinding)bind(component, view, R.layout.layout_mismatch_currency_country_sheet);
  }
}
