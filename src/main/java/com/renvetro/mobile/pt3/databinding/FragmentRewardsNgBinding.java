/*
 * Holds five views of the rewards layout as typed fields and a slot for its view model, and
 * creates such holders. The inflate overloads either supply DataBindingUtil's default component or
 * take one, and all end in ViewDataBinding.inflateInternal with R.layout.fragment_rewards_ng. The
 * bind overloads wrap a tree that is already inflated. A subclass fills the fields through the
 * constructor and implements setViewModel; getViewModel reads back what it stored.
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
 * Binding for R.layout.fragment_rewards_ng: the views its screen reads, and its layout variables.
 */
public abstract class FragmentRewardsNgBinding extends ViewDataBinding {

    /**
     * Set once by the constructor, as are the other four view fields, from one inflated tree.
     */
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiViewPager citiInvestPortfolioViewpager;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView loader;

    @NonNull
    public final android.widget.LinearLayout rewardsBody;

    @NonNull
    public final android.widget.LinearLayout rewardsDashboard;

    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiHeaderView rewardsHeader;

    /**
     * Null until the subclass's setViewModel stores a value.
     */
    @Bindable
    protected com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsNGViewModel mViewModel;

    /**
     * FragmentRewardsNgBindingImpl passes 0 for _localFieldCount, so ViewDataBinding watches no
     * observable fields for this layout.
     */
    protected FragmentRewardsNgBinding(Object _bindingComponent, View _root, int _localFieldCount, com.renvetro.mobile.framework.ui.views.CitiViewPager citiInvestPortfolioViewpager, androidx.recyclerview.widget.RecyclerView loader, android.widget.LinearLayout rewardsBody, android.widget.LinearLayout rewardsDashboard, com.renvetro.mobile.framework.ui.views.CitiHeaderView rewardsHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.citiInvestPortfolioViewpager = citiInvestPortfolioViewpager;
        this.loader = loader;
        this.rewardsBody = rewardsBody;
        this.rewardsDashboard = rewardsDashboard;
        this.rewardsHeader = rewardsHeader;
    }

    /**
     * The shown subclass stores the value, null included, and schedules nothing.
     */
    public abstract void setViewModel(@Nullable com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsNGViewModel viewModel);

    /**
     * Returns what setViewModel last stored, or null.
     */
    @Nullable
    public com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsNGViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Defers with the default component; root and attachToRoot pass through unchanged.
     */
    @NonNull
    public static FragmentRewardsNgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id is fixed, so the result is always a binding for fragment_rewards_ng.
     */
    @NonNull
    @Deprecated
    public static FragmentRewardsNgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRewardsNgBinding>inflateInternal(inflater, R.layout.fragment_rewards_ng, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent; the caller attaches the returned root.
     */
    @NonNull
    public static FragmentRewardsNgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Hands inflateInternal a null parent and false for attachToRoot.
     */
    @NonNull
    @Deprecated
    public static FragmentRewardsNgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentRewardsNgBinding>inflateInternal(inflater, R.layout.fragment_rewards_ng, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static FragmentRewardsNgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Finds the binding for the fixed layout id and casts it to this type.
     */
    @Deprecated
    public static FragmentRewardsNgBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRewardsNgBinding) bind(component, view, R.layout.fragment_rewards_ng);
    }
}
