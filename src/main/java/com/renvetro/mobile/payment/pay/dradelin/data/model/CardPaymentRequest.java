/*
 * Describes a card payment API call by handing a microservice name, URL, correlation id and an
 * optional body to ApiRequest. It also defines a one-field body that Gson writes under the JSON
 * key cardPaymentType.
 */
package com.renvetro.mobile.payment.pay.dradelin.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardPaymentRequest extends ApiRequest {

    public CardPaymentRequest(String microServiceName, String url, String correlationId, Object body) {
        super(microServiceName, url, correlationId, body);
    }

    /**
     * Variant with no body argument, for calls that send only the routing data.
     */
    public CardPaymentRequest(String microServiceName, String url, String correlationId) {
        super(microServiceName, url, correlationId);
    }

    public static class PaymentTypeBody{
        @Expose
        @SerializedName("cardPaymentType")
        String paymentType;

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }
    }
}
