/*
 * API request for merchant information; the nested MerchantNumberFilter holds one merchant number
 * written under the "merchantNumber" key.
 */
package app.payment.request2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/* This class represent merchants information request
 *
 */

public class MerchantRequest extends ApiRequest {

    /**
     * Arguments go to ApiRequest unchanged and in order.
     */
    public MerchantRequest(String endpoint, String serviceId, String modulePackage) {
        super(endpoint, serviceId, modulePackage);
    }

    /**
     * This class has no field for the filter, so the filter is a separate object.
     */
    public static class MerchantNumberFilter{

        @SerializedName("merchantNumber")
        @Expose
        private String merchantNumber;

        public void setMerchantNumber(String merchantNumber) {
            this.merchantNumber = merchantNumber;
        }
    }
}
