/*
 * Holds the PFM onboarding texts and card list that Gson fills from JSON, each field bound to its
 * key by @SerializedName. PFMFragment sizes its pager and button labels from this object, and
 * PFMCarouselFragment picks one card from its list by index.
 */
package com.renvetro.mobile.pt3.starter.pfm.model;

import android.text.Html;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PfmOnboarding {
    @SerializedName("Lbl_pfm_onboarding_title")
    private String title;
    @SerializedName("Lbl_pfm_onboarding_scroller_header")
    private String cardHeader;
    @SerializedName("Lbl_pfm_onboarding_desc1")
    private String desc1;
    @SerializedName("Btn_pfm_onboarding_skip")
    private String primaryBtnName;
    /**
     * PFMFragment uses this text on the Continue button for every page but the last, and uses
     * lastPrimaryButtonLetsStart on the last page.
     */
    @SerializedName("Btn_pfm_onboarding_show_me")
    private String secondaryBtnName;
    @SerializedName("Btn_pfm_onboarding_lets_start")
    private String lastPrimaryButtonLetsStart;
    /**
     * Starts as an empty list, so a freshly constructed object returns an empty list rather than
     * null.
     */
    @SerializedName("Pfm_onboarding_pages")
    List<PfmOnboardingCard> corouselModelList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getCardHeader() {
        return cardHeader;
    }

    /**
     * Parses desc1 as HTML and keeps only the text, so tags are dropped and entities are decoded;
     * for example, "<b>Track</b> &amp; save" becomes "Track & save".
     */
    public String getDescription() {
        return Html.fromHtml(desc1, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    public String getPrimaryButtonName() {
        return primaryBtnName;
    }

    public String getSecondaryButtonName() {
        return secondaryBtnName;
    }

    public String getLastPrimaryButtonLetsStart() {
        return lastPrimaryButtonLetsStart;
    }

    /**
     * Returns the field itself, and callers index it by pager position.
     */
    public List<PfmOnboardingCard> getCorouselModelList() {
        return corouselModelList;
    }
}
