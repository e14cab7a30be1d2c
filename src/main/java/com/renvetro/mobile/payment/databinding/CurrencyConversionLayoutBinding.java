/*
 * Gives typed access to the 48 views of the currency conversion layout, holds two bindable
 * CurrencyInputState values, and offers factory methods that inflate or bind that layout. The
 * state values sit in mSenderAccount and mReceiverAccount. Callers read them through plain getters
 * and write them through abstract setters, so how a new value reaches the views depends on the
 * subclass that implements those setters. Every inflate and bind overload routes to a
 * ViewDataBinding helper with the layout's resource id, using DataBindingUtil's default component
 * when none is passed.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiAmountField;
import com.renvetro.mobile.framework.ui.views.CitiFxCircularProgressBar;
import com.renvetro.mobile.payment.pay.view.ui.CitiErrorView;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.pay.view.ui.CitiToolTipView;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyInputState;

public abstract class CurrencyConversionLayoutBinding extends ViewDataBinding {
  /**
   * Like every view field here, this is final and set exactly once in the constructor, so it is
   * ready as soon as inflate or bind returns.
   */
  @NonNull
  public final CitiFxCircularProgressBar circularProgress;

  /**
   * Twelve of the fields are TextView. Because they share a type, the compiler cannot tell them
   * apart when the constructor arguments are listed.
   */
  @NonNull
  public final TextView conversionRate;

  @NonNull
  public final ImageView conversionRateImg;

  /**
   * Ten fields are LinearLayout. The containers among them can be shown or hidden as a block
   * through this one reference.
   */
  @NonNull
  public final LinearLayout currencyConversionHolder;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View currencyDivider;

  @NonNull
  public final CitiToolTipView currencyIndicatorTooltip;

  @NonNull
  public final ImageView dropDownFlagReceiver;

  @NonNull
  public final ImageView dropDownFlagSender;

  /**
   * Six fields are CitiErrorView. Each has its own field, so callers must pick the right one by
   * name.
   */
  @NonNull
  public final CitiErrorView errorView;

  @NonNull
  public final TextView exchangeRefreshedAlert;

  @NonNull
  public final CitiRefreshFieldLayout fromAccountSelection;

  @NonNull
  public final LinearLayout fxHolder;

  @NonNull
  public final LinearLayout fxHolderContentContainer;

  @NonNull
  public final LinearLayout receiveHolder;

  @NonNull
  public final LinearLayout receiverContainer;

  @NonNull
  public final CitiErrorView receiverErrorInsideBorder;

  @NonNull
  public final CitiErrorView receiverErrorView;

  @NonNull
  public final ProgressBar receiverProgress;

  @NonNull
  public final TextView receiverReceives;

  @NonNull
  public final ProgressBar receiverRefreshProgress;

  @NonNull
  public final TextView receiverTapToRetry;

  @NonNull
  public final RelativeLayout recipientAmountHolder;

  @NonNull
  public final ImageView recipientCountryFlag;

  @NonNull
  public final CardView recipientCurrencyCardHolder;

  @NonNull
  public final TextView recipientCurrencyCode;

  @NonNull
  public final LinearLayout recipientCurrencyHolder;

  @NonNull
  public final TextView refreshConversionRate;

  @NonNull
  public final LinearLayout rlCurrencyConversionLayout;

  @NonNull
  public final CitiErrorView senderDisclaimer;

  @NonNull
  public final CitiErrorView senderErrorInsideBorder;

  @NonNull
  public final CitiErrorView senderErrorView;

  /**
   * Four fields are ProgressBar: senderProgress, senderRefreshProgress, receiverProgress and
   * receiverRefreshProgress.
   */
  @NonNull
  public final ProgressBar senderProgress;

  @NonNull
  public final ProgressBar senderRefreshProgress;

  @NonNull
  public final TextView senderTapToRetry;

  /**
   * Three fields share the CitiAmountField type: transAmt, transAmtRecipient and transAmtSender.
   */
  @NonNull
  public final CitiAmountField transAmt;

  @NonNull
  public final LinearLayout transAmtHolder;

  @NonNull
  public final CitiAmountField transAmtRecipient;

  @NonNull
  public final CitiAmountField transAmtSender;

  @NonNull
  public final TextView tvTransAmtCurrency;

  @NonNull
  public final TextView tvTransAmtTitle;

  @NonNull
  public final TextView txtFinalRate;

  @NonNull
  public final LinearLayout youSendHolder;

  @NonNull
  public final TextView youSendText;

  @NonNull
  public final RelativeLayout yourAmountHolder;

  @NonNull
  public final ImageView yourCountryFlag;

  @NonNull
  public final CardView yourCurrencyCardHolder;

  @NonNull
  public final TextView yourCurrencyCode;

  @NonNull
  public final LinearLayout yourCurrencyHolder;

  /**
   * Protected so the subclass setter can store into it. Stays null until a setter runs, and the
   * setter accepts null.
   */
  @Bindable
  protected CurrencyInputState mReceiverAccount;

  /**
   * Same rules as mReceiverAccount: protected, starts null, and is written only through the
   * subclass setter.
   */
  @Bindable
  protected CurrencyInputState mSenderAccount;

  /**
   * Parameters follow the fields sorted by name, and a subclass must pass them in exactly this
   * order. Since twelve arguments are TextView and ten are LinearLayout, swapping two of the same
   * type compiles but wires the wrong view.
   */
  protected CurrencyConversionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiFxCircularProgressBar circularProgress, TextView conversionRate,
      ImageView conversionRateImg, LinearLayout currencyConversionHolder, View currencyDivider,
      CitiToolTipView currencyIndicatorTooltip, ImageView dropDownFlagReceiver,
      ImageView dropDownFlagSender, CitiErrorView errorView, TextView exchangeRefreshedAlert,
      CitiRefreshFieldLayout fromAccountSelection, LinearLayout fxHolder,
      LinearLayout fxHolderContentContainer, LinearLayout receiveHolder,
      LinearLayout receiverContainer, CitiErrorView receiverErrorInsideBorder,
      CitiErrorView receiverErrorView, ProgressBar receiverProgress, TextView receiverReceives,
      ProgressBar receiverRefreshProgress, TextView receiverTapToRetry,
      RelativeLayout recipientAmountHolder, ImageView recipientCountryFlag,
      CardView recipientCurrencyCardHolder, TextView recipientCurrencyCode,
      LinearLayout recipientCurrencyHolder, TextView refreshConversionRate,
      LinearLayout rlCurrencyConversionLayout, CitiErrorView senderDisclaimer,
      CitiErrorView senderErrorInsideBorder, CitiErrorView senderErrorView,
      ProgressBar senderProgress, ProgressBar senderRefreshProgress, TextView senderTapToRetry,
      CitiAmountField transAmt, LinearLayout transAmtHolder, CitiAmountField transAmtRecipient,
      CitiAmountField transAmtSender, TextView tvTransAmtCurrency, TextView tvTransAmtTitle,
      TextView txtFinalRate, LinearLayout youSendHolder, TextView youSendText,
      RelativeLayout yourAmountHolder, ImageView yourCountryFlag,
      CardView yourCurrencyCardHolder, TextView yourCurrencyCode,
      LinearLayout yourCurrencyHolder) {
    // The local field count is handed to ViewDataBinding, which reserves that many slots for
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment stores the argument as given. No null check is made here, since @NonNull is
    // only an annotation.
    this.circularProgress = circularProgress;
    this.conversionRate = conversionRate;
    this.conversionRateImg = conversionRateImg;
    this.currencyConversionHolder = currencyConversionHolder;
    this.currencyDivider = currencyDivider;
    this.currencyIndicatorTooltip = currencyIndicatorTooltip;
    this.dropDownFlagReceiver = dropDownFlagReceiver;
    this.dropDownFlagSender = dropDownFlagSender;
    this.errorView = errorView;
    this.exchangeRefreshedAlert = exchangeRefreshedAlert;
    this.fromAccountSelection = fromAccountSelection;
    this.fxHolder = fxHolder;
    this.fxHolderContentContainer = fxHolderContentContainer;
    this.receiveHolder = receiveHolder;
    this.receiverContainer = receiverContainer;
    this.receiverErrorInsideBorder = receiverErrorInsideBorder;
    this.receiverErrorView = receiverErrorView;
    this.receiverProgress = receiverProgress;
    this.receiverReceives = receiverReceives;
    this.receiverRefreshProgress = receiverRefreshProgress;
    this.receiverTapToRetry = receiverTapToRetry;
    this.recipientAmountHolder = recipientAmountHolder;
    this.recipientCountryFlag = recipientCountryFlag;
    this.recipientCurrencyCardHolder = recipientCurrencyCardHolder;
    this.recipientCurrencyCode = recipientCurrencyCode;
    this.recipientCurrencyHolder = recipientCurrencyHolder;
    this.refreshConversionRate = refreshConversionRate;
    this.rlCurrencyConversionLayout = rlCurrencyConversionLayout;
    this.senderDisclaimer = senderDisclaimer;
    this.senderErrorInsideBorder = senderErrorInsideBorder;
    this.senderErrorView = senderErrorView;
    this.senderProgress = senderProgress;
    this.senderRefreshProgress = senderRefreshProgress;
    this.senderTapToRetry = senderTapToRetry;
    this.transAmt = transAmt;
    this.transAmtHolder = transAmtHolder;
    this.transAmtRecipient = transAmtRecipient;
    this.transAmtSender = transAmtSender;
    this.tvTransAmtCurrency = tvTransAmtCurrency;
    this.tvTransAmtTitle = tvTransAmtTitle;
    this.txtFinalRate = txtFinalRate;
    this.youSendHolder = youSendHolder;
    this.youSendText = youSendText;
    this.yourAmountHolder = yourAmountHolder;
    this.yourCountryFlag = yourCountryFlag;
    this.yourCurrencyCardHolder = yourCurrencyCardHolder;
    this.yourCurrencyCode = yourCurrencyCode;
    this.yourCurrencyHolder = yourCurrencyHolder;
  }

  /**
   * A subclass decides whether the value is stored in mReceiverAccount and whether the views are
   * refreshed. getReceiverAccount only reflects the value if it is stored.
   */
  public abstract void setReceiverAccount(@Nullable CurrencyInputState receiverAccount);

  @Nullable
  public CurrencyInputState getReceiverAccount() {
    // Returns whatever the subclass setter last stored, or null if nothing was set.
    return mReceiverAccount;
  }

  /**
   * Implemented by a subclass, which is expected to fill mSenderAccount so that getSenderAccount
   * can return it.
   */
  public abstract void setSenderAccount(@Nullable CurrencyInputState senderAccount);

  @Nullable
  public CurrencyInputState getSenderAccount() {
    // Returns the stored sender state, or null before any call to setSenderAccount.
    return mSenderAccount;
  }

  @NonNull
  public static CurrencyConversionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Fetches the default component and defers to the four-argument overload, attaching to root
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CurrencyConversionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CurrencyConversionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the currency conversion layout into root, or detached when root is
    // null, and returns it typed by the explicit type argument.
    return ViewDataBinding.<CurrencyConversionLayoutBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.currency_conversion_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CurrencyConversionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false gives a detached tree whose root view the caller must add to a
    // container.
    return ViewDataBinding.<CurrencyConversionLayoutBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.currency_conversion_layout, null, false, component);
  }

  public static CurrencyConversionLayoutBinding bind(@NonNull View view) {
    // Uses the same default component as the short inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CurrencyConversionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the currency conversion layout, whose id tells
    // bind which binding to create.
    return (CurrencyConversionLayoutBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.currency_conversion_layout);
  }
}
