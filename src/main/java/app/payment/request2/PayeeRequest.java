/*
 * API request for one payee; the nested PayeeFilter holds the payee id written under the "payeeId"
 * JSON key.
 */
package app.payment.request2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/* This class represent payee information request
 *
 */

public class PayeeRequest extends ApiRequest {

    /**
     * Passes endpoint, service id and module package to ApiRequest unchanged; the filter is built
     * separately.
     */
    public PayeeRequest(String endpoint, String serviceId, String modulePackage) {
        super(endpoint, serviceId, modulePackage);
    }

    public static class PayeeFilter{

        @SerializedName("payeeId")
        @Expose
        private String payeeId;

        public void setPayeeId(String payeeId) {
            this.payeeId = payeeId;
        }
    }
}
