/*
 * Declares the view references and view-model slot for bindings of the fragment_dashboard_ac_tp
 * layout, along with static helpers that produce an instance. Each inflate and bind overload
 * without a component supplies DataBindingUtil's default component and forwards to the matching
 * overload that takes one. Those overloads call ViewDataBinding's inflateInternal or bind with the
 * layout resource, which yields the concrete subclass. The fourteen view fields are set once in
 * the constructor, and the handling of setViewModel is left to the subclass.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.DashboardViewModel7;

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

import com.renvetro.mobile.framework.ui.views.CTAPrimaryButton;
import com.renvetro.mobile.framework.ui.views.CitiChipView;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;

public abstract class FragmentDashboardAcTpBinding extends ViewDataBinding {
  /**
   * The implementing class passes bindings[0], the layout root, here.
   */
  @NonNull
  public final RelativeLayout acDetailsRootLayout;

  @NonNull
  public final LinearLayout adBalanceLayout;

  @NonNull
  public final LinearLayout adCtaButtonLayout;

  @NonNull
  public final NestedScrollView adScrollView;

  @NonNull
  public final CitiChipView chipDeposit;

  @NonNull
  public final TextView ctaLbl;

  @NonNull
  public final CTAPrimaryButton ctaOpenTD;

  @NonNull
  public final CTAPrimaryButton ctaSpokeToRM;

  @NonNull
  public final RecyclerView dashboardRecyclerView;

  @NonNull
  public final CitiHeaderView headerView;

  @NonNull
  public final LinearLayout llViewEstatementsCta;

  @NonNull
  public final TextView txtFirstBalPriceTp;

  @NonNull
  public final TextView txtFirstBalTitleTp;

  @NonNull
  public final TextView viewEstatementsCta;

  @Bindable
  protected DashboardViewModel7 mViewModel;

  protected FragmentDashboardAcTpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout acDetailsRootLayout, LinearLayout adBalanceLayout,
      LinearLayout adCtaButtonLayout, NestedScrollView adScrollView, CitiChipView chipDeposit,
      TextView ctaLbl, CTAPrimaryButton ctaOpenTD, CTAPrimaryButton ctaSpokeToRM,
      RecyclerView dashboardRecyclerView, CitiHeaderView headerView,
      LinearLayout llViewEstatementsCta, TextView txtFirstBalPriceTp, TextView txtFirstBalTitleTp,
      TextView viewEstatementsCta) {
    // _localFieldCount sizes the base class's table of observed fields; the implementing class
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.acDetailsRootLayout = acDetailsRootLayout;
    this.adBalanceLayout = adBalanceLayout;
    this.adCtaButtonLayout = adCtaButtonLayout;
    this.adScrollView = adScrollView;
    this.chipDeposit = chipDeposit;
    this.ctaLbl = ctaLbl;
    this.ctaOpenTD = ctaOpenTD;
    this.ctaSpokeToRM = ctaSpokeToRM;
    this.dashboardRecyclerView = dashboardRecyclerView;
    this.headerView = headerView;
    this.llViewEstatementsCta = llViewEstatementsCta;
    this.txtFirstBalPriceTp = txtFirstBalPriceTp;
    this.txtFirstBalTitleTp = txtFirstBalTitleTp;
    this.viewEstatementsCta = viewEstatementsCta;
  }

  /**
   * Left abstract so the concrete binding decides whether a new view model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable DashboardViewModel7 viewModel);

  @Nullable
  public DashboardViewModel7 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDashboardAcTpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so views use whatever component was set globally through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDashboardAcTpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDashboardAcTpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDashboardAcTpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<FragmentDashboardAcTpBinding>inflateInternal(inflater, R.layout.fragment_dashboard_ac_tp, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDashboardAcTpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root in
    // a view tree itself.
    return ViewDataBinding.<FragmentDashboardAcTpBinding>inflateInternal(inflater, R.layout.fragment_dashboard_ac_tp, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDashboardAcTpBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a fragment_dashboard_ac_tp layout; the lookup is keyed on that
    // layout id and its result is cast to this class.
    return (FragmentDashboardAcTpBinding) ViewDataBinding.bind(component, view, R.layout.fragment_dashboard_ac_tp);
  }
}
