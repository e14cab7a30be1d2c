/*
 * Holds the offer detail layout's views as typed fields, fifteen of them, and a slot for a view
 * model. The inflate overloads supply or accept a binding component and all inflate
 * R.layout.fragment_rewards_offers_detail through ViewDataBinding.inflateInternal. The bind
 * overloads do the same for a tree that is already inflated. A subclass must fill the fields
 * through the constructor and implement setViewModel, whose stored value getViewModel returns.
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
 * Binding for R.layout.fragment_rewards_offers_detail: the views its screen reads, and its layout variables.
 */
public abstract class FragmentRewardsOffersDetailBinding extends ViewDataBinding {

    /**
     * Final, and set only by the constructor; like all fifteen view fields, it belongs to the tree
     * this binding was made from.
     */
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiButton offerButton;

    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiHeaderView rewardsDetailsBackArrow;

    @NonNull
    public final android.widget.TextView rewardsDetailsDesc;

    @NonNull
    public final android.widget.TextView rewardsDetailsExpiry;

    @NonNull
    public final android.widget.TextView rewardsDetailsHeader1;

    @NonNull
    public final android.widget.TextView rewardsDetailsTermsConditions;

    /**
     * A TextView, unlike rewardsOfferDislike below, which is an ImageView; the two are separate
     * views.
     */
    @NonNull
    public final android.widget.TextView rewardsDislike;

    @NonNull
    public final android.widget.LinearLayout rewardsLayout;

    @NonNull
    public final android.widget.TextView rewardsLike;

    @NonNull
    public final android.widget.TextView rewardsLikeMessage;

    /**
     * An ImageView, kept apart from the rewardsDislike and rewardsLike TextViews.
     */
    @NonNull
    public final android.widget.ImageView rewardsOfferDislike;

    @NonNull
    public final android.widget.ImageView rewardsOfferLike;

    @NonNull
    public final android.widget.ImageView rewardsOfferPageImage;

    /**
     * A RelativeLayout kept as a field so the screen can reach the container itself.
     */
    @NonNull
    public final android.widget.RelativeLayout titleHelp;

    @NonNull
    public final com.renvetro.mobile.framework.ui.views.ToolTipLayout tooltipLike;

    /**
     * Null until a subclass's setViewModel stores a value.
     */
    @Bindable
    protected com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsRedeemViewModel mViewModel;

    /**
     * The subclass passes the count of observable fields it watches as _localFieldCount. The view
     * arguments are stored in order under the same names, so a swapped argument would put a view
     * in the wrong field without any error while the types still match.
     */
    protected FragmentRewardsOffersDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, com.renvetro.mobile.framework.ui.views.CitiButton offerButton, com.renvetro.mobile.framework.ui.views.CitiHeaderView rewardsDetailsBackArrow, android.widget.TextView rewardsDetailsDesc, android.widget.TextView rewardsDetailsExpiry, android.widget.TextView rewardsDetailsHeader1, android.widget.TextView rewardsDetailsTermsConditions, android.widget.TextView rewardsDislike, android.widget.LinearLayout rewardsLayout, android.widget.TextView rewardsLike, android.widget.TextView rewardsLikeMessage, android.widget.ImageView rewardsOfferDislike, android.widget.ImageView rewardsOfferLike, android.widget.ImageView rewardsOfferPageImage, android.widget.RelativeLayout titleHelp, com.renvetro.mobile.framework.ui.views.ToolTipLayout tooltipLike) {
        super(_bindingComponent, _root, _localFieldCount);
        this.offerButton = offerButton;
        this.rewardsDetailsBackArrow = rewardsDetailsBackArrow;
        this.rewardsDetailsDesc = rewardsDetailsDesc;
        this.rewardsDetailsExpiry = rewardsDetailsExpiry;
        this.rewardsDetailsHeader1 = rewardsDetailsHeader1;
        this.rewardsDetailsTermsConditions = rewardsDetailsTermsConditions;
        this.rewardsDislike = rewardsDislike;
        this.rewardsLayout = rewardsLayout;
        this.rewardsLike = rewardsLike;
        this.rewardsLikeMessage = rewardsLikeMessage;
        this.rewardsOfferDislike = rewardsOfferDislike;
        this.rewardsOfferLike = rewardsOfferLike;
        this.rewardsOfferPageImage = rewardsOfferPageImage;
        this.titleHelp = titleHelp;
        this.tooltipLike = tooltipLike;
    }

    /**
     * Abstract: the subclass decides whether storing a new value schedules a rebind.
     */
    public abstract void setViewModel(@Nullable com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsRedeemViewModel viewModel);

    /**
     * Returns what setViewModel last stored, or null.
     */
    @Nullable
    public com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsRedeemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Defers to the four-argument overload with the default component; root and attachToRoot pass
     * through unchanged.
     */
    @NonNull
    public static FragmentRewardsOffersDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRewardsOffersDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRewardsOffersDetailBinding>inflateInternal(inflater, R.layout.fragment_rewards_offers_detail, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned root is detached until the caller adds it.
     */
    @NonNull
    public static FragmentRewardsOffersDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Hands inflateInternal a null parent and false for attachToRoot.
     */
    @NonNull
    @Deprecated
    public static FragmentRewardsOffersDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentRewardsOffersDetailBinding>inflateInternal(inflater, R.layout.fragment_rewards_offers_detail, null, false, component);
    }

    /**
     * Wraps a tree already inflated from this layout, using the default component.
     */
    public static FragmentRewardsOffersDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up the binding for the fixed layout id and casts it to this type.
     */
    @Deprecated
    public static FragmentRewardsOffersDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRewardsOffersDetailBinding) bind(component, view, R.layout.fragment_rewards_offers_detail);
    }
}
