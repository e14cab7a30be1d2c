/*
 * Request model for a transaction call that uses only the ApiRequest base fields. The nested
 * PaymentTypeHolder is a separate Gson payload whose one field is serialized as paymentType.
 */
package app.payment.model4;

import com.google.gson.annotations.SerializedName;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class TransactionRequest extends ApiRequest {

    public TransactionRequest(String clientRequestId, String clientId, String requestDate) {
        super(clientRequestId, clientId, requestDate);

    }

    public static class PaymentTypeHolder{
        @SerializedName("paymentType")
        private String paymentType ;

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }
    }
}
