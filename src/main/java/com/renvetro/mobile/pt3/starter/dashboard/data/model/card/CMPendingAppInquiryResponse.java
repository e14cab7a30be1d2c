/*
 * Reads the pending-application inquiry response, adding to AccountDetails2 a list of
 * ApplicationDetails taken from the applicationDetails key. Each entry holds an application
 * number, approval and eKYC flags, a customer segment, a status and a sub-status. Fields without
 * @SerializedName bind by their own names under Gson's default naming. CampaignOfferDetails and
 * StatusDetails declare no fields here.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model.card;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CMPendingAppInquiryResponse extends AccountDetails2 implements Serializable {

    @SerializedName("applicationDetails")
    private List<ApplicationDetails> applicationDetailsList;

    public class ApplicationDetails {

        private String applicationNumber;
        private boolean approved;
        /**
         * The JSON key ekycSubmittedFlag fills isEKYCSubmittedFlag, which is read through
         * isEkycSubmitted; if the key is missing, the flag stays false.
         */
        @SerializedName("ekycSubmittedFlag")
        private boolean isEKYCSubmittedFlag;
        @SerializedName("marketingCampaignOfferDetails")
        private CampaignOfferDetails campaignOfferDetails;
        @Expose
        @SerializedName("customerSegment")
        private String customerSegment;
        private String status;
        private String subStatus;

        public String getApplicationNumber() {
            return applicationNumber;
        }

        public CampaignOfferDetails getCampaignOfferDetails() {
            return null;
        }

        public String getCustomerSegment() {
            return customerSegment;
        }

        public boolean isApproved() {
            return approved;
        }

        public boolean isEkycSubmitted() {
            return isEKYCSubmittedFlag;
        }

        public String getStatus() {
            return status;
        }

        public String getSubStatus() {
            return subStatus;
        }
    }

    /**
     * Returns null when the response has no applicationDetails key, so callers should check before
     * iterating.
     */
    public List<ApplicationDetails> getApplicationDetailsList() {
        return applicationDetailsList;
    }

    public class CampaignOfferDetails {
    }

    public class StatusDetails {
    }
}
