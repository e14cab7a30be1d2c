/*
 * Holds the parsed list of transfer purposes offered to the customer. Each option pairs a purpose
 * code and description with a sub-purpose code and description, plus the currency, residency and
 * group values it applies to. Four of these values are plain public fields with no getter, and the
 * rest are private with getters.
 */
package com.renvetro.mobile.payment.pay.data.response;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * List of purposes of transfer available to the customer.
 */
public class POTResponse extends AccountDetails2 {
    /**
     * Starts empty, so a reply without the key yields an empty list instead of null.
     */
    @Expose @SerializedName("transferPurpose")
    List<PurposeOption> transferPurpose = new ArrayList<>();

    public List<PurposeOption> getTransferPurpose() {
        return transferPurpose;
    }

    public static class PurposeOption {
        @Expose @SerializedName("subPurposeCode")
        private String subPurposeCode;

        @Expose @SerializedName("subPurposeDescription")
        private String subPurposeDescription;

        /**
         * Public and also returned by its getter, so callers may read it either way; the getter
         * hands back this same list, not a copy.
         */
        @Expose @SerializedName("supportedResidencyCombination")
        public List<String> supportedResidencyCombination;

        @Expose @SerializedName("transferPurposeCode")
        private String transferPurposeCode;

        @Expose @SerializedName("transferPurposeDescription")
        private String transferPurposeDescription;

        @Expose @SerializedName("transactionCurrency")
        public String transactionCurrency;

        @Expose @SerializedName("residencyStatus")
        public String residencyStatus;

        @Expose @SerializedName("beneficiaryResidencyStatus")
        public String beneficiaryResidencyStatus;

        @Expose @SerializedName("purposeOfTransferGroup")
        public String purposeOfTransferGroup;

        public String getSubPurposeCode() {
            return subPurposeCode;
        }

        public String getSubPurposeDescription() {
            return subPurposeDescription;
        }

        public List<String> getSupportedResidencyCombination() { return supportedResidencyCombination; }

        public String getTransferPurposeCode() {
            return transferPurposeCode;
        }

        public String getTransferPurposeDescription() {
            return transferPurposeDescription;
        }
    }
}
