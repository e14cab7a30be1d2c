/*
 * Payee-list request that adds no fields of its own to ApiRequest; its two nested holders are
 * plain Gson value objects whose fields map to the JSON keys named in their annotations.
 */
package app.transfer.request2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class PayeeListRequest2 extends ApiRequest {

    public PayeeListRequest2(String manufacturerKey, String sessionId, String profileId) {
        super(manufacturerKey, sessionId, profileId);
    }

    public static class PayeeStatusHolder {
        @SerializedName("paymentType")
        private String mPaymentType;
        @SerializedName("payeeStatus")
        private String mPayeeStatus;
        /**
         * Unlike the other two fields, nextStartIndex is not set by the constructor; it stays null
         * until setNextStartIndex is called, and with Gson's default settings a null field is left
         * out of the JSON.
         */
        @SerializedName("nextStartIndex")
        private String mNextStartIndex;

        public PayeeStatusHolder(String paymentType, String payeeStatus) {
            mPaymentType = paymentType;
            mPayeeStatus = payeeStatus;
        }

        public void setNextStartIndex(String nextStartIndex) {
            mNextStartIndex = nextStartIndex;
        }
    }

    public static class ProxyTypeHolder {
        @SerializedName("proxyPaymentType")
        private String mProxyPaymentType;

        public ProxyTypeHolder(String proxyPaymentType) {
            mProxyPaymentType = proxyPaymentType;
        }
    }
}
