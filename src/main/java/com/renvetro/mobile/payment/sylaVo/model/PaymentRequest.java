/*
 * Request body for the past-payment list call; it holds only the three ids that ApiRequest keeps.
 */
package com.renvetro.mobile.payment.sylaVo.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentRequest extends ApiRequest {

    public PaymentRequest(String traceId, String userId, String encryptedSessionId) {
        super(traceId, userId, encryptedSessionId);
    }

    /**
     * Single-key JSON object holding a paymentCategory. The field is public and set once by the
     * constructor.
     */
    public static class PaymentCategoryFilter{
        @Expose
        @SerializedName("paymentCategory")
        public String paymentCategory;

        public PaymentCategoryFilter(String paymentCategory) {
            this.paymentCategory = paymentCategory;
        }
    }
}
