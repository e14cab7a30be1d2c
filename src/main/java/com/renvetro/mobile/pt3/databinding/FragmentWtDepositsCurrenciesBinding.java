/*
 * Gives typed access to the views of R.layout.fragment_wt_deposits_currencies and the ways to get
 * a binding for it, either by inflating the layout or by wrapping an existing view tree. The
 * concrete subclass finds each view and passes it to the constructor here. Because the fields are
 * final, they point at the same views for the binding's whole life. The view model is the one
 * field that can change, through setViewModel or through setVariable with BR.viewModel.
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
 * Binding for R.layout.fragment_wt_deposits_currencies: the views its screen reads, and its layout variables.
 */
public abstract class FragmentWtDepositsCurrenciesBinding extends ViewDataBinding {

    /**
     * Typed as the framework bar chart class, so callers reach its own methods without a cast.
     */
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.barchart.BarChart barChartView;

    /**
     * This field is a LinearLayout whatever its name says. The subclass casts the view under this
     * id to that type, so a different view type in the layout fails that cast when the binding is
     * built.
     */
    @NonNull
    public final android.widget.LinearLayout constraintLayoutLcySwitch;

    @NonNull
    public final android.widget.LinearLayout depositsCurrenciesHeaderShimmer;

    @NonNull
    public final android.widget.TextView headerDepositCurrenciesAssetLabel;

    @NonNull
    public final android.widget.TextView headerDepositCurrenciesRelationship;

    @NonNull
    public final android.widget.LinearLayout headerDepositCurrencySummary;

    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiHeaderView headerViewDepositsAndCurrencies;

    @NonNull
    public final android.widget.LinearLayout loaderLayout;

    @NonNull
    public final android.widget.TextView pillViewPercent;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerDepositsCurrencies;

    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiErrorWithRetryView retryErrorView;

    /**
     * This is the layout's top view, which the subclass takes from bindings[0], the slot
     * mapBindings gives the root. getRoot therefore returns this same object.
     */
    @NonNull
    public final android.widget.RelativeLayout rltParentLayout;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final android.widget.LinearLayout shimmerSwitchLay;

    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiSwitch switchSGD;

    @NonNull
    public final android.widget.TextView textViewShowIn;

    @NonNull
    public final android.widget.ImageView tooltipDisclaimer;

    @NonNull
    public final android.widget.TextView valueMonthsBalance;

    /**
     * Null until setViewModel is called. The subclass's setVariable reaches it under BR.viewModel.
     */
    @Bindable
    protected wealth.dashboard.DepositsViewModel mViewModel;

    /**
     * Views arrive in alphabetical parameter order while the subclass reads them from numbered
     * slots, so each argument must be matched by name, not by position. The subclass passes 0 for
     * _localFieldCount.
     */
    protected FragmentWtDepositsCurrenciesBinding(Object _bindingComponent, View _root, int _localFieldCount, com.renvetro.mobile.framework.ui.views.barchart.BarChart barChartView, android.widget.LinearLayout constraintLayoutLcySwitch, android.widget.LinearLayout depositsCurrenciesHeaderShimmer, android.widget.TextView headerDepositCurrenciesAssetLabel, android.widget.TextView headerDepositCurrenciesRelationship, android.widget.LinearLayout headerDepositCurrencySummary, com.renvetro.mobile.framework.ui.views.CitiHeaderView headerViewDepositsAndCurrencies, android.widget.LinearLayout loaderLayout, android.widget.TextView pillViewPercent, androidx.recyclerview.widget.RecyclerView recyclerDepositsCurrencies, com.renvetro.mobile.framework.ui.views.CitiErrorWithRetryView retryErrorView, android.widget.RelativeLayout rltParentLayout, androidx.core.widget.NestedScrollView scrollView, android.widget.LinearLayout shimmerSwitchLay, com.renvetro.mobile.framework.ui.views.CitiSwitch switchSGD, android.widget.TextView textViewShowIn, android.widget.ImageView tooltipDisclaimer, android.widget.TextView valueMonthsBalance) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barChartView = barChartView;
        this.constraintLayoutLcySwitch = constraintLayoutLcySwitch;
        this.depositsCurrenciesHeaderShimmer = depositsCurrenciesHeaderShimmer;
        this.headerDepositCurrenciesAssetLabel = headerDepositCurrenciesAssetLabel;
        this.headerDepositCurrenciesRelationship = headerDepositCurrenciesRelationship;
        this.headerDepositCurrencySummary = headerDepositCurrencySummary;
        this.headerViewDepositsAndCurrencies = headerViewDepositsAndCurrencies;
        this.loaderLayout = loaderLayout;
        this.pillViewPercent = pillViewPercent;
        this.recyclerDepositsCurrencies = recyclerDepositsCurrencies;
        this.retryErrorView = retryErrorView;
        this.rltParentLayout = rltParentLayout;
        this.scrollView = scrollView;
        this.shimmerSwitchLay = shimmerSwitchLay;
        this.switchSGD = switchSGD;
        this.textViewShowIn = textViewShowIn;
        this.tooltipDisclaimer = tooltipDisclaimer;
        this.valueMonthsBalance = valueMonthsBalance;
    }

    /**
     * The subclass implements this. There, storing a view model updates no view by itself.
     */
    public abstract void setViewModel(@Nullable wealth.dashboard.DepositsViewModel viewModel);

    @Nullable
    public wealth.dashboard.DepositsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent; root and attachToRoot behave as they do in
     * LayoutInflater.
     */
    @NonNull
    public static FragmentWtDepositsCurrenciesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes R.layout.fragment_wt_deposits_currencies to inflateInternal, which inflates it and
     * returns the binding already typed.
     */
    @NonNull
    @Deprecated
    public static FragmentWtDepositsCurrenciesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWtDepositsCurrenciesBinding>inflateInternal(inflater, R.layout.fragment_wt_deposits_currencies, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attaching, so the caller adds the returned root view itself.
     */
    @NonNull
    public static FragmentWtDepositsCurrenciesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWtDepositsCurrenciesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWtDepositsCurrenciesBinding>inflateInternal(inflater, R.layout.fragment_wt_deposits_currencies, null, false, component);
    }

    /**
     * For a view tree that is already inflated. The view given must be the root of this layout.
     */
    public static FragmentWtDepositsCurrenciesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The base bind returns ViewDataBinding, and the layout id passed here is what makes the cast
     * hold.
     */
    @Deprecated
    public static FragmentWtDepositsCurrenciesBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWtDepositsCurrenciesBinding) bind(component, view, R.layout.fragment_wt_deposits_currencies);
    }
}
