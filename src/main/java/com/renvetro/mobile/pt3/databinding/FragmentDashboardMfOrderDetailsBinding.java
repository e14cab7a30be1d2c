/*
 * Declares the abstract binding for fragment_dashboard_mf_order_details. Its static inflate
 * methods inflate that layout, and its bind methods wrap a root already inflated from it, through
 * ViewDataBinding. The concrete subclass supplies the mapped views to the protected constructor,
 * which stores them in final public fields. The layout's root view is not among those fields, so
 * callers reach it through getRoot(). The view model setter is abstract, and getViewModel returns
 * whatever that setter last stored.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.DashboardViewModel5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CTATertiaryButtonShimmer;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiTabLayout;
import com.renvetro.mobile.framework.ui.views.search.CitiSearchViewRoundedCorner;

/**
 * Binding for the order details layout. It has fourteen views with ids and an optional
 * DashboardViewModel5.
 */
public abstract class FragmentDashboardMfOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView aifMfDisclaimer;

  @NonNull
  public final ImageView citiErrorImagview;

  @NonNull
  public final RelativeLayout citiErrorLayout;

  @NonNull
  public final CitiTabLayout citiTabLayoutFP;

  @NonNull
  public final CTATertiaryButtonShimmer ctaEppButton;

  @NonNull
  public final LinearLayout ctaLayout;

  @NonNull
  public final RecyclerView dashboardRecyclerView;

  @NonNull
  public final TextView errText;

  @NonNull
  public final CitiHeaderView headerView;

  @NonNull
  public final TextView noTransTv;

  @NonNull
  public final TextView retryLink;

  @NonNull
  public final CardView searchviewContainer;

  @NonNull
  public final RelativeLayout transactionEmptyLayout;

  @NonNull
  public final CitiSearchViewRoundedCorner voCodeListSearchView;

  /**
   * Null until setViewModel runs; getViewModel returns it as is.
   */
  @Bindable
  protected DashboardViewModel5 mViewModel;

  /**
   * The fourteen view parameters are in alphabetical field order, not layout order, so the
   * subclass must cast each array slot to the matching position. _localFieldCount gives the number
   * of observable fields the subclass tracks.
   */
  protected FragmentDashboardMfOrderDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView aifMfDisclaimer, ImageView citiErrorImagview,
      RelativeLayout citiErrorLayout, CitiTabLayout citiTabLayoutFP,
      CTATertiaryButtonShimmer ctaEppButton, LinearLayout ctaLayout,
      RecyclerView dashboardRecyclerView, TextView errText, CitiHeaderView headerView,
      TextView noTransTv, TextView retryLink, CardView searchviewContainer,
      RelativeLayout transactionEmptyLayout, CitiSearchViewRoundedCorner voCodeListSearchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aifMfDisclaimer = aifMfDisclaimer;
    this.citiErrorImagview = citiErrorImagview;
    this.citiErrorLayout = citiErrorLayout;
    this.citiTabLayoutFP = citiTabLayoutFP;
    this.ctaEppButton = ctaEppButton;
    this.ctaLayout = ctaLayout;
    this.dashboardRecyclerView = dashboardRecyclerView;
    this.errText = errText;
    this.headerView = headerView;
    this.noTransTv = noTransTv;
    this.retryLink = retryLink;
    this.searchviewContainer = searchviewContainer;
    this.transactionEmptyLayout = transactionEmptyLayout;
    this.voCodeListSearchView = voCodeListSearchView;
  }

  /**
   * Null is allowed and clears the stored view model.
   */
  public abstract void setViewModel(@Nullable DashboardViewModel5 viewModel);

  /**
   * Returns the stored reference directly and may return null.
   */
  @Nullable
  public DashboardViewModel5 getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot true the inflated tree is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentDashboardMfOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null; the non-deprecated overloads pass
   * DataBindingUtil.getDefaultComponent() here.
   */
  @NonNull
  @Deprecated
  public static FragmentDashboardMfOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardMfOrderDetailsBinding>inflateInternal(inflater, R.layout.fragment_dashboard_mf_order_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentDashboardMfOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to inflating with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentDashboardMfOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardMfOrderDetailsBinding>inflateInternal(inflater, R.layout.fragment_dashboard_mf_order_details, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from this layout, because the lookup is keyed on
   * R.layout.fragment_dashboard_mf_order_details.
   */
  public static FragmentDashboardMfOrderDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the library returning this binding type for that layout id.
   */
  @Deprecated
  public static FragmentDashboardMfOrderDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDashboardMfOrderDetailsBinding)bind(component, view, R.layout.fragment_dashboard_mf_order_details);
  }
}
