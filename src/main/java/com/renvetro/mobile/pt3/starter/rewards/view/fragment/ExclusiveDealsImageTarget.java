/*
 * Glide target for a RewardsFragment's exclusive deals image. The deals_placeholder drawable is
 * shown both when loading starts and when it fails, and a successful load replaces it. The
 * placeholder and error drawables Glide passes in are ignored. The binding is fetched from the
 * fragment on each callback.
 */
package com.renvetro.mobile.pt3.starter.rewards.view.fragment;

import android.graphics.drawable.Drawable;

import com.renvetro.mobile.pt3.R;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class ExclusiveDealsImageTarget extends SimpleTarget<Drawable> {

    final RewardsFragment rewardsFragment;

    ExclusiveDealsImageTarget(RewardsFragment rewardsFragment) {
        this.rewardsFragment = rewardsFragment;
    }

    @Override
    public void onLoadFailed( Drawable errorDrawable) {
        RewardsFragment.getBinding(rewardsFragment).llExclusiveDealsImg.setImageResource(R.drawable.deals_placeholder);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        RewardsFragment.getBinding(rewardsFragment).llExclusiveDealsImg.setImageResource(R.drawable.deals_placeholder);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        RewardsFragment.getBinding(rewardsFragment).llExclusiveDealsImg.setImageDrawable(resource);
    }
}
