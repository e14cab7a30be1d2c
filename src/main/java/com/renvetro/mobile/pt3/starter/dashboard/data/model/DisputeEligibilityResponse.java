/*
 * Maps the reply to a dispute eligibility check: four overall boolean flags and a list of entries,
 * one per dispute type. Gson writes the private fields directly, and no setters exist, so the
 * values come only from deserialization.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DisputeEligibilityResponse extends AccountDetails2 {

    /**
     * Null when the key is absent. The getter returns this stored list itself, not a copy.
     */
    @SerializedName("disputeEligibility")
    private List<DisputeEligibilityItem> disputeEligibility = null;
    /**
     * Primitive booleans default to false, so a reply missing any of these four keys reads exactly
     * as if it had sent false.
     */
    @SerializedName("duplicateDisputeFlag")
    private boolean duplicateDisputeFlag;
    @SerializedName("eligibilityFlag")
    private boolean eligibilityFlag;
    @SerializedName("cardBlockFlag")
    private boolean cardBlockFlag;
    @SerializedName("cardReplacementIndicatorFlag")
    private boolean cardReplacementIndicatorFlag;

    public List<DisputeEligibilityItem> getDisputeEligibility() {
        return disputeEligibility;
    }

    public boolean isCardBlockFlag() {
        return cardBlockFlag;
    }

    public boolean isCardReplacementIndicatorFlag() {
        return cardReplacementIndicatorFlag;
    }

    public boolean isDuplicateDisputeFlag() {
        return duplicateDisputeFlag;
    }

    public boolean isEligibilityFlag() {
        return eligibilityFlag;
    }

    /**
     * One entry of the disputeEligibility list. Its string fields may be null, and its two
     * booleans are false when their keys are missing.
     */
    public static class DisputeEligibilityItem {
        @SerializedName("disputeType")
        private String disputeType;
        @SerializedName("questionCategory")
        private String questionCategory;
        @SerializedName("disputeStatusFormFlag")
        private boolean disputeStatusFormFlag;
        @SerializedName("cardBlockQuestionFlag")
        private boolean cardBlockQuestionFlag;
        @SerializedName("disputeCode")
        private String disputeCode;
        @SerializedName("displayCategory")
        private String displayCategory;

        public String getDisplayCategory() {
            return displayCategory;
        }

        public String getDisputeCode() {
            return disputeCode;
        }

        public String getDisputeType() {
            return disputeType;
        }

        public String getQuestionCategory() {
            return questionCategory;
        }

        public boolean isCardBlockQuestionFlag() {
            return cardBlockQuestionFlag;
        }

        public boolean isDisputeStatusFormFlag() {
            return disputeStatusFormFlag;
        }
    }
}
