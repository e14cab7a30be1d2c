/*
 * Holds the card benefits layout's views as typed fields, plus one slot for its view model, and
 * provides the ways to create such a holder. Each inflate overload either supplies
 * DataBindingUtil's default component or takes one, then has ViewDataBinding.inflateInternal
 * inflate R.layout.fragment_rewards_card_benefits and return the matching subclass. bind does the
 * same for a tree that is already inflated. The concrete subclass fills the view fields through
 * the constructor and implements setViewModel, which writes the protected mViewModel that
 * getViewModel reads back.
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
 * Binding for R.layout.fragment_rewards_card_benefits: the views its screen reads, and its layout variables.
 */
public abstract class FragmentRewardsCardBenefitsBinding extends ViewDataBinding {

    /**
     * Like every view field here, this one is final and set only by the constructor, so it names a
     * view in the one tree this binding was made from; another inflate gives another binding with
     * other views.
     */
    @NonNull
    public final android.widget.ImageView benefitImage;

    @NonNull
    public final android.widget.ImageView benefitsArrow;

    @NonNull
    public final android.widget.TextView benefitsTitle;

    @NonNull
    public final android.widget.TextView desc1;

    @NonNull
    public final android.widget.TextView desc2;

    @NonNull
    public final android.widget.TextView desc3;

    @NonNull
    public final android.widget.TextView desc4;

    @NonNull
    public final android.widget.TextView desc5;

    @NonNull
    public final android.widget.TextView termsAndConditions;

    @NonNull
    public final android.widget.ImageView tickImage1;

    @NonNull
    public final android.widget.ImageView tickImage2;

    @NonNull
    public final android.widget.ImageView tickImage3;

    @NonNull
    public final android.widget.ImageView tickImage4;

    @NonNull
    public final android.widget.ImageView tickImage5;

    /**
     * Written only by the subclass's setViewModel; it stays null until that is called.
     */
    @Bindable
    protected com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsRedeemContentViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass watches;
     * FragmentRewardsCardBenefitsBindingImpl passes 0. Each view argument is stored unchanged in
     * the field of the same name.
     */
    protected FragmentRewardsCardBenefitsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView benefitImage, android.widget.ImageView benefitsArrow, android.widget.TextView benefitsTitle, android.widget.TextView desc1, android.widget.TextView desc2, android.widget.TextView desc3, android.widget.TextView desc4, android.widget.TextView desc5, android.widget.TextView termsAndConditions, android.widget.ImageView tickImage1, android.widget.ImageView tickImage2, android.widget.ImageView tickImage3, android.widget.ImageView tickImage4, android.widget.ImageView tickImage5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.benefitImage = benefitImage;
        this.benefitsArrow = benefitsArrow;
        this.benefitsTitle = benefitsTitle;
        this.desc1 = desc1;
        this.desc2 = desc2;
        this.desc3 = desc3;
        this.desc4 = desc4;
        this.desc5 = desc5;
        this.termsAndConditions = termsAndConditions;
        this.tickImage1 = tickImage1;
        this.tickImage2 = tickImage2;
        this.tickImage3 = tickImage3;
        this.tickImage4 = tickImage4;
        this.tickImage5 = tickImage5;
    }

    /**
     * Takes null as well; the shown subclass stores the value without scheduling a rebind.
     */
    public abstract void setViewModel(@Nullable com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsRedeemContentViewModel viewModel);

    /**
     * Returns the last value given to setViewModel, or null if none was set.
     */
    @Nullable
    public com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsRedeemContentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Supplies the default component and defers to the four-argument overload; root and
     * attachToRoot are passed through to the inflation unchanged.
     */
    @NonNull
    public static FragmentRewardsCardBenefitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Still used by the overload above; the layout id is fixed, so this can only produce a binding
     * for fragment_rewards_card_benefits.
     */
    @NonNull
    @Deprecated
    public static FragmentRewardsCardBenefitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRewardsCardBenefitsBinding>inflateInternal(inflater, R.layout.fragment_rewards_card_benefits, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the returned root is not attached; the caller must add it to a
     * container.
     */
    @NonNull
    public static FragmentRewardsCardBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false for attachToRoot to inflateInternal.
     */
    @NonNull
    @Deprecated
    public static FragmentRewardsCardBenefitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentRewardsCardBenefitsBinding>inflateInternal(inflater, R.layout.fragment_rewards_card_benefits, null, false, component);
    }

    /**
     * For a view tree already inflated from this layout; it uses the default component.
     */
    public static FragmentRewardsCardBenefitsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up the binding for the fixed layout id and casts it to this type.
     */
    @Deprecated
    public static FragmentRewardsCardBenefitsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRewardsCardBenefitsBinding) bind(component, view, R.layout.fragment_rewards_card_benefits);
    }
}
