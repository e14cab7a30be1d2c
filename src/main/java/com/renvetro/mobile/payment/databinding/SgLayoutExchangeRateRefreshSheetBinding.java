/*
 * Declares the view references for the exchange-rate refresh sheet layout and the static entry
 * points that create them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout's resource id. Both bind overloads end in the library bind call with the same id,
 * and each result is cast to this type. The overloads without a component argument fill in
 * DataBindingUtil's default component, and the single-argument inflate builds the view with no
 * parent and leaves it detached.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.renvetro.mobile.payment.AppResources;

/**
 * Holds views only, with no variables; the subclass maps the views and runs the bind pass.
 */
public abstract class SgLayoutExchangeRateRefreshSheetBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiButton btnPrimary;
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiButton btnSecondary;
    @NonNull
    public final android.widget.TextView exchangeRefreshRate;
    @NonNull
    public final android.view.View headerLine;
    /**
     * llParent receives slot 0 of the mapped array, the root of the inflated layout.
     */
    @NonNull
    public final android.widget.LinearLayout llParent;
    @NonNull
    public final android.widget.LinearLayout llTwoButtons;
    @NonNull
    public final android.widget.TextView previousAmount;
    @NonNull
    public final android.widget.TextView recipientAmount;
    @NonNull
    public final android.widget.ImageView recipientCountryFlag;
    @NonNull
    public final androidx.cardview.widget.CardView recipientCurrencyCardHolder;
    @NonNull
    public final android.widget.LinearLayout recipientCurrencyHolder;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView tvNewRate;
    @NonNull
    public final android.widget.TextView tvRecipientReceives;
    @NonNull
    public final android.widget.TextView tvTitle;

  /**
   * The subclass passes 0 for _localFieldCount because this layout observes no fields; the view
   * arguments must come in this exact order.
   */
  protected SgLayoutExchangeRateRefreshSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.renvetro.mobile.framework.ui.views.CitiButton btnPrimary,
      com.renvetro.mobile.framework.ui.views.CitiButton btnSecondary,
      android.widget.TextView exchangeRefreshRate, android.view.View headerLine,
      android.widget.LinearLayout llParent, android.widget.LinearLayout llTwoButtons,
      android.widget.TextView previousAmount, android.widget.TextView recipientAmount,
      android.widget.ImageView recipientCountryFlag,
      androidx.cardview.widget.CardView recipientCurrencyCardHolder,
      android.widget.LinearLayout recipientCurrencyHolder, android.widget.TextView tvDescription,
      android.widget.TextView tvNewRate, android.widget.TextView tvRecipientReceives,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.exchangeRefreshRate = exchangeRefreshRate;
    this.headerLine = headerLine;
    this.llParent = llParent;
    this.llTwoButtons = llTwoButtons;
    this.previousAmount = previousAmount;
    this.recipientAmount = recipientAmount;
    this.recipientCountryFlag = recipientCountryFlag;
    this.recipientCurrencyCardHolder = recipientCurrencyCardHolder;
    this.recipientCurrencyHolder = recipientCurrencyHolder;
    this.tvDescription = tvDescription;
    this.tvNewRate = tvNewRate;
    this.tvRecipientReceives = tvRecipientReceives;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static SgLayoutExchangeRateRefreshSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload below, so the result has a null parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SgLayoutExchangeRateRefreshSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, LayoutInflater adds the inflated root to root; when false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SgLayoutExchangeRateRefreshSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The cast holds because inflateInternal builds the binding registered for this layout id.
    return (SgLayoutExchangeRateRefreshSheetBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.layout.sg_layout_exchange_rate_refresh_sheet, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static SgLayoutExchangeRateRefreshSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Same as the four-argument form with a null parent and attachToRoot false, so no parent
    // layout parameters are applied to the root.
    return (SgLayoutExchangeRateRefreshSheetBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.layout.sg_layout_exchange_rate_refresh_sheet, null, false, bindingComponent);
  }

  public static SgLayoutExchangeRateRefreshSheetBinding bind(@NonNull View view) {
    // The view must be the root of this layout; the library matches it against the layout id
    // before building the binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SgLayoutExchangeRateRefreshSheetBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the library result, which is built for this layout id.
    return (SgLayoutExchangeRateRefreshSheetBinding)bind(bindingComponent, view, AppResources.layout.sg_layout_exchange_rate_refresh_sheet);
  }
}
