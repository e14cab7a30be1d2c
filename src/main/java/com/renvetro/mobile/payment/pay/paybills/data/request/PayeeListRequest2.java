/*
 * Request for a payee list whose filter travels as the data object of the four-argument ApiRequest
 * constructor. The nested PayeeListFilter gives that object setters for a start index, payee
 * status, payment type and payee ID, each sent under its SerializedName key.
 */
package com.renvetro.mobile.payment.pay.paybills.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayeeListRequest2 extends ApiRequest {

    public PayeeListRequest2(String userName, String contentType, String channelID, Object data) {
        super(userName, contentType, channelID, data);
    }

    public static class PayeeListFilter {

        /**
         * Kept as a String, so the start index is sent as JSON text rather than as a number, and
         * it stays null when unset.
         */
        @Expose
        @SerializedName("nextStartIndex")
        private String nextStartIndex;

        @Expose
        @SerializedName("payeeStatus")
        private String payeeStatus;

        @Expose
        @SerializedName("paymentType")
        private String paymentType;

        @Expose
        @SerializedName("payeeId")
        private String payeeId;

        public void setPayeeId(String payeeId) {
            this.payeeId = payeeId;
        }

        public void setNextStartIndex(String nextStartIndex) {
            this.nextStartIndex = nextStartIndex;
        }

        public void setPayeeStatus(String payeeStatus) {
            this.payeeStatus = payeeStatus;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }
    }
}
