/*
 * Declares the abstract binding for fragment_dashboard_overview, with final references to a
 * RecyclerView, two RelativeLayouts and three custom views, plus a bindable DashboardViewModel8.
 * The static inflate methods inflate that layout through ViewDataBinding.inflateInternal. The bind
 * methods wrap a root already inflated from it. Both paths yield a subclass that hands the views
 * to the protected constructor in a fixed order, and setViewModel is left for that subclass to
 * implement.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.DashboardViewModel8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiAlertView;
import com.renvetro.mobile.framework.ui.views.CitiAppHeader;
import com.renvetro.mobile.framework.ui.views.banner.viewpager.CitiBanner;

/**
 * Binding for the overview layout. It has six views and an optional DashboardViewModel8.
 */
public abstract class FragmentDashboardOverviewBinding extends ViewDataBinding {
  /**
   * All six view fields are final and NonNull, so they are set once by the constructor and rely on
   * the layout containing each view.
   */
  @NonNull
  public final RecyclerView accountsRecycler;

  @NonNull
  public final CitiAlertView alertView;

  @NonNull
  public final CitiAppHeader appBar;

  @NonNull
  public final CitiBanner offersBanner;

  @NonNull
  public final RelativeLayout overviewRootLayout;

  @NonNull
  public final RelativeLayout relativelayoutRoot;

  /**
   * Null until setViewModel runs, and returned as is by getViewModel.
   */
  @Bindable
  protected DashboardViewModel8 mViewModel;

  /**
   * The six view arguments follow the field order, alphabetical by name. A subclass must pass its
   * mapped views in exactly this order, or fields get the wrong views or fail their casts.
   */
  protected FragmentDashboardOverviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView accountsRecycler, CitiAlertView alertView,
      CitiAppHeader appBar, CitiBanner offersBanner, RelativeLayout overviewRootLayout,
      RelativeLayout relativelayoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountsRecycler = accountsRecycler;
    this.alertView = alertView;
    this.appBar = appBar;
    this.offersBanner = offersBanner;
    this.overviewRootLayout = overviewRootLayout;
    this.relativelayoutRoot = relativelayoutRoot;
  }

  /**
   * Null is accepted, and the subclass decides whether setting it triggers a rebind.
   */
  public abstract void setViewModel(@Nullable DashboardViewModel8 viewModel);

  @Nullable
  public DashboardViewModel8 getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated tree joins root; otherwise root only supplies layout
   * parameters. The default binding component is used.
   */
  @NonNull
  public static FragmentDashboardOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null; the non-deprecated overloads pass
   * DataBindingUtil.getDefaultComponent() instead.
   */
  @NonNull
  @Deprecated
  public static FragmentDashboardOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardOverviewBinding>inflateInternal(inflater, R.layout.fragment_dashboard_overview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving attachment of the returned root to the caller.
   */
  @NonNull
  public static FragmentDashboardOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to the parent-aware overload with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentDashboardOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardOverviewBinding>inflateInternal(inflater, R.layout.fragment_dashboard_overview, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from R.layout.fragment_dashboard_overview for the
   * lookup to match.
   */
  public static FragmentDashboardOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the library returning this binding type for that layout id.
   */
  @Deprecated
  public static FragmentDashboardOverviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDashboardOverviewBinding)bind(component, view, R.layout.fragment_dashboard_overview);
  }
}
