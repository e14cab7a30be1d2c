/*
 * Builds a transfer request body from a payment type plus two nested blocks, one for the payee
 * account and one for the source account. Each is filled through setters before Gson serializes
 * the @Expose fields. The three constructor arguments are handed unchanged to ApiRequest.
 */
package com.renvetro.mobile.payment.transfer.crb.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferRequest extends ApiRequest {

    @Expose
    @SerializedName("paymentType")
    private String paymentType;

    @Expose
    @SerializedName("payeeAccountDetails")
    private PayeeAccountDetails payeeAccountDetails;

    @Expose
    @SerializedName("sourceAccountDetails")
    private SourceAccountDetails2 sourceAccountDetails;

    /**
     * Unlike PaymentRequestDetails, this uses ApiRequest's three-argument constructor, and it sets
     * none of the body fields.
     */
    public TransferRequest(String controlFlowId, String flowType, String mfaToken) {
        super(controlFlowId, flowType, mfaToken);
    }

    public void setPayeeAccountDetails(PayeeAccountDetails payeeAccountDetails) {
        this.payeeAccountDetails = payeeAccountDetails;
    }

    public void setSourceAccountDetails(SourceAccountDetails2 sourceAccountDetails) {
        this.sourceAccountDetails = sourceAccountDetails;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * payeeBankCode has no setter, so it keeps its initial null, and under Gson's default null
     * handling it is left out of the body.
     */
    public static class PayeeAccountDetails {

        public void setPayeeAccountNumber(String payeeAccountNumber) {
            this.payeeAccountNumber = payeeAccountNumber;
        }


        @Expose
        @SerializedName("payeeId")
        private String payeeId;

        @Expose
        @SerializedName("payeeName")
        private String payeeName;

        @Expose
        @SerializedName("payeeAccountNumber")
        private String payeeAccountNumber;

        @Expose
        @SerializedName("payeeBankCode")
        private String payeeBankCode;

        public void setPayeeId(String payeeId) {
            this.payeeId = payeeId;
        }

        public void setPayeeName(String payeeName) {
            this.payeeName = payeeName;
        }

    }

    /**
     * Holds only the source account id, written under sourceAccountId inside the
     * sourceAccountDetails object.
     */
    public static class SourceAccountDetails2 {

        @Expose
        @SerializedName("sourceAccountId")
        private String sourceAccountId;

        public void setSourceAccountId(String sourceAccountId) {
            this.sourceAccountId = sourceAccountId;
        }
    }
}
