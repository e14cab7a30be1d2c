/*
 * One carousel page read by Gson: a title, a description and an image name that
 * PFMCarouselFragment looks up as a drawable resource name at run time, so it must match a
 * resource name exactly.
 */
package com.renvetro.mobile.pt3.starter.pfm.model;

import com.google.gson.annotations.SerializedName;

public class PfmOnboardingCard {
    @SerializedName("Lbl_pfm_onboarding_page_desc")
    private String cardDesc;
    @SerializedName("Lbl_pfm_onboarding_page_title")
    private String cardTitle;
    @SerializedName("Lbl_pfm_onboarding_page_image_name")
    private String imageName;


    public String getCardDesc() {
        return cardDesc;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public String getImageName() {
        return imageName;
    }
}
