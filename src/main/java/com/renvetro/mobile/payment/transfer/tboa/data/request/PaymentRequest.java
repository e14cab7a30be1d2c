/*
 * ApiRequest variant whose body is an object handed to the constructor. PaymentTypeRequest is one
 * such body, holding a single paymentType value.
 */
package com.renvetro.mobile.payment.transfer.tboa.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class PaymentRequest extends ApiRequest {

    public PaymentRequest(String apiVersion, String basePath, String endPoint, Object requestBody) {
        super(apiVersion, basePath, endPoint, requestBody);
    }


    public static class PaymentTypeRequest {

        @SerializedName("paymentType")
        private String paymentType;

        public String getPaymentType() {
            return paymentType;
        }

        public PaymentTypeRequest(String paymentType) {
            this.paymentType = paymentType;
        }
    }
}
