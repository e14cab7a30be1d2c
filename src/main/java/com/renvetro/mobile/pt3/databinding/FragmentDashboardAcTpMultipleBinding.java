/*
 * Declares the abstract binding for the fragment_dashboard_ac_tp_multiple layout, with thirteen
 * final view references and a bindable DashboardViewModel2 slot. The static inflate methods
 * inflate that layout through ViewDataBinding.inflateInternal, and the bind methods wrap a view
 * already inflated from it. In both cases the concrete subclass receives the mapped views and
 * stores them through the protected constructor. The view model setter is abstract, so how setting
 * it affects rebinding is decided by the subclass.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.DashboardViewModel2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Each view field is final and set once from the mapped view array, so the NonNull annotations
 * hold only if the layout contains every one of these views.
 */
public abstract class FragmentDashboardAcTpMultipleBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout acDetailsRootLayout;

  @NonNull
  public final View adIncHeader;

  @NonNull
  public final NestedScrollView adScrollView;

  @NonNull
  public final RecyclerView dashboardRecyclerView;

  @NonNull
  public final LinearLayout disclaimerLayout;

  @NonNull
  public final TextView disclaimerTv;

  @NonNull
  public final CitiHeaderView headerView;

  @NonNull
  public final LinearLayout llAdHeader;

  @NonNull
  public final LinearLayout llAdSinglelistView;

  @NonNull
  public final TextView remarksFooterTv;

  @NonNull
  public final TextView remarksHeaderTv;

  @NonNull
  public final LinearLayout remarksLayout;

  @NonNull
  public final LinearLayout remarksListLayout;

  /**
   * Stays null until setViewModel runs, and getViewModel hands it back unchanged, so readers must
   * allow for null.
   */
  @Bindable
  protected DashboardViewModel2 mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * must arrive in exactly this parameter order, because each is assigned to the field of the same
   * position.
   */
  protected FragmentDashboardAcTpMultipleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout acDetailsRootLayout, View adIncHeader,
      NestedScrollView adScrollView, RecyclerView dashboardRecyclerView, LinearLayout disclaimerLayout,
      TextView disclaimerTv, CitiHeaderView headerView, LinearLayout llAdHeader,
      LinearLayout llAdSinglelistView, TextView remarksFooterTv, TextView remarksHeaderTv,
      LinearLayout remarksLayout, LinearLayout remarksListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acDetailsRootLayout = acDetailsRootLayout;
    this.adIncHeader = adIncHeader;
    this.adScrollView = adScrollView;
    this.dashboardRecyclerView = dashboardRecyclerView;
    this.disclaimerLayout = disclaimerLayout;
    this.disclaimerTv = disclaimerTv;
    this.headerView = headerView;
    this.llAdHeader = llAdHeader;
    this.llAdSinglelistView = llAdSinglelistView;
    this.remarksFooterTv = remarksFooterTv;
    this.remarksHeaderTv = remarksHeaderTv;
    this.remarksLayout = remarksLayout;
    this.remarksListLayout = remarksListLayout;
  }

  /**
   * Null is accepted, so calling this with null drops the stored view model.
   */
  public abstract void setViewModel(@Nullable DashboardViewModel2 viewModel);

  @Nullable
  public DashboardViewModel2 getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot true the inflated tree is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentDashboardAcTpMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null and is handed to the new binding unchanged; the other overloads pass
   * DataBindingUtil.getDefaultComponent() here.
   */
  @NonNull
  @Deprecated
  public static FragmentDashboardAcTpMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardAcTpMultipleBinding>inflateInternal(inflater, R.layout.fragment_dashboard_ac_tp_multiple, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static FragmentDashboardAcTpMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parent-aware overload with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentDashboardAcTpMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardAcTpMultipleBinding>inflateInternal(inflater, R.layout.fragment_dashboard_ac_tp_multiple, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy inflated from this same layout, because the lookup is
   * keyed on R.layout.fragment_dashboard_ac_tp_multiple.
   */
  public static FragmentDashboardAcTpMultipleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the library returning a binding of this type for this layout id.
   */
  @Deprecated
  public static FragmentDashboardAcTpMultipleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDashboardAcTpMultipleBinding)bind(component, view, R.layout.fragment_dashboard_ac_tp_multiple);
  }
}
