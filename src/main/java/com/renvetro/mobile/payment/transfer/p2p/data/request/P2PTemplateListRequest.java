/*
 * Request body for fetching a page of payee transfer templates; the criteria object given to the
 * constructor is passed to ApiRequest as its payload.
 */
package com.renvetro.mobile.payment.transfer.p2p.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class P2PTemplateListRequest extends ApiRequest {

    public P2PTemplateListRequest(String userHandle, String callerId, String userSessionId, Object template) {
        super(userHandle, callerId, userSessionId, template);
    }


    /**
     * Paging criteria: nextStartIndex uses the same key the list response returns, and the
     * payment-type key is sent capitalized as PaymentType, unlike paymentType in the transfer
     * request.
     */
    public static class TemplateListCriteria {
        @Expose
        @SerializedName("nextStartIndex")
        private String nextStartIndex;

        @Expose
        @SerializedName("PaymentType")
        private String paymentType;

        public void setNextStartIndex(String nextStartIndex) {
            this.nextStartIndex = nextStartIndex;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }
    }
}
