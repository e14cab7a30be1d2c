/*
 * Declares the binding for fragment_portfolio_trade, which has no view fields and no variables, so
 * it supplies only a constructor and the static inflate and bind methods. The overloads without a
 * component fetch DataBindingUtil's default one and delegate to the deprecated overloads, which
 * pass the layout id to the base class.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public abstract class FragmentPortfolioTradeBinding extends ViewDataBinding {
  protected FragmentPortfolioTradeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The observable slot count is forwarded unchanged; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentPortfolioTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component before delegating, as do the next two methods.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPortfolioTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPortfolioTradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPortfolioTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPortfolioTradeBinding>inflateInternal(inflater, R.layout.fragment_portfolio_trade, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPortfolioTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is not attached to any view.
    return ViewDataBinding.<FragmentPortfolioTradeBinding>inflateInternal(inflater, R.layout.fragment_portfolio_trade, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPortfolioTradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_portfolio_trade.
    return (FragmentPortfolioTradeBinding)bind(component, view, R.layout.fragment_portfolio_trade);
  }
}
