package com.renvetro.mobile.pt3.starter.dormevik.view;

import android.view.animation.Animation;

/**
 * Hides the splash when the menu fade ends. It reads the fragment's navigator directly, so it must stay in the
 * fragment's package.
 */
class WealthDashboardAnimationListener implements Animation.AnimationListener {
    final CMWealthDashboardFragment CMWealthDashboardFragment;

    WealthDashboardAnimationListener(CMWealthDashboardFragment CMWealthDashboardFragment) {
        this.CMWealthDashboardFragment = CMWealthDashboardFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.CMWealthDashboardFragment.navigator.hideSplash();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
