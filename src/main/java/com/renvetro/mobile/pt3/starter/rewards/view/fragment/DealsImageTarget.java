/*
 * Glide target that places the loaded drawable into the owning RewardsFragment's llDealsImg view.
 * It looks up the binding through RewardsFragment.getBinding each time a result arrives rather
 * than holding the view.
 */
package com.renvetro.mobile.pt3.starter.rewards.view.fragment;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class DealsImageTarget extends SimpleTarget<Drawable> {

    final RewardsFragment rewardsFragment;

    DealsImageTarget(RewardsFragment rewardsFragment) {
        this.rewardsFragment = rewardsFragment;
    }

    /**
     * Shows the loaded deals image.
     *
     * @param resource   The loaded resource.
     * @param transition
     */
    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        RewardsFragment.getBinding(rewardsFragment).llDealsImg.setImageDrawable(resource);
    }
}
