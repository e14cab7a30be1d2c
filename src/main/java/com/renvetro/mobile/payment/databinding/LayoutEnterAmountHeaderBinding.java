/*
 * Binds the eight views of the layout_enter_amount_header layout to typed fields: the root
 * LinearLayout, a nested LinearLayout, five TextViews and an ImageView, with no variables. The
 * inflate and bind overloads all hand that layout's resource id to ViewDataBinding, and they use
 * DataBindingUtil's default component when none is passed. A subclass calls the constructor with
 * views it found in the inflated tree, and callers then set text and images through the fields.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutEnterAmountHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountHolder;

  @NonNull
  public final TextView accountNumberField;

  @NonNull
  public final TextView availableBalanceField;

  @NonNull
  public final TextView availableBalanceLabel;

  @NonNull
  public final TextView fromAccountLabel;

  @NonNull
  public final ImageView imgPaymentLogo;

  @NonNull
  public final LinearLayout llAvailableBalance;

  @NonNull
  public final TextView timerTextView;

  /**
   * Stores the eight views in the given order; five are TextViews, so a swapped argument still
   * compiles but lands on the wrong field.
   */
  protected LayoutEnterAmountHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout accountHolder, TextView accountNumberField,
      TextView availableBalanceField, TextView availableBalanceLabel, TextView fromAccountLabel,
      ImageView imgPaymentLogo, LinearLayout llAvailableBalance, TextView timerTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountHolder = accountHolder;
    this.accountNumberField = accountNumberField;
    this.availableBalanceField = availableBalanceField;
    this.availableBalanceLabel = availableBalanceLabel;
    this.fromAccountLabel = fromAccountLabel;
    this.imgPaymentLogo = imgPaymentLogo;
    this.llAvailableBalance = llAvailableBalance;
    this.timerTextView = timerTextView;
  }

  @NonNull
  public static LayoutEnterAmountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEnterAmountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutEnterAmountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns a base-typed binding for this layout id, which is cast to this type.
    return ((LayoutEnterAmountHeaderBinding)ViewDataBinding.<LayoutEnterAmountHeaderBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.layout_enter_amount_header, root, attachToRoot, component));
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutEnterAmountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the caller must add getRoot() to a hierarchy.
    return ((LayoutEnterAmountHeaderBinding)ViewDataBinding.<LayoutEnterAmountHeaderBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.layout_enter_amount_header, null, false, component));
  }

  public static LayoutEnterAmountHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEnterAmountHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout rather than inflating a new one.
    return (LayoutEnterAmountHeaderBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.layout_enter_amount_header);
  }
}
