/*
 * API request for a payee list, with a nested PayeeListFilter holding payment type, payee status
 * and a next start index, each written under its own JSON key.
 */
package app.payment.request2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/* This class represent payee list information request
 *
 */

public class PayeeListRequest2 extends ApiRequest{

    public PayeeListRequest2(String serviceName, String apiVersion, String packageName) {
        super(serviceName, apiVersion, packageName);
    }

    /**
     * paymentType has no setter here, so code that builds a filter can set only payeeStatus and
     * nextStartIndex.
     */
    public static class PayeeListFilter{

        @SerializedName("paymentType")
        @Expose
        private String paymentType;

        @SerializedName("payeeStatus")
        @Expose
        private String payeeStatus;

        @SerializedName("nextStartIndex")
        @Expose
        private String nextStartIndex;

        public void setPayeeStatus(String payeeStatus) {
            this.payeeStatus = payeeStatus;
        }

        /**
         * nextStartIndex is a string, so it is sent exactly as the caller formats it.
         */
        public void setNextStartIndex(String nextStartIndex) {
            this.nextStartIndex = nextStartIndex;
        }
    }
}
