/*
 * Holds final references to the flag ImageView and the currency-code TextView of
 * kit_util_currency_holder_view. No variables are declared, so any content in these two views is
 * set through the fields. The static inflate and bind overloads without a component pick
 * DataBindingUtil's default one and hand R.layout.kit_util_currency_holder_view to
 * ViewDataBinding.inflateInternal or bind.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;

import com.renvetro.mobile.payment.R;

/**
 * Typed holder for the views of kit_util_currency_holder_view: the country flag and currency code shown beside an amount.
 */
public abstract class KitUtilCurrencyHolderViewBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass found at util_country_flag.
   */
  @NonNull
  public final ImageView utilCountryFlag;

  @NonNull
  public final TextView utilCurrencyCode;

  /**
   * Both views are passed in already found and cast; the parent receives only the component, root
   * and local field count.
   */
  protected KitUtilCurrencyHolderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView utilCountryFlag, TextView utilCurrencyCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.utilCountryFlag = utilCountryFlag;
    this.utilCurrencyCode = utilCurrencyCode;
  }

  @NonNull
  public static KitUtilCurrencyHolderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitUtilCurrencyHolderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitUtilCurrencyHolderViewBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitUtilCurrencyHolderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root only gives layout
    // parameters.
    return ViewDataBinding.<KitUtilCurrencyHolderViewBinding>inflateInternal(inflater, R.layout.kit_util_currency_holder_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KitUtilCurrencyHolderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KitUtilCurrencyHolderViewBinding>inflateInternal(inflater, R.layout.kit_util_currency_holder_view, null, false, component);
  }

  @NonNull
  @Deprecated
  public static KitUtilCurrencyHolderViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a root of kit_util_currency_holder_view.
    return (KitUtilCurrencyHolderViewBinding)bind(component, view, R.layout.kit_util_currency_holder_view);
  }
}
