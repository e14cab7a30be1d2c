package com.renvetro.mobile.pt3.starter.rewards.view.fragment;

import android.graphics.drawable.Drawable;

import target.ImageTarget;
import transition.ResourceTransition;

/**
 * Loader target that puts the deals image into the bound llDealsImg view. The start and failure
 * callbacks keep the ImageTarget defaults.
 */
class DealsImageTarget extends ImageTarget<Drawable> {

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
    public void onResourceReady(Drawable resource, ResourceTransition<? super Drawable> transition) {
        // The binding is read when the image arrives, so the fragment's view must still exist at
        // that time.
        RewardsFragment.getBinding(rewardsFragment).llDealsImg.setImageDrawable(resource);
    }
}
