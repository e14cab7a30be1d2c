/*
 * Builds a merchant lookup request whose body adds no fields beyond ApiRequest. It also defines a
 * nested criteria object with five string fields, each mapped to a JSON key through
 * @SerializedName. The criteria are filled with setters and expose no getters.
 */
package com.renvetro.mobile.payment.pay.paybills.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MerchantLookupRequest extends ApiRequest {

    public MerchantLookupRequest(String authorization, String appId, String serviceId) {
        super(authorization, appId, serviceId);
    }

    /**
     * Static nested, so it can be created without a MerchantLookupRequest instance; any field
     * never set stays null.
     */
    public static class MerchantSearchCriteria {
        @SerializedName("merchantName")
        @Expose
        private String merchantName;

        /**
         * The Java name has an extra s, but the JSON key is merchantCategoryCode. Renaming the
         * field keeps the wire format, while editing the annotation changes it.
         */
        @SerializedName("merchantCategoryCode")
        @Expose
        private String merchantsCategoryCode;

        @SerializedName("merchantNumber")
        @Expose
        private String merchantNumber;

        /**
         * Kept as a String, so the start index is sent exactly as given, with no numeric
         * conversion.
         */
        @SerializedName("nextStartIndex")
        @Expose
        private String nextStartIndex;

        @SerializedName("billerCategoryCode")
        @Expose
        private String billerCategoryCode;

        public void setBillerCategoryCode(String billerCategoryCode) {
            this.billerCategoryCode = billerCategoryCode;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setMerchantNumber(String merchantNumber) {
            this.merchantNumber = merchantNumber;
        }

        public void setMerchantsCategoryCode(String merchantsCategoryCode) {
            this.merchantsCategoryCode = merchantsCategoryCode;
        }

        public void setNextStartIndex(String nextStartIndex) {
            this.nextStartIndex = nextStartIndex;
        }
    }
}
