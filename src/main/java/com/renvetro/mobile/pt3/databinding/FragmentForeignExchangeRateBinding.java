/*
 * Declares the binding type for the foreign exchange rate screen. It exposes fifteen final view
 * references (buy and sell buttons, header, currency selector views, labels, a list and a footer)
 * and a ForeignExchangeViewModel slot. The subclass passes the views in through the constructor.
 * The static inflate and bind overloads all end in ViewDataBinding's inflateInternal or bind for
 * R.layout.fragment_foreign_exchange_rate, using the default component when none is given.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import exchangerate.ForeignExchangeViewModel;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public abstract class FragmentForeignExchangeRateBinding extends ViewDataBinding {
  /**
   * The two progress buttons are typed as CUCiruclarProgressButton, so callers can use that
   * class's own API on them.
   */
  @NonNull
  public final CUCiruclarProgressButton btnBuy;

  @NonNull
  public final CUCiruclarProgressButton btnSell;

  /**
   * In the concrete binding this is the layout's root RelativeLayout, not a child.
   */
  @NonNull
  public final RelativeLayout coordinator;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final CitiHeaderView header;

  @NonNull
  public final ImageView ivCurrencyFlag;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * The container that holds the currency flag, country code and arrow views.
   */
  @NonNull
  public final LinearLayout llSelectCurrency;

  /**
   * The list view is exposed so the owning screen can attach its own adapter and layout manager;
   * nothing here sets them.
   */
  @NonNull
  public final RecyclerView recyclerViewCurrencyList;

  @NonNull
  public final TextView tvCitibankBuys;

  @NonNull
  public final TextView tvCitibankCurrency;

  @NonNull
  public final TextView tvCitibankSells;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvInformation;

  @NonNull
  public final TextView tvInformationSelectCurrency;

  /**
   * Read through getViewmodel; only the concrete setViewmodel assigns it.
   */
  @Bindable
  protected ForeignExchangeViewModel mViewmodel;

  /**
   * The argument order must match the casts in the subclass. A reordering would store a view under
   * the wrong field, or fail the cast at runtime when the types differ.
   */
  protected FragmentForeignExchangeRateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CUCiruclarProgressButton btnBuy, CUCiruclarProgressButton btnSell,
      RelativeLayout coordinator, LinearLayout footerLayout, CitiHeaderView header,
      ImageView ivCurrencyFlag, ImageView ivRightArrow, LinearLayout llSelectCurrency,
      RecyclerView recyclerViewCurrencyList, TextView tvCitibankBuys, TextView tvCitibankCurrency,
      TextView tvCitibankSells, TextView tvCountryCode, TextView tvInformation,
      TextView tvInformationSelectCurrency) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.btnSell = btnSell;
    this.coordinator = coordinator;
    this.footerLayout = footerLayout;
    this.header = header;
    this.ivCurrencyFlag = ivCurrencyFlag;
    this.ivRightArrow = ivRightArrow;
    this.llSelectCurrency = llSelectCurrency;
    this.recyclerViewCurrencyList = recyclerViewCurrencyList;
    this.tvCitibankBuys = tvCitibankBuys;
    this.tvCitibankCurrency = tvCitibankCurrency;
    this.tvCitibankSells = tvCitibankSells;
    this.tvCountryCode = tvCountryCode;
    this.tvInformation = tvInformation;
    this.tvInformationSelectCurrency = tvInformationSelectCurrency;
  }

  /**
   * Implementations decide whether a new view model causes a rebind.
   */
  public abstract void setViewmodel(@Nullable ForeignExchangeViewModel viewmodel);

  @Nullable
  public ForeignExchangeViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentForeignExchangeRateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentForeignExchangeRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForeignExchangeRateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the inflated root joins parent.
    return ViewDataBinding.<FragmentForeignExchangeRateBinding>inflateInternal(inflater, R.layout.fragment_foreign_exchange_rate, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentForeignExchangeRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached; the caller must add the root.
    return ViewDataBinding.<FragmentForeignExchangeRateBinding>inflateInternal(inflater, R.layout.fragment_foreign_exchange_rate, null, false, component);
  }

  public static FragmentForeignExchangeRateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForeignExchangeRateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from the foreign exchange rate layout.
    return (FragmentForeignExchangeRateBinding)bind(component, view, R.layout.fragment_foreign_exchange_rate);
  }
}
