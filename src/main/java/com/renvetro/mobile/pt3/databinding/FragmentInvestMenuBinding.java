/*
 * Declares the typed binding for the invest menu layout. It holds that layout's header view and
 * recycler view, plus a bindable WealthDashboardViewModel slot. Its static factories either
 * inflate the layout or attach to a view that is already inflated. Every factory ends in a
 * ViewDataBinding helper keyed by R.layout.fragment_invest_menu, which builds the concrete binding
 * and returns it typed as this abstract class.
 */
package com.renvetro.mobile.pt3.databinding;

import app.dashboard.WealthDashboardViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;

public abstract class FragmentInvestMenuBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView headerViewInvestWealth;

  @NonNull
  public final RecyclerView investRecyclerView;

  @Bindable
  protected WealthDashboardViewModel mViewModel;

  /**
   * Subclasses pass in the views they have already located, and the two fields are final, so these
   * references stay fixed for the life of the binding.
   */
  protected FragmentInvestMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiHeaderView headerViewInvestWealth, RecyclerView investRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerViewInvestWealth = headerViewInvestWealth;
    this.investRecyclerView = investRecyclerView;
  }

  /**
   * Abstract, so the concrete binding decides whether storing a new view model also schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable WealthDashboardViewModel viewModel);

  @Nullable
  public WealthDashboardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentInvestMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload and the next one only add DataBindingUtil's default component before
    // delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInvestMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInvestMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; with attachToRoot false, root is used only for
    // layout parameters, as LayoutInflater defines it.
    return ViewDataBinding.<FragmentInvestMenuBinding>inflateInternal(inflater, R.layout.fragment_invest_menu, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentInvestMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the layout without a parent, so no layout parameters come from a container.
    return ViewDataBinding.<FragmentInvestMenuBinding>inflateInternal(inflater, R.layout.fragment_invest_menu, null, false, component);
  }

  public static FragmentInvestMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInvestMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated fragment_invest_menu layout.
    return (FragmentInvestMenuBinding)bind(component, view, R.layout.fragment_invest_menu);
  }
}
