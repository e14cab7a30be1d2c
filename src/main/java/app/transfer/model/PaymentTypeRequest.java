/*
 * Network request whose nested PaymentTypeBody holds a single payment type, which Gson serializes
 * as paymentType. The request class itself only forwards its three strings to ApiRequest.
 */
package app.transfer.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentTypeRequest extends ApiRequest {

    public PaymentTypeRequest(String s, String s1, String s2) {
        super(s, s1, s2);
    }

    public static class PaymentTypeBody {

        @Expose
        @SerializedName("paymentType")
        private String paymentType;

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }
    }
}
