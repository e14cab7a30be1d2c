package com.renvetro.mobile.pt3.starter.rewards.view.fragment;

import android.graphics.drawable.Drawable;

import com.renvetro.mobile.pt3.R;

import target.ImageTarget;
import transition.ResourceTransition;

/**
 * Like DealsImageTarget but for llExclusiveDealsImg. It shows deals_placeholder while loading and
 * after a failure.
 */
class ExclusiveDealsImageTarget extends ImageTarget<Drawable> {

    final RewardsFragment rewardsFragment;

    ExclusiveDealsImageTarget(RewardsFragment rewardsFragment) {
        this.rewardsFragment = rewardsFragment;
    }

    @Override
    public void onLoadFailed( Drawable errorDrawable) {
        // The error drawable is ignored, and the loading placeholder is reused instead.
        RewardsFragment.getBinding(rewardsFragment).llExclusiveDealsImg.setImageResource(R.drawable.deals_placeholder);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        RewardsFragment.getBinding(rewardsFragment).llExclusiveDealsImg.setImageResource(R.drawable.deals_placeholder);
    }

    @Override
    public void onResourceReady(Drawable resource, ResourceTransition<? super Drawable> transition) {
        RewardsFragment.getBinding(rewardsFragment).llExclusiveDealsImg.setImageDrawable(resource);
    }
}
