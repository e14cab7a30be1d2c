/*
 * Gson model for a response that extends BaseResponse and adds a list of reward details, one per
 * card. Each @SerializedName maps a JSON key to an m-prefixed field. @Expose only matters when
 * Gson is built to exclude fields without that annotation. Values are only read back through
 * getters, since nothing sets them.
 */
package com.renvetro.mobile.payment.pay.paybills.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PayAllEligibilityWithRewardPointsResponse extends BaseResponse {

    @SerializedName("rewardDetails")
    @Expose
    private ArrayList<RewardDetail> mRewardDetails;

    /**
     * Returns the stored list itself, not a copy. It is null when the reply had no rewardDetails
     * key.
     */
    public ArrayList<RewardDetail> getRewardDetails() {
        return mRewardDetails;
    }

    public static class RewardDetail {

        @SerializedName("cardId")
        @Expose
        private String mCardId;

        @SerializedName("displayCardNumber")
        @Expose
        private String mDisplayCardNumber;

        @SerializedName("logo")
        @Expose
        private String mLogo;

        @SerializedName("organization")
        @Expose
        private String mOrganization;

        /**
         * Kept as a String, exactly as sent. Callers must parse it before doing arithmetic.
         */
        @SerializedName("totalEarnedPoints")
        @Expose
        private String mTotalEarnedPoints;

        @SerializedName("transferPurpose")
        @Expose
        private String mTransferPurpose;

        public String getCardId() {
            return mCardId;
        }

        public String getDisplayCardNumber() {
            return mDisplayCardNumber;
        }

        public String getLogo() {
            return mLogo;
        }

        public String getOrganization() {
            return mOrganization;
        }

        public String getTotalEarnedPoints() {
            return mTotalEarnedPoints;
        }

        public String getTransferPurpose() {
            return mTransferPurpose;
        }
    }
}
