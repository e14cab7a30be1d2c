/*
 * Declares the view references and the bindable view model for the fragment_dashboard_ac_details
 * layout, together with the static factories that inflate or bind that layout. Each factory
 * without a component argument forwards to its deprecated twin, passing DataBindingUtil's default
 * component. That twin calls ViewDataBinding's inflateInternal or bind with this layout id, so
 * every creation path resolves the same layout. A subclass supplies the views through the
 * protected constructor and implements setViewModel.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.DashboardViewModel4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.search.CitiFilterView;
import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentDashboardAcDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout acDetailsRootLayout;

  @NonNull
  public final View adIncHeader;

  @NonNull
  public final TextView adTxCardTitle;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout citiErrorLayout;

  @NonNull
  public final CitiFilterView citiFilterView;

  @NonNull
  public final CitiSearchView citiSearchView;

  @NonNull
  public final NestedScrollView dashboardNestedSV;

  @NonNull
  public final RecyclerView dashboardRecyclerView;

  @NonNull
  public final CitiHeaderView headerView;

  @NonNull
  public final LinearLayout llAdHeader;

  @NonNull
  public final LinearLayout llAdSearchView;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final RelativeLayout transactionEmptyLayout;

  @Bindable
  protected DashboardViewModel4 mViewModel;

  /**
   * _localFieldCount is how many observables the subclass may register. The other arguments are
   * stored one-to-one, so a subclass must pass the views in exactly this order.
   */
  protected FragmentDashboardAcDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout acDetailsRootLayout, View adIncHeader,
      TextView adTxCardTitle, AppBarLayout appBar, RelativeLayout citiErrorLayout,
      CitiFilterView citiFilterView, CitiSearchView citiSearchView,
      NestedScrollView dashboardNestedSV, RecyclerView dashboardRecyclerView,
      CitiHeaderView headerView, LinearLayout llAdHeader, LinearLayout llAdSearchView,
      FrameLayout overlayLayout, CollapsingToolbarLayout toolbarLayout,
      RelativeLayout transactionEmptyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acDetailsRootLayout = acDetailsRootLayout;
    this.adIncHeader = adIncHeader;
    this.adTxCardTitle = adTxCardTitle;
    this.appBar = appBar;
    this.citiErrorLayout = citiErrorLayout;
    this.citiFilterView = citiFilterView;
    this.citiSearchView = citiSearchView;
    this.dashboardNestedSV = dashboardNestedSV;
    this.dashboardRecyclerView = dashboardRecyclerView;
    this.headerView = headerView;
    this.llAdHeader = llAdHeader;
    this.llAdSearchView = llAdSearchView;
    this.overlayLayout = overlayLayout;
    this.toolbarLayout = toolbarLayout;
    this.transactionEmptyLayout = transactionEmptyLayout;
  }

  /**
   * The subclass implementation stores the model and schedules a rebind; getViewModel only returns
   * the stored field, which is null until it is set.
   */
  public abstract void setViewModel(@Nullable DashboardViewModel4 viewModel);

  @Nullable
  public DashboardViewModel4 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDashboardAcDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the returned root is detached and must be
    // attached by the caller if needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardAcDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The type argument fixes the returned binding type, and the layout id selects which layout is
    // inflated and bound.
    return ViewDataBinding.<FragmentDashboardAcDetailsBinding>inflateInternal(inflater, R.layout.fragment_dashboard_ac_details, null, false, component);
  }

  @NonNull
  public static FragmentDashboardAcDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the single-argument form, but the caller supplies the parent and decides whether the
    // root is attached to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardAcDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardAcDetailsBinding>inflateInternal(inflater, R.layout.fragment_dashboard_ac_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDashboardAcDetailsBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated; the view should come from this layout, because that
    // layout id is what the lookup is given.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardAcDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the base call returns a binding for fragment_dashboard_ac_details.
    return (FragmentDashboardAcDetailsBinding)bind(component, view, R.layout.fragment_dashboard_ac_details);
  }
}
