/*
 * Holds references to the views of the fragment_dashboard_ac_details_sample layout, plus a
 * bindable DashboardViewModel4, on top of the androidx data binding base class. Callers get an
 * instance from a static inflate method, which inflates that layout, or from bind, which wraps a
 * view that has already been inflated; every path ends in ViewDataBinding with the same layout
 * resource id. The constructor stores each view in a public final field, so callers read the views
 * directly and the references never change afterwards. The view model is set through the abstract
 * setViewModel and read back through getViewModel, which share the protected mViewModel field.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.DashboardViewModel4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.kotlin.ChipView;
import com.renvetro.mobile.framework.ui.views.CTAAmountButton;
import com.renvetro.mobile.framework.ui.views.CTAPrimaryButton;
import com.renvetro.mobile.framework.ui.views.CTATertiaryButton;
import com.renvetro.mobile.framework.ui.views.CitiChipView;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiMoreButton;
import com.renvetro.mobile.framework.ui.views.CitiTabLayout;
import com.renvetro.mobile.framework.ui.views.banner.viewpager.CitiBanner;
import com.renvetro.mobile.framework.ui.views.exp.ExpansionLayout;
import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

	/**
	 * The class is abstract because setViewModel has no body here. Code obtains an instance only
	 * through the static inflate and bind methods below, which return whatever subclass the data
	 * binding component builds for this layout, cast to this type.
	 */
	public abstract class FragmentDashboardAcDetailsSampleBinding extends ViewDataBinding {

/**
 * Every public final field below is assigned once in the constructor from the parameter of the
 * same name and never reassigned. A field is therefore exactly the view that was passed in,
 * including null if null was passed.
 */
public final RelativeLayout acDetailsRootLayout;
public final LinearLayout adBalanceLayout;
public final LinearLayout adCardLayout;
public final LinearLayout adCtaButtonLayout;
/**
 * The second and fourth slots each have a separate negative and positive chip field. The binding
 * only keeps both references, so the calling code decides which chip of a pair is shown.
 */
public final CitiChipView adFourthChipNegative;
public final CitiChipView adFourthChipPositive;
public final RelativeLayout adIncHeader;
public final CitiChipView adSecondChipNegative;
public final CitiChipView adSecondChipPositive;
public final TextView adTxCardTitle;
public final LinearLayout aifDescLayout;
public final TextView aifDisclaimer;
public final TextView aifDisclaimerNoTrans;
public final TextView altInvestmentsSubTitle;
public final AppBarLayout appBar;
public final RecyclerView balanceListRecyclerView;
public final CitiChipView chipDeposit;
/**
 * chipGwStatus is typed as ChipView from the Kotlin UI package, unlike the other chip fields,
 * which use CitiChipView. Calls made on it must therefore fit that type's API.
 */
public final ChipView chipGwStatus;
public final CitiChipView chipOverdraft;
public final ImageView citiErrorImagview;
public final RelativeLayout citiErrorLayout;
public final CitiSearchView citiSearchView;
public final CitiTabLayout citiTabLayoutFP;
public final CoordinatorLayout coordinator;
public final TextView ctaAmountLabel;
/**
 * Most call-to-action buttons are CTAPrimaryButton, but ctaBtnLink, ctaBtnReActivate and
 * ctaQuickInvest are CTATertiaryButton and ctaBtnPntPay is CTAAmountButton. Changing a button's
 * kind means changing its field type, its constructor parameter and the layout together.
 */
public final CTAPrimaryButton ctaBtnDebitRewards;
public final CTAPrimaryButton ctaBtnEFX;
public final CTAPrimaryButton ctaBtnExploreMoreFund;
public final CTAPrimaryButton ctaBtnInvestInMac;
public final CTATertiaryButton ctaBtnLink;
public final CTAPrimaryButton ctaBtnMutualFundOrderDetail;
public final CTAPrimaryButton ctaBtnOpenTD;
public final CTAPrimaryButton ctaBtnPnt;
public final CTAAmountButton ctaBtnPntPay;
public final CTATertiaryButton ctaBtnReActivate;
public final CTAPrimaryButton ctaBtnTopUpGwallet;
public final CTAPrimaryButton ctaBtnTrade;
public final CTAPrimaryButton ctaBtnWatchList;
public final TextView ctaDateLabel;
public final LinearLayout ctaLabelLayout;
public final TextView ctaLbl;
public final TextView ctaMinDuelabel;
public final CTATertiaryButton ctaQuickInvest;
public final CTAPrimaryButton ctaTopUp;
public final CTAPrimaryButton ctaTradeGoldNow;
public final RecyclerView dashboardRecyclerView;
public final TextView errText;
/**
 * failureNestedScrollView and nestedScrollView share a type, so swapping one for the other still
 * compiles but acts on the wrong container.
 */
public final NestedScrollView failureNestedScrollView;
public final ImageView fourthToolTipIcon;
public final CitiHeaderView headerView;
public final ImageView imgCardart;
public final TextView legalEntityCodeTv;
public final TextView linkToDebitTv;
public final ExpansionLayout llAdHeader;
public final LinearLayout llDateSearchResultFooter;
/**
 * The four balance rows llFirstBalance to llFourthBalance pair with
 * txtFirstBalTitle/txtFirstBalPrice and so on further down. Nothing here links a row to its text
 * fields, so showing or hiding a row and filling its texts are separate steps for the caller.
 */
public final LinearLayout llFirstBalance;
public final LinearLayout llFourthBalance;
public final LinearLayout llSecondBalance;
public final LinearLayout llThirdBalance;
public final LinearLayout llViewEstatementsCta;
public final RelativeLayout loaderLayout;
public final CitiMoreButton moreBtn;
public final LinearLayout moreBtnLayout;
public final NestedScrollView nestedScrollView;
public final TextView noTransTv;
/**
 * offersBannerCta and rcEppBannerCta share the same banner type, so the field name is the only
 * thing that tells them apart in calling code.
 */
public final CitiBanner offersBannerCta;
public final RelativeLayout overlayLayout;
public final CitiBanner rcEppBannerCta;
public final TextView retryLink;
public final FrameLayout searchFrameLayout;
public final TextView serviceMessage;
public final LinearLayout serviceMessageLayout;
public final LinearLayout shimmerRootLayout;
public final TextView temp4LeftTitle;
public final ImageView toolTipIcon;
public final CollapsingToolbarLayout toolbarLayout;
public final RelativeLayout transactionEmptyLayout;
public final TextView tvResultsDate;
public final TextView tvTransLoaded;
public final TextView tvViewMoreFooter;
public final TextView txtAccdesc;
public final TextView txtAifTransactionDescription;
public final TextView txtAmount;
public final TextView txtDesc;
public final TextView txtFirstBalPrice;
public final TextView txtFirstBalTitle;
public final TextView txtFourthBalPrice;
public final TextView txtFourthBalTitle;
public final TextView txtInProgress;
public final TextView txtSecBalPrice;
public final TextView txtSecBalTitle;
public final TextView txtThirdBalPrice;
public final TextView txtThirdBalTitle;
public final TextView viewEstatementsCta;

    @Bindable
    protected DashboardViewModel4 mViewModel;

    /**
     * ViewDataBinding receives _bindingComponent, _root and _localFieldCount, the last being the
     * number of observable fields the binding watches. The view arguments are matched by position,
     * so passing two TextViews in swapped order still compiles but binds each field to the wrong
     * view.
     */
    protected FragmentDashboardAcDetailsSampleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                      RelativeLayout acDetailsRootLayout, LinearLayout adBalanceLayout, LinearLayout adCardLayout, LinearLayout adCtaButtonLayout,
                                                      CitiChipView adFourthChipNegative, CitiChipView adFourthChipPositive,
                                                      RelativeLayout adIncHeader, CitiChipView adSecondChipNegative, CitiChipView adSecondChipPositive, TextView adTxCardTitle,
                                                      LinearLayout aifDescLayout, TextView aifDisclaimer, TextView aifDisclaimerNoTrans, TextView altInvestmentsSubTitle,
                                                      AppBarLayout appBar, RecyclerView balanceListRecyclerView, CitiChipView chipDeposit, ChipView chipGwStatus,
                                                      CitiChipView chipOverdraft, ImageView citiErrorImagview,
                                                      RelativeLayout citiErrorLayout, CitiSearchView citiSearchView, CitiTabLayout citiTabLayoutFP, CoordinatorLayout coordinator,
                                                      TextView ctaAmountLabel, CTAPrimaryButton ctaBtnDebitRewards,
                                                      CTAPrimaryButton ctaBtnEFX, CTAPrimaryButton ctaBtnExploreMoreFund, CTAPrimaryButton ctaBtnInvestInMac, CTATertiaryButton ctaBtnLink,
                                                      CTAPrimaryButton ctaBtnMutualFundOrderDetail, CTAPrimaryButton ctaBtnOpenTD,
                                                      CTAPrimaryButton ctaBtnPnt, CTAAmountButton ctaBtnPntPay, CTATertiaryButton ctaBtnReActivate,
                                                      CTAPrimaryButton ctaBtnTopUpGwallet, CTAPrimaryButton ctaBtnTrade, CTAPrimaryButton ctaBtnWatchList, TextView ctaDateLabel,
                                                      LinearLayout ctaLabelLayout, TextView ctaLbl, TextView ctaMinDuelabel,
                                                      CTATertiaryButton ctaQuickInvest, CTAPrimaryButton ctaTopUp, CTAPrimaryButton ctaTradeGoldNow, RecyclerView dashboardRecyclerView,
                                                      TextView errText, NestedScrollView failureNestedScrollView, ImageView fourthToolTipIcon, CitiHeaderView headerView, ImageView imgCardart,
                                                      TextView legalEntityCodeTv, TextView linkToDebitTv, ExpansionLayout llAdHeader, LinearLayout llDateSearchResultFooter,
                                                      LinearLayout llFirstBalance, LinearLayout llFourthBalance, LinearLayout llSecondBalance, LinearLayout llThirdBalance,
                                                      LinearLayout llViewEstatementsCta, RelativeLayout loaderLayout, CitiMoreButton moreBtn, LinearLayout moreBtnLayout,
                                                      NestedScrollView nestedScrollView, TextView noTransTv, CitiBanner offersBannerCta, RelativeLayout overlayLayout,
                                                      CitiBanner rcEppBannerCta, TextView retryLink, FrameLayout searchFrameLayout, TextView serviceMessage,
                                                      LinearLayout serviceMessageLayout, LinearLayout shimmerRootLayout, TextView temp4LeftTitle, ImageView toolTipIcon,
                                                      CollapsingToolbarLayout toolbarLayout, RelativeLayout transactionEmptyLayout, TextView tvResultsDate, TextView tvTransLoaded,
                                                      TextView tvViewMoreFooter, TextView txtAccdesc, TextView txtAifTransactionDescription, TextView txtAmount, TextView txtDesc,
                                                      TextView txtFirstBalPrice, TextView txtFirstBalTitle, TextView txtFourthBalPrice, TextView txtFourthBalTitle,
                                                      TextView txtInProgress, TextView txtSecBalPrice, TextView txtSecBalTitle, TextView txtThirdBalPrice,
                                                      TextView txtThirdBalTitle, TextView viewEstatementsCta) {
        // Java requires the superclass constructor to run first, before any field here is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // Each parameter shadows its field, so the this. prefix is what stores it. Without that
        // prefix the parameter would be assigned to itself and the final field would stay
        // unassigned, which fails to compile.
        this.acDetailsRootLayout = acDetailsRootLayout;
        this.adBalanceLayout = adBalanceLayout;
        this.adCardLayout = adCardLayout;
        this.adCtaButtonLayout = adCtaButtonLayout;
        this.adFourthChipNegative = adFourthChipNegative;
        this.adFourthChipPositive = adFourthChipPositive;
        this.adIncHeader = adIncHeader;
        this.adSecondChipNegative = adSecondChipNegative;
        this.adSecondChipPositive = adSecondChipPositive;
        this.adTxCardTitle = adTxCardTitle;
        this.aifDescLayout = aifDescLayout;
        this.aifDisclaimer = aifDisclaimer;
        this.aifDisclaimerNoTrans = aifDisclaimerNoTrans;
        this.altInvestmentsSubTitle = altInvestmentsSubTitle;
        this.appBar = appBar;
        this.balanceListRecyclerView = balanceListRecyclerView;
        this.chipDeposit = chipDeposit;
        this.chipGwStatus = chipGwStatus;
        this.chipOverdraft = chipOverdraft;
        this.citiErrorImagview = citiErrorImagview;
        this.citiErrorLayout = citiErrorLayout;
        this.citiSearchView = citiSearchView;
        this.citiTabLayoutFP = citiTabLayoutFP;
        this.coordinator = coordinator;
        this.ctaAmountLabel = ctaAmountLabel;
        this.ctaBtnDebitRewards = ctaBtnDebitRewards;
        this.ctaBtnEFX = ctaBtnEFX;
        this.ctaBtnExploreMoreFund = ctaBtnExploreMoreFund;
        this.ctaBtnInvestInMac = ctaBtnInvestInMac;
        this.ctaBtnLink = ctaBtnLink;
        this.ctaBtnMutualFundOrderDetail = ctaBtnMutualFundOrderDetail;
        this.ctaBtnOpenTD = ctaBtnOpenTD;
        this.ctaBtnPnt = ctaBtnPnt;
        this.ctaBtnPntPay = ctaBtnPntPay;
        this.ctaBtnReActivate = ctaBtnReActivate;
        this.ctaBtnTopUpGwallet = ctaBtnTopUpGwallet;
        this.ctaBtnTrade = ctaBtnTrade;
        this.ctaBtnWatchList = ctaBtnWatchList;
        this.ctaDateLabel = ctaDateLabel;
        this.ctaLabelLayout = ctaLabelLayout;
        this.ctaLbl = ctaLbl;
        this.ctaMinDuelabel = ctaMinDuelabel;
        this.ctaQuickInvest = ctaQuickInvest;
        this.ctaTopUp = ctaTopUp;
        this.ctaTradeGoldNow = ctaTradeGoldNow;
        this.dashboardRecyclerView = dashboardRecyclerView;
        this.errText = errText;
        this.failureNestedScrollView = failureNestedScrollView;
        this.fourthToolTipIcon = fourthToolTipIcon;
        this.headerView = headerView;
        this.imgCardart = imgCardart;
        this.legalEntityCodeTv = legalEntityCodeTv;
        this.linkToDebitTv = linkToDebitTv;
        this.llAdHeader = llAdHeader;
        this.llDateSearchResultFooter = llDateSearchResultFooter;
        this.llFirstBalance = llFirstBalance;
        this.llFourthBalance = llFourthBalance;
        this.llSecondBalance = llSecondBalance;
        this.llThirdBalance = llThirdBalance;
        this.llViewEstatementsCta = llViewEstatementsCta;
        this.loaderLayout = loaderLayout;
        this.moreBtn = moreBtn;
        this.moreBtnLayout = moreBtnLayout;
        this.nestedScrollView = nestedScrollView;
        this.noTransTv = noTransTv;
        this.offersBannerCta = offersBannerCta;
        this.overlayLayout = overlayLayout;
        this.rcEppBannerCta = rcEppBannerCta;
        this.retryLink = retryLink;
        this.searchFrameLayout = searchFrameLayout;
        this.serviceMessage = serviceMessage;
        this.serviceMessageLayout = serviceMessageLayout;
        this.shimmerRootLayout = shimmerRootLayout;
        this.temp4LeftTitle = temp4LeftTitle;
        this.toolTipIcon = toolTipIcon;
        this.toolbarLayout = toolbarLayout;
        this.transactionEmptyLayout = transactionEmptyLayout;
        this.tvResultsDate = tvResultsDate;
        this.tvTransLoaded = tvTransLoaded;
        this.tvViewMoreFooter = tvViewMoreFooter;
        this.txtAccdesc = txtAccdesc;
        this.txtAifTransactionDescription = txtAifTransactionDescription;
        this.txtAmount = txtAmount;
        this.txtDesc = txtDesc;
        this.txtFirstBalPrice = txtFirstBalPrice;
        this.txtFirstBalTitle = txtFirstBalTitle;
        this.txtFourthBalPrice = txtFourthBalPrice;
        this.txtFourthBalTitle = txtFourthBalTitle;
        this.txtInProgress = txtInProgress;
        this.txtSecBalPrice = txtSecBalPrice;
        this.txtSecBalTitle = txtSecBalTitle;
        this.txtThirdBalPrice = txtThirdBalPrice;
        this.txtThirdBalTitle = txtThirdBalTitle;
        this.viewEstatementsCta = viewEstatementsCta;
    }

    /**
     * The subclass decides how the model is stored and pushed into the views. This base class only
     * declares the setter.
     */
    public abstract void setViewModel(DashboardViewModel4 viewModel);

    /**
     * Returns the stored field as is, with no null check, so a caller that reads it before
     * setViewModel gets null.
     */
    public DashboardViewModel4 getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil's default component and defers to the four-argument overload. With
     * attachToRoot false, root only supplies layout parameters and the new view is not added to
     * it; with true, it is added to root.
     */
    public static FragmentDashboardAcDetailsSampleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the default component and defers to the two-argument overload, which passes a null
     * root. The layout's root element then gets no layout parameters from a parent.
     */
    public static FragmentDashboardAcDetailsSampleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDashboardAcDetailsSampleBinding inflate(LayoutInflater inflater,
                                                                  ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the fixed layout id and returns the binding typed through the
        // explicit type argument. The layout chosen for this binding is therefore fixed here and
        // cannot be changed by the caller.
        return ViewDataBinding.<FragmentDashboardAcDetailsSampleBinding>inflateInternal(inflater,
                R.layout.fragment_dashboard_ac_details_sample, root, attachToRoot, component);
    }

    /**
     * Same as the four-argument overload, with a null root and attachToRoot false, so the view is
     * returned detached.
     */
    @Deprecated
    public static FragmentDashboardAcDetailsSampleBinding inflate(LayoutInflater inflater,
                                                                  Object component) {
        // A null root with false mirrors LayoutInflater's own detached inflation. The caller must
        // add the returned root view to a parent itself.
        return ViewDataBinding.<FragmentDashboardAcDetailsSampleBinding>inflateInternal(inflater,
                R.layout.fragment_dashboard_ac_details_sample, null, false, component);
    }

    /**
     * For a view already inflated from this layout, for example by a fragment or activity. Uses
     * the default component.
     */
    public static FragmentDashboardAcDetailsSampleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated like the other component overloads; the plain bind(View) is the preferred entry
     * point.
     */
    @Deprecated
    public static FragmentDashboardAcDetailsSampleBinding bind(View view,
                                                               Object component) {
        // ViewDataBinding.bind returns the base type, and the cast narrows it to this binding.
        // Passing this layout's id tells data binding which binding class to build for the view.
        return (FragmentDashboardAcDetailsSampleBinding)bind(component, view, R.layout.fragment_dashboard_ac_details_sample);
    }
}
