/*
 * Gives typed access to the views of R.layout.fragment_wt_invest_portfolio and the ways to get a
 * binding for it, by inflating the layout or by wrapping a view tree that already exists. The
 * concrete subclass finds every view and passes it to the constructor here, and after that the
 * final fields never change. No variables are declared, so there is no view model to set, and the
 * binding holds nothing beyond these references.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

/**
 * Binding for R.layout.fragment_wt_invest_portfolio: the views its screen reads.
 */
public abstract class FragmentWtInvestPortfolioBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;

    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiErrorWithRetryView citiInvestPortfolioRetryview;

    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiViewPager citiInvestPortfolioViewpager;

    @NonNull
    public final com.renvetro.mobile.framework.ui.views.tabbar.SlidingTabLayout citiSlidingTablayout;

    @NonNull
    public final android.widget.LinearLayout citiSlidingTablayoutShimmer;

    @NonNull
    public final android.widget.LinearLayout donutContainer;

    @NonNull
    public final android.widget.TextView headerPortfolioLabel;

    @NonNull
    public final android.widget.TextView headerPortfolioRelationship;

    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiHeaderView headerViewInvestPortfolio;

    /**
     * Typed as the framework donut chart class, so its own methods are reachable without a cast.
     * Its container is the separate donutContainer field.
     */
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.donut.LargeDonutChart largeDonut;

    @NonNull
    public final android.widget.TextView pillViewPercent;

    @NonNull
    public final android.widget.LinearLayout portfolioSummaryContainer;

    @NonNull
    public final android.widget.LinearLayout portfolioSummaryShimmer;

    /**
     * This is the layout's top view, which the subclass takes from bindings[0], the slot
     * mapBindings gives the root. getRoot therefore returns this same object.
     */
    @NonNull
    public final android.widget.RelativeLayout relativeLayoutParent;

    /**
     * These fields come in label and value pairs: textviewInvestAmt sits beside valueInvestAmt in
     * slots 10 and 11, and textviewUnrealGain beside valueUnrealGain in slots 12 and 13.
     */
    @NonNull
    public final android.widget.TextView textviewInvestAmt;

    @NonNull
    public final android.widget.TextView textviewUnrealGain;

    @NonNull
    public final android.widget.ImageView tooltipDisclaimer;

    @NonNull
    public final android.widget.TextView valueInvestAmt;

    @NonNull
    public final android.widget.TextView valuePortfolioBalance;

    @NonNull
    public final android.widget.TextView valueUnrealGain;

    /**
     * Parameters arrive in alphabetical order, not slot order, so the subclass matches each view
     * to its parameter by name. With this many TextViews, two swapped same-typed arguments would
     * still compile but fill the wrong fields. The subclass passes 0 for _localFieldCount.
     */
    protected FragmentWtInvestPortfolioBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBar, com.renvetro.mobile.framework.ui.views.CitiErrorWithRetryView citiInvestPortfolioRetryview, com.renvetro.mobile.framework.ui.views.CitiViewPager citiInvestPortfolioViewpager, com.renvetro.mobile.framework.ui.views.tabbar.SlidingTabLayout citiSlidingTablayout, android.widget.LinearLayout citiSlidingTablayoutShimmer, android.widget.LinearLayout donutContainer, android.widget.TextView headerPortfolioLabel, android.widget.TextView headerPortfolioRelationship, com.renvetro.mobile.framework.ui.views.CitiHeaderView headerViewInvestPortfolio, com.renvetro.mobile.framework.ui.views.donut.LargeDonutChart largeDonut, android.widget.TextView pillViewPercent, android.widget.LinearLayout portfolioSummaryContainer, android.widget.LinearLayout portfolioSummaryShimmer, android.widget.RelativeLayout relativeLayoutParent, android.widget.TextView textviewInvestAmt, android.widget.TextView textviewUnrealGain, android.widget.ImageView tooltipDisclaimer, android.widget.TextView valueInvestAmt, android.widget.TextView valuePortfolioBalance, android.widget.TextView valueUnrealGain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.citiInvestPortfolioRetryview = citiInvestPortfolioRetryview;
        this.citiInvestPortfolioViewpager = citiInvestPortfolioViewpager;
        this.citiSlidingTablayout = citiSlidingTablayout;
        this.citiSlidingTablayoutShimmer = citiSlidingTablayoutShimmer;
        this.donutContainer = donutContainer;
        this.headerPortfolioLabel = headerPortfolioLabel;
        this.headerPortfolioRelationship = headerPortfolioRelationship;
        this.headerViewInvestPortfolio = headerViewInvestPortfolio;
        this.largeDonut = largeDonut;
        this.pillViewPercent = pillViewPercent;
        this.portfolioSummaryContainer = portfolioSummaryContainer;
        this.portfolioSummaryShimmer = portfolioSummaryShimmer;
        this.relativeLayoutParent = relativeLayoutParent;
        this.textviewInvestAmt = textviewInvestAmt;
        this.textviewUnrealGain = textviewUnrealGain;
        this.tooltipDisclaimer = tooltipDisclaimer;
        this.valueInvestAmt = valueInvestAmt;
        this.valuePortfolioBalance = valuePortfolioBalance;
        this.valueUnrealGain = valueUnrealGain;
    }

    /**
     * Uses the default DataBindingComponent; root and attachToRoot behave as they do in
     * LayoutInflater.
     */
    @NonNull
    public static FragmentWtInvestPortfolioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes R.layout.fragment_wt_invest_portfolio to inflateInternal, which inflates it and
     * returns the binding already typed.
     */
    @NonNull
    @Deprecated
    public static FragmentWtInvestPortfolioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWtInvestPortfolioBinding>inflateInternal(inflater, R.layout.fragment_wt_invest_portfolio, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attaching, so the caller adds the returned root view itself.
     */
    @NonNull
    public static FragmentWtInvestPortfolioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the overload above but with an explicit component, passing null as parent and false
     * for attaching.
     */
    @NonNull
    @Deprecated
    public static FragmentWtInvestPortfolioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWtInvestPortfolioBinding>inflateInternal(inflater, R.layout.fragment_wt_invest_portfolio, null, false, component);
    }

    /**
     * For a view tree that is already inflated. The view given must be the root of this layout.
     */
    public static FragmentWtInvestPortfolioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The base bind returns ViewDataBinding, and the layout id passed here is what makes the cast
     * hold.
     */
    @Deprecated
    public static FragmentWtInvestPortfolioBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWtInvestPortfolioBinding) bind(component, view, R.layout.fragment_wt_invest_portfolio);
    }
}
