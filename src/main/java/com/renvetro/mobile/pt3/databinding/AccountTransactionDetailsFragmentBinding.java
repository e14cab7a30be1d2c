/*
 * Gives typed, non-null access to every id-bearing view in the
 * account_transaction_details_fragment layout, plus a bindable DashboardViewModel slot, on top of
 * the Android data binding ViewDataBinding base. Callers get an instance through the static
 * inflate or bind factories, which resolve the layout resource and cast the resulting binding to
 * this type. The concrete subclass finds each view and passes it into the protected constructor,
 * which only stores the references. The subclass's setViewModel writes the protected mViewModel
 * field, and getViewModel reads that same field.
 */
package com.renvetro.mobile.pt3.databinding;

import app.dashboard.DashboardViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.cpb.tooltip.CuImageWithTooltip;
import com.renvetro.mobile.framework.ui.views.CTATertiaryButtonShimmer;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiChipView;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;

/**
 * Abstract because setViewModel is left to a subclass; every view field is final and assigned once
 * in the constructor, so the references cannot be swapped after binding.
 */
public abstract class AccountTransactionDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout CASALayout;

  @NonNull
  public final NestedScrollView CASAScrollView;

  @NonNull
  public final CitiChipView adChipViewNegative;

  @NonNull
  public final CitiChipView adChipViewPositive;

  @NonNull
  public final NestedScrollView adScrollView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final CitiButton ctaBuyMoreButton;

  @NonNull
  public final ConstraintLayout ctaBuyMoreLayout;

  /**
   * Unlike the other cta*Button fields, which are CitiButton or CTATertiaryButtonShimmer, this one
   * is a plain TextView, so only TextView methods are available on it.
   */
  @NonNull
  public final TextView ctaDisputeButton;

  @NonNull
  public final ConstraintLayout ctaDisputeLayout;

  @NonNull
  public final CTATertiaryButtonShimmer ctaEppButton;

  @NonNull
  public final LinearLayout ctaLayout;

  @NonNull
  public final CitiButton ctaNppPaymentButton;

  @NonNull
  public final RelativeLayout ctaNppPaymentLayout;

  @NonNull
  public final CitiButton ctaRedeemButton;

  @NonNull
  public final ConstraintLayout ctaRedeemLayout;

  @NonNull
  public final CitiButton ctaSdnButton;

  @NonNull
  public final ConstraintLayout ctaSdnLayout;

  @NonNull
  public final CitiButton ctaSellButton;

  @NonNull
  public final ConstraintLayout ctaSellLayout;

  @NonNull
  public final CitiButton ctaSwitchButton;

  @NonNull
  public final ConstraintLayout ctaSwitchLayout;

  @NonNull
  public final LinearLayout ctaWordLinkLayout;

  /**
   * One of three RecyclerView references, along with dashboardRecyclerView and rppRecycler;
   * nothing in this class sets an adapter or layout manager on any of them.
   */
  @NonNull
  public final RecyclerView dashboardNppRecyclerView;

  @NonNull
  public final RecyclerView dashboardRecyclerView;

  @NonNull
  public final RelativeLayout disclaimerLayout;

  @NonNull
  public final TextView disclaimerTv;

  @NonNull
  public final CitiHeaderView headerView;

  @NonNull
  public final LinearLayout linTransStatusLayout;

  @NonNull
  public final LinearLayout llAdHeader;

  @NonNull
  public final LinearLayout llAdSinglelistView;

  @NonNull
  public final LinearLayout llFirstBalance;

  @NonNull
  public final LinearLayout llSecondBalance;

  @NonNull
  public final LinearLayout llTertiaryBalance;

  /**
   * The layout's root view; the subclass fills it from binding slot 0, which is the root it was
   * constructed with.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView notAllowSellHint;

  /**
   * A nested binding rather than a view: it wraps the included layout_mf_orderdetail_item layout,
   * and the subclass forwards invalidation, pending-binding checks, the lifecycle owner and
   * binding execution to it.
   */
  @NonNull
  public final LayoutMfOrderdetailItemBinding orderDetailLayout;

  @NonNull
  public final RecyclerView rppRecycler;

  @NonNull
  public final LinearLayout tableLayout;

  @NonNull
  public final CitiChipView terChipViewNegative;

  @NonNull
  public final CitiChipView terChipViewPositive;

  /**
   * A plain ImageView, while toolTipIconTer further down is a CuImageWithTooltip, so code treating
   * the two alike must allow for the different types.
   */
  @NonNull
  public final ImageView toolTipIcon;

  @NonNull
  public final CuImageWithTooltip toolTipIconTer;

  @NonNull
  public final TextView transAmount;

  @NonNull
  public final TextView transDate;

  @NonNull
  public final TextView transDesc;

  @NonNull
  public final TextView transDesc2;

  @NonNull
  public final TextView transEndToendId;

  @NonNull
  public final TextView transId;

  @NonNull
  public final LinearLayout transLayout;

  @NonNull
  public final TextView transOverlayId;

  @NonNull
  public final TextView txtFirstBalPrice;

  @NonNull
  public final TextView txtFirstBalTitle;

  @NonNull
  public final TextView txtSecBalPrice;

  @NonNull
  public final TextView txtSecBalTitle;

  @NonNull
  public final TextView txtTerBalPrice;

  @NonNull
  public final TextView txtTerBalTitle;

  @NonNull
  public final TextView txtTransStatus;

  @NonNull
  public final TextView txtTransStatusDesc;

  @NonNull
  public final TextView txtTransStatusDetails;

  @NonNull
  public final TextView txtWorkLink;

  @NonNull
  public final TextView txtWorkLinkLabel;

  @Bindable
  protected DashboardViewModel mViewModel;

  /**
   * Parameters follow the fields' alphabetical order. Many share a type such as TextView or
   * LinearLayout, so a subclass that passes arguments in the wrong position still compiles and
   * wires the wrong view into a field.
   */
  protected AccountTransactionDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout CASALayout, NestedScrollView CASAScrollView,
      CitiChipView adChipViewNegative, CitiChipView adChipViewPositive,
      NestedScrollView adScrollView, LinearLayout containerLayout, CitiButton ctaBuyMoreButton,
      ConstraintLayout ctaBuyMoreLayout, TextView ctaDisputeButton,
      ConstraintLayout ctaDisputeLayout, CTATertiaryButtonShimmer ctaEppButton,
      LinearLayout ctaLayout, CitiButton ctaNppPaymentButton, RelativeLayout ctaNppPaymentLayout,
      CitiButton ctaRedeemButton, ConstraintLayout ctaRedeemLayout, CitiButton ctaSdnButton,
      ConstraintLayout ctaSdnLayout, CitiButton ctaSellButton, ConstraintLayout ctaSellLayout,
      CitiButton ctaSwitchButton, ConstraintLayout ctaSwitchLayout, LinearLayout ctaWordLinkLayout,
      RecyclerView dashboardNppRecyclerView, RecyclerView dashboardRecyclerView,
      RelativeLayout disclaimerLayout, TextView disclaimerTv, CitiHeaderView headerView,
      LinearLayout linTransStatusLayout, LinearLayout llAdHeader, LinearLayout llAdSinglelistView,
      LinearLayout llFirstBalance, LinearLayout llSecondBalance, LinearLayout llTertiaryBalance,
      LinearLayout main, TextView notAllowSellHint, LayoutMfOrderdetailItemBinding orderDetailLayout,
      RecyclerView rppRecycler, LinearLayout tableLayout, CitiChipView terChipViewNegative,
      CitiChipView terChipViewPositive, ImageView toolTipIcon, CuImageWithTooltip toolTipIconTer,
      TextView transAmount, TextView transDate, TextView transDesc, TextView transDesc2,
      TextView transEndToendId, TextView transId, LinearLayout transLayout,
      TextView transOverlayId, TextView txtFirstBalPrice, TextView txtFirstBalTitle,
      TextView txtSecBalPrice, TextView txtSecBalTitle, TextView txtTerBalPrice,
      TextView txtTerBalTitle, TextView txtTransStatus, TextView txtTransStatusDesc,
      TextView txtTransStatusDetails, TextView txtWorkLink, TextView txtWorkLinkLabel) {
    // _localFieldCount tells the base class how many observable local fields the subclass tracks
    // for change callbacks; the subclass passes 1, for the nested order-detail binding.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments with no null checks; the @NonNull contract depends on the caller passing a
    // real view for every parameter.
    this.CASALayout = CASALayout;
    this.CASAScrollView = CASAScrollView;
    this.adChipViewNegative = adChipViewNegative;
    this.adChipViewPositive = adChipViewPositive;
    this.adScrollView = adScrollView;
    this.containerLayout = containerLayout;
    this.ctaBuyMoreButton = ctaBuyMoreButton;
    this.ctaBuyMoreLayout = ctaBuyMoreLayout;
    this.ctaDisputeButton = ctaDisputeButton;
    this.ctaDisputeLayout = ctaDisputeLayout;
    this.ctaEppButton = ctaEppButton;
    this.ctaLayout = ctaLayout;
    this.ctaNppPaymentButton = ctaNppPaymentButton;
    this.ctaNppPaymentLayout = ctaNppPaymentLayout;
    this.ctaRedeemButton = ctaRedeemButton;
    this.ctaRedeemLayout = ctaRedeemLayout;
    this.ctaSdnButton = ctaSdnButton;
    this.ctaSdnLayout = ctaSdnLayout;
    this.ctaSellButton = ctaSellButton;
    this.ctaSellLayout = ctaSellLayout;
    this.ctaSwitchButton = ctaSwitchButton;
    this.ctaSwitchLayout = ctaSwitchLayout;
    this.ctaWordLinkLayout = ctaWordLinkLayout;
    this.dashboardNppRecyclerView = dashboardNppRecyclerView;
    this.dashboardRecyclerView = dashboardRecyclerView;
    this.disclaimerLayout = disclaimerLayout;
    this.disclaimerTv = disclaimerTv;
    this.headerView = headerView;
    this.linTransStatusLayout = linTransStatusLayout;
    this.llAdHeader = llAdHeader;
    this.llAdSinglelistView = llAdSinglelistView;
    this.llFirstBalance = llFirstBalance;
    this.llSecondBalance = llSecondBalance;
    this.llTertiaryBalance = llTertiaryBalance;
    this.main = main;
    this.notAllowSellHint = notAllowSellHint;
    this.orderDetailLayout = orderDetailLayout;
    this.rppRecycler = rppRecycler;
    this.tableLayout = tableLayout;
    this.terChipViewNegative = terChipViewNegative;
    this.terChipViewPositive = terChipViewPositive;
    this.toolTipIcon = toolTipIcon;
    this.toolTipIconTer = toolTipIconTer;
    this.transAmount = transAmount;
    this.transDate = transDate;
    this.transDesc = transDesc;
    this.transDesc2 = transDesc2;
    this.transEndToendId = transEndToendId;
    this.transId = transId;
    this.transLayout = transLayout;
    this.transOverlayId = transOverlayId;
    this.txtFirstBalPrice = txtFirstBalPrice;
    this.txtFirstBalTitle = txtFirstBalTitle;
    this.txtSecBalPrice = txtSecBalPrice;
    this.txtSecBalTitle = txtSecBalTitle;
    this.txtTerBalPrice = txtTerBalPrice;
    this.txtTerBalTitle = txtTerBalTitle;
    this.txtTransStatus = txtTransStatus;
    this.txtTransStatusDesc = txtTransStatusDesc;
    this.txtTransStatusDetails = txtTransStatusDetails;
    this.txtWorkLink = txtWorkLink;
    this.txtWorkLinkLabel = txtWorkLinkLabel;
  }

  /**
   * Binds an already inflated view with DataBindingUtil's default component by delegating to the
   * deprecated two-argument overload.
   */
  @NonNull
  public static AccountTransactionDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the default component; when attachToRoot is true the inflated tree is added to
   * root, following LayoutInflater's own rule.
   */
  @NonNull
  public static AccountTransactionDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(@Nullable DashboardViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null if it was never called or was called with
   * null.
   */
  @Nullable
  public DashboardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * ViewDataBinding.bind looks up the binding for this layout id through the given component; the
   * cast assumes the view was inflated from account_transaction_details_fragment.
   */
  @Deprecated
  @NonNull
  public static AccountTransactionDetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AccountTransactionDetailsFragmentBinding)bind(component, view, R.layout.account_transaction_details_fragment);
  }

  /**
   * inflateInternal inflates the layout resource and creates its binding through the supplied
   * component; the public inflate overloads end here or at the overload at the bottom.
   */
  @Deprecated
  @NonNull
  public static AccountTransactionDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AccountTransactionDetailsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_transaction_details_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent and attachToRoot false, using the default component.
   */
  @NonNull
  public static AccountTransactionDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent, the root's layout params are not resolved against any parent, and the
   * caller must attach the returned root view itself.
   */
  @Deprecated
  @NonNull
  public static AccountTransactionDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AccountTransactionDetailsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_transaction_details_fragment, null, false, component);
  }
}
