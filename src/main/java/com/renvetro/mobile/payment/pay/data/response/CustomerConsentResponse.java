/*
 * Holds the parsed reply listing a customer's consent records, on top of the shared
 * AccountDetails2 fields; Gson fills each field from the JSON key named in its SerializedName.
 */
package com.renvetro.mobile.payment.pay.data.response;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerConsentResponse extends AccountDetails2 {

    public List<ConsentDetail> getConsentDetails() {
        return consentDetails;
    }

    @Expose @SerializedName("customerConsentDetails")
    private List<ConsentDetail> consentDetails;

    public static class ConsentDetail{
        /**
         * A primitive boolean, so a record whose JSON lacks this key reads as false rather than
         * null.
         */
        @Expose
        @SerializedName("consentGivenFlag")
        private boolean consentGivenFlag;

        @Expose @SerializedName("customerConsentType") private String customerConsentDetails;
       @Expose @SerializedName("consentUpdateDate") private String consentUpdateDate;

        public boolean getConsentGivenFlag() {
            return consentGivenFlag;
        }


    }
}
