/*
 * Declares the view handles of the wealth dashboard layout and a bindable slot for the dashboard
 * presenter, plus static entry points that create the binding. The no-component bind and inflate
 * overloads fetch the default binding component and forward to deprecated overloads. Those call
 * the base class with R.layout.fragment_wt_wealth_dashboard and cast the result. The twelve view
 * fields are final and assigned once in the constructor from views the concrete subclass located.
 * The presenter is held in mViewModel and is set through the abstract setViewModel.
 */
package com.renvetro.mobile.pt3.databinding;

import wealth.dashboard.CMWealthDashboardPresenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiErrorWithRetryView;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout;
import com.renvetro.mobile.pt3.R;

public abstract class FragmentWtWealthDashboardBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout investWealthRootLayout;

  @NonNull
  public final CitiErrorWithRetryView retryErrorView;

  @NonNull
  public final TextView wealthAsOfDate;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View wealthGoldGradient;

  @NonNull
  public final CitiHeaderView wealthHeader;

  @NonNull
  public final RecyclerView wealthOverviewRecycler;

  @NonNull
  public final RelativeLayout wealthSummary;

  @NonNull
  public final TextView wealthSummaryAmount;

  @NonNull
  public final CitiShimmerLayout wealthSummaryShimmer;

  @NonNull
  public final TextView wealthSummaryShimmerLayer;

  @NonNull
  public final TextView wealthSummaryTitle;

  @NonNull
  public final ImageView wealthTooltip;

  @Bindable
  @Nullable
  protected CMWealthDashboardPresenter mViewModel;

  /**
   * Parameters follow the field order, and the subclass must pass its located views in this same
   * order.
   */
  protected FragmentWtWealthDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout investWealthRootLayout,
      CitiErrorWithRetryView retryErrorView, TextView wealthAsOfDate, View wealthGoldGradient,
      CitiHeaderView wealthHeader, RecyclerView wealthOverviewRecycler,
      RelativeLayout wealthSummary, TextView wealthSummaryAmount,
      CitiShimmerLayout wealthSummaryShimmer, TextView wealthSummaryShimmerLayer,
      TextView wealthSummaryTitle, ImageView wealthTooltip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.investWealthRootLayout = investWealthRootLayout;
    this.retryErrorView = retryErrorView;
    this.wealthAsOfDate = wealthAsOfDate;
    this.wealthGoldGradient = wealthGoldGradient;
    this.wealthHeader = wealthHeader;
    this.wealthOverviewRecycler = wealthOverviewRecycler;
    this.wealthSummary = wealthSummary;
    this.wealthSummaryAmount = wealthSummaryAmount;
    this.wealthSummaryShimmer = wealthSummaryShimmer;
    this.wealthSummaryShimmerLayer = wealthSummaryShimmerLayer;
    this.wealthSummaryTitle = wealthSummaryTitle;
    this.wealthTooltip = wealthTooltip;
  }

  @NonNull
  public static FragmentWtWealthDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWtWealthDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Implemented by the concrete subclass, which also reaches it from setVariable under its
   * variable id.
   */
  public abstract void setViewModel(@Nullable CMWealthDashboardPresenter viewModel);

  @Nullable
  public CMWealthDashboardPresenter getViewModel() {
    // Returns null until a presenter has been set.
    return mViewModel;
  }

  @Deprecated
  public static FragmentWtWealthDashboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentWtWealthDashboardBinding)bind(component, view, R.layout.fragment_wt_wealth_dashboard);
  }

  @Deprecated
  public static FragmentWtWealthDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentWtWealthDashboardBinding)inflateInternal(inflater, R.layout.fragment_wt_wealth_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWtWealthDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWtWealthDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach leave the inflated tree without a parent, for the caller to
    // add.
    return (FragmentWtWealthDashboardBinding)inflateInternal(inflater, R.layout.fragment_wt_wealth_dashboard, null, false, component);
  }
}
