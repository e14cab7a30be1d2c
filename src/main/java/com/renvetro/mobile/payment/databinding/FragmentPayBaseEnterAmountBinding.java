/*
 * Gives typed access to the views of the fragment_pay_base_enter_amount layout together with one
 * bindable PayBaseEnterAmountViewModel reference. It exposes framework widgets such as a
 * ScrollView, a RecyclerView, text and image views and several layouts. Alongside them are custom
 * currency-conversion input layouts, a refresh field layout, error views, next buttons, a header
 * and a nested binding for the disclaimer layout. Callers get an instance from the static inflate
 * or bind factories; the short overloads supply DataBindingUtil's default component and forward to
 * the component-taking ones, which pass the layout id to ViewDataBinding to build the concrete
 * subclass. Every field is final and set once by the constructor, while the view model is stored
 * by the subclass and read through getViewModel.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.view.ui.CitiErrorView;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyConversionInputlayout;
import com.renvetro.mobile.payment.pay.view.ui.RefreshCurrencyConversionInputLayout;
import com.renvetro.mobile.payment.pay.viewmodel.PayBaseEnterAmountViewModel;

public abstract class FragmentPayBaseEnterAmountBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountHolderView;

  /**
   * Typed only as View, like disableViewHolder, headerLine, layoutTransferLimit and
   * multilevelRefreshReviewConfirm, so any narrower API needs a cast or a lookup inside it.
   */
  @NonNull
  public final View billDetail;

  @NonNull
  public final CurrencyConversionInputlayout currencyConversionHolder;

  @NonNull
  public final TextView descCurrencyPrompt;

  @NonNull
  public final View disableViewHolder;

  @NonNull
  public final CitiRefreshFieldLayout fromAccountSelection;

  @NonNull
  public final CitiHeaderView header1;

  @NonNull
  public final View headerLine;

  @NonNull
  public final CitiErrorView insuficientFundErrorView;

  @NonNull
  public final ImageView ivCurrencyPrompt;

  @Nullable
  public final LayoutAmountEntryDisclaimerBinding layoutDisclaimer;

  @NonNull
  public final View layoutTransferLimit;

  @NonNull
  public final LinearLayout llCurrencyPrompt;

  @NonNull
  public final LinearLayout llReferalCurrency;

  @NonNull
  public final View multilevelRefreshReviewConfirm;

  @NonNull
  public final LinearLayout parentPanel;

  @NonNull
  public final CitiNextButton paynowNextArrowButton;

  @NonNull
  public final RecyclerView prePopulatedAmountListView;

  @NonNull
  public final RefreshCurrencyConversionInputLayout refreshCurrencyConversionHolder;

  @NonNull
  public final RelativeLayout rlParentEnterAmountHolder;

  @NonNull
  public final CitiNextButton scrollSupportButton;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView titleCurrencyPrompt;

  @NonNull
  public final TextView tvRefreshCurrency;

  @NonNull
  public final TextView tvRefreshCutOffTimeDisclaimer;

  @NonNull
  public final CitiErrorView tvRefreshNpssDisclaimer;

  /**
   * Null until the subclass's setViewModel stores one; getViewModel returns it unchanged.
   */
  @Bindable
  protected PayBaseEnterAmountViewModel mViewModel;

  /**
   * Parameters follow the same alphabetical order as the fields and are matched by position only.
   * Many share a type: several TextView, View and LinearLayout slots, two CitiNextButton and two
   * CitiErrorView. Swapping two same-typed arguments therefore compiles but wires a field to the
   * wrong view. layoutDisclaimer may arrive null and is stored as given.
   */
  protected FragmentPayBaseEnterAmountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout accountHolderView, View billDetail,
      CurrencyConversionInputlayout currencyConversionHolder, TextView descCurrencyPrompt,
      View disableViewHolder, CitiRefreshFieldLayout fromAccountSelection, CitiHeaderView header1,
      View headerLine, CitiErrorView insuficientFundErrorView, ImageView ivCurrencyPrompt,
      LayoutAmountEntryDisclaimerBinding layoutDisclaimer, View layoutTransferLimit,
      LinearLayout llCurrencyPrompt, LinearLayout llReferalCurrency,
      View multilevelRefreshReviewConfirm, LinearLayout parentPanel,
      CitiNextButton paynowNextArrowButton, RecyclerView prePopulatedAmountListView,
      RefreshCurrencyConversionInputLayout refreshCurrencyConversionHolder,
      RelativeLayout rlParentEnterAmountHolder, CitiNextButton scrollSupportButton,
      ScrollView scrollview, TextView titleCurrencyPrompt, TextView tvRefreshCurrency,
      TextView tvRefreshCutOffTimeDisclaimer, CitiErrorView tvRefreshNpssDisclaimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountHolderView = accountHolderView;
    this.billDetail = billDetail;
    this.currencyConversionHolder = currencyConversionHolder;
    this.descCurrencyPrompt = descCurrencyPrompt;
    this.disableViewHolder = disableViewHolder;
    this.fromAccountSelection = fromAccountSelection;
    this.header1 = header1;
    this.headerLine = headerLine;
    this.insuficientFundErrorView = insuficientFundErrorView;
    this.ivCurrencyPrompt = ivCurrencyPrompt;
    this.layoutDisclaimer = layoutDisclaimer;
    this.layoutTransferLimit = layoutTransferLimit;
    this.llCurrencyPrompt = llCurrencyPrompt;
    this.llReferalCurrency = llReferalCurrency;
    this.multilevelRefreshReviewConfirm = multilevelRefreshReviewConfirm;
    this.parentPanel = parentPanel;
    this.paynowNextArrowButton = paynowNextArrowButton;
    this.prePopulatedAmountListView = prePopulatedAmountListView;
    this.refreshCurrencyConversionHolder = refreshCurrencyConversionHolder;
    this.rlParentEnterAmountHolder = rlParentEnterAmountHolder;
    this.scrollSupportButton = scrollSupportButton;
    this.scrollview = scrollview;
    this.titleCurrencyPrompt = titleCurrencyPrompt;
    this.tvRefreshCurrency = tvRefreshCurrency;
    this.tvRefreshCutOffTimeDisclaimer = tvRefreshCutOffTimeDisclaimer;
    this.tvRefreshNpssDisclaimer = tvRefreshNpssDisclaimer;
  }

  public abstract void setViewModel(@Nullable PayBaseEnterAmountViewModel viewModel);

  @Nullable
  public PayBaseEnterAmountViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated root is added to the given ViewGroup at once. With false,
   * the ViewGroup only supplies layout params and the caller adds the view later.
   */
  @NonNull
  public static FragmentPayBaseEnterAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the XML's root layout_ attributes yield no LayoutParams until the
   * view is placed in a container.
   */
  @NonNull
  public static FragmentPayBaseEnterAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  @NonNull
  public static FragmentPayBaseEnterAmountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayBaseEnterAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which concrete binding class to instantiate for the inflated
    // tree.
    return ViewDataBinding.<FragmentPayBaseEnterAmountBinding>inflateInternal(inflater, R.layout.fragment_pay_base_enter_amount, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPayBaseEnterAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPayBaseEnterAmountBinding>inflateInternal(inflater, R.layout.fragment_pay_base_enter_amount, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPayBaseEnterAmountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the library's bind returns the base ViewDataBinding type.
    return (FragmentPayBaseEnterAmountBinding)bind(component, view, R.layout.fragment_pay_base_enter_amount);
  }
}
