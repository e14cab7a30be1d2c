package com.renvetro.mobile.framework.ui.views.banner.listener;

import android.view.View;

import com.renvetro.mobile.framework.ui.views.banner.model.BannerModel;

/** Told when the call-to-action of a banner page is tapped. */
public interface BannerCTAClickListener {

    void onBannerCTAClicked(View view, int position, BannerModel bannerModel);
}
