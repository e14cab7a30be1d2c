/*
 * Adds a sort index and three text colours to the framework BannerModel. The four constructors
 * forward the icon, texts and click listener to matching BannerModel constructors. Only the one
 * taking an icon URL and a trailing int stores that int as the index. The others leave the index
 * at 0 until setIndex is called.
 */
package com.renvetro.mobile.pt3.starter.dashboard.model;

import com.renvetro.mobile.framework.ui.views.banner.listener.BannerCTAClickListener;
import com.renvetro.mobile.framework.ui.views.banner.model.BannerModel;

/**
 * A dashboard banner: a BannerModel with the position it takes among the offers, by which the
 * dashboard sorts its banners.
 */
public class DashboardBannerModel extends BannerModel {

    private int index;

    public DashboardBannerModel(int iconRes, String titelText, String descriptionText, String ctaLinkText,
                                BannerCTAClickListener bannerCTAClickedListener) {
        super(iconRes, titelText, descriptionText, ctaLinkText, bannerCTAClickedListener);
    }

    public DashboardBannerModel(String iconUrl, String titelText, String descriptionText, String ctaLinkText,
                                BannerCTAClickListener bannerCTAClickedListener) {
        super(iconUrl, titelText, descriptionText, ctaLinkText, bannerCTAClickedListener);
    }

    /**
     * The trailing int here goes to BannerModel as a maximum line count, not as the index. Built
     * with an int icon and 3, the banner keeps index 0; built with the URL constructor and 3, it
     * gets index 3.
     */
    public DashboardBannerModel(int iconRes, String titelText, String descriptionText, String ctaLinkText,
                                BannerCTAClickListener bannerCTAClickedListener, int textMaxLines) {
        super(iconRes, titelText, descriptionText, ctaLinkText, bannerCTAClickedListener, textMaxLines);
    }

    public DashboardBannerModel(String iconUrl, String titelText, String descriptionText, String ctaLinkText,
                                BannerCTAClickListener bannerCTAClickedListener, int index) {
        super(iconUrl, titelText, descriptionText, ctaLinkText, bannerCTAClickedListener);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
    /**
     * The colours have setters only and stay 0 until set; nothing in this class reads them.
     */
    private int descriptionTextColor;
    private int linkTextColor;
    private int titleTextColor;

    public void setDescriptionTextColor(int descriptionTextColor) {
        this.descriptionTextColor = descriptionTextColor;
    }

    public void setLinkTextColor(int linkTextColor) {
        this.linkTextColor = linkTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

}
