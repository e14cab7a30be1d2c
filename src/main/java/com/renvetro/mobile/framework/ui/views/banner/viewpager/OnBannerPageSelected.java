package com.renvetro.mobile.framework.ui.views.banner.viewpager;

/** Told which banner page is now showing. */
public interface OnBannerPageSelected {

    void onPageSelected(int position);
}
