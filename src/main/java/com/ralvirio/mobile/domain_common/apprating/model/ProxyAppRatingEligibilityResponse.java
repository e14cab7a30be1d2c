/*
 * Gson model for the eligibility reply, exposing the flag and mode read-only.
 */
package com.ralvirio.mobile.domain_common.apprating.model;

import com.renvetro.mobile.framework.network.base.ApiResponseBase;
import com.google.gson.annotations.SerializedName;

public class ProxyAppRatingEligibilityResponse extends ApiResponseBase {

    /**
     * Boxed, so it stays null when the reply omits the key.
     */
    @SerializedName("eligibleFlag")
    private Boolean eligibleFlag;

    @SerializedName("ratingMode")
    private String ratingMode;

    public Boolean getEligibleFlag() {
        return eligibleFlag;
    }

    public String getRatingMode() {
        return ratingMode;
    }
}
