/*
 * Request bodies for payment-type calls. The outer class only forwards its three strings to
 * ApiRequest. The two nested static classes carry JSON fields whose keys come from their
 * @SerializedName values, not from the m-prefixed field names.
 */
package app.payment.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class PaymentTypeRequest extends ApiRequest {

    public static class ProxyPaymentType {

        @SerializedName("proxyPaymentType")
        private String mProxyPaymentType;

        public ProxyPaymentType(String proxyPaymentType) {
            this.mProxyPaymentType = proxyPaymentType;
        }
    }

    public static class PaymentStatusRequest {

        @SerializedName("paymentType")
        private String mPaymentType;

        @SerializedName("payeeStatus")
        private String mPayeeStatus;

        @SerializedName("nextStartIndex")
        private String mNextStartIndex;

        /**
         * Sets only paymentType and payeeStatus, so nextStartIndex stays null on every instance
         * built this way.
         */
        public PaymentStatusRequest(String paymentType, String payeeStatus) {
            this.mPaymentType = paymentType;
            this.mPayeeStatus = payeeStatus;
        }
    }

    public PaymentTypeRequest(String str, String str2, String ch) {
        super(str, str2, ch);
    }
}
