/*
 * Holds the content and styling for one banner: an icon given either as a resource id or as a URL,
 * title, description and call-to-action text, a click listener for that call to action, line
 * limits, text colors and an optional segment image. The three constructors fill the content
 * fields. The other values are set afterwards through setters and read back through getters, with
 * no checking or conversion in between. The int fields default to -1 until a constructor or setter
 * assigns them.
 */
package com.renvetro.mobile.framework.ui.views.banner.model;

import android.graphics.drawable.Drawable;

import com.renvetro.mobile.framework.ui.views.banner.listener.BannerCTAClickListener;

public class BannerModel {
    /**
     * iconRes stays -1 when the URL constructor is used, and the int constructors leave iconUrl
     * null, so construction sets only one of the two icon sources.
     */
    private int iconRes = -1;
    private String iconUrl;
    private String titelText;
    private String descriptionText;
    private String ctaLinkText;
    private BannerCTAClickListener bannerCTAClickedListener;
    /**
     * The flag and mSegmentImage are read through getSegmented and getSegmentedImage, and they
     * start as false and null.
     */
    private boolean segmented;
    private int textMinLines = -1;
    private int textMaxLines = -1;
    private int titleTextColor = -1;
    private int descriptionTextColor = -1;
    private int linkTextColor = -1;
    private Drawable mSegmentImage;

    public BannerModel(int iconRes, String titelText, String descriptionText, String ctaLinkText, BannerCTAClickListener bannerCTAClickedListener) {
        this.iconRes = iconRes;
        this.titelText = titelText;
        this.descriptionText = descriptionText;
        this.ctaLinkText = ctaLinkText;
        this.bannerCTAClickedListener = bannerCTAClickedListener;
    }
    public BannerModel(String iconUrl, String titelText, String descriptionText, String ctaLinkText, BannerCTAClickListener bannerCTAClickedListener) {
        this.iconUrl = iconUrl;
        this.titelText = titelText;
        this.descriptionText = descriptionText;
        this.ctaLinkText = ctaLinkText;
        this.bannerCTAClickedListener = bannerCTAClickedListener;
    }

    /**
     * Works like the first constructor but also sets textMaxLines; textMinLines and the three
     * colors stay at -1.
     */
    public BannerModel(int iconRes, String titelText, String descriptionText, String ctaLinkText, BannerCTAClickListener bannerCTAClickedListener, int textMaxLines) {
        this.iconRes = iconRes;
        this.titelText = titelText;
        this.descriptionText = descriptionText;
        this.ctaLinkText = ctaLinkText;
        this.bannerCTAClickedListener = bannerCTAClickedListener;
        this.textMaxLines=textMaxLines;
    }


    public BannerCTAClickListener getBannerCTAClickedListener() {
        return bannerCTAClickedListener;
    }

    public String getCtaLinkText() {
        return ctaLinkText;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public int getDescriptionTextColor() {
        return descriptionTextColor;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getLinkTextColor() {
        return linkTextColor;
    }

    public boolean getSegmented() {
        return segmented;
    }

    public Drawable getSegmentedImage() {
        return mSegmentImage;
    }

    public int getTextMaxLines() {
        return textMaxLines;
    }

    public int getTextMinLines() {
        return textMinLines;
    }

    public String getTitelText() {
        return titelText;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public void setBannerCTAClickedListener(BannerCTAClickListener bannerCTAClickedListener) {
        this.bannerCTAClickedListener = bannerCTAClickedListener;
    }

    public void setCtaLinkText(String ctaLinkText) {
        this.ctaLinkText = ctaLinkText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public void setDescriptionTextColor(int descriptionTextColor) {
        this.descriptionTextColor = descriptionTextColor;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLinkTextColor(int linkTextColor) {
        this.linkTextColor = linkTextColor;
    }

    /**
     * Sets the flag and the image together, so passing a null image clears any image stored
     * earlier.
     */
    public void setSegmented(boolean segmented, Drawable segmentedImage) {
        this.segmented = segmented;
        this.mSegmentImage = segmentedImage;
    }

    public void setTextMaxLines(int textMaxLines) {
        this.textMaxLines = textMaxLines;
    }

    public void setTextMinLines(int textMinLines) {
        this.textMinLines = textMinLines;
    }

    public void setTitelText(String titelText) {
        this.titelText = titelText;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    /**
     * Changes only the flag and keeps whatever mSegmentImage was stored before, so turning
     * segmentation off does not clear an earlier image.
     */
    public void setSegmented(boolean segmented) {
        this.segmented = segmented;
    }
}
