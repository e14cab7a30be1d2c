package com.renvetro.mobile.payment.pay.dradelin.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FutureDatedTransaction;
import com.renvetro.mobile.payment.transfer.p2p.data.request.StandingInstruction;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Preprocess request that wraps its payload under JSON key CardPaymentPreprocessRequest. This
 * variant can carry scheduling data: a standing instruction, a future-dated transaction and an
 * anticipatory flag.
 */
public class CardPaymentPreprocessRequest extends ApiRequest {

    @Expose
    @SerializedName("CardPaymentPreprocessRequest")
    private CardPaymentPreprocessDetails cardPaymentPreprocessRequest;

    public CardPaymentPreprocessRequest(String mAccessPointID, String mUserSegment, String mUserGroup) {
        super(mAccessPointID, mUserSegment, mUserGroup);
    }

    public void setCardPaymentPreprocessRequest(CardPaymentPreprocessDetails cardPaymentPreprocessRequest) {
        this.cardPaymentPreprocessRequest = cardPaymentPreprocessRequest;
    }

    /**
     * Payload fields map one-to-one to JSON keys. Unset object and String fields stay null; the
     * boolean is always present.
     */
    public static class CardPaymentPreprocessDetails {

        @SerializedName("transactionAmount")
        @Expose
        private String transactionAmount;

        @SerializedName("transferCurrencyIndicator")
        @Expose
        private String transferCurrencyIndicator;

        @SerializedName("beneficiaryAccountCurrencyCode")
        @Expose
        private String beneficiaryAccountCurrencyCode;

        @SerializedName("chargeBearer")
        @Expose
        private String chargeBearer;

        /**
         * The JSON key is transferPurpose, where CardPreprocessDetails uses purposeOfTransfer.
         */
        @SerializedName("transferPurpose")
        @Expose
        String transferPurpose;

        @SerializedName("destinationAccountId")
        @Expose
        private String destinationAccountId;

        /**
         * Package-private, like payeeId below. Gson serializes these by reflection just like the
         * private fields.
         */
        @SerializedName("draweeId")
        @Expose
        String draweeId;

        @SerializedName("sourceAccountId")
        @Expose
        private String sourceAccountId;

        /**
         * Uses the p2p transfer package's StandingInstruction, shared with TransferRequest.
         */
        @SerializedName("standingInstruction")
        @Expose
        private StandingInstruction standingInstruction;

        /**
         * Shares the FutureDatedTransaction type with TransferRequest. Set it together with
         * paymentScheduleType so the two stay consistent.
         */
        @SerializedName("futureDatedTransaction")
        @Expose
        private FutureDatedTransaction futureDatedTransaction;

        @SerializedName("paymentSource")
        @Expose
        private String paymentSource;

        @SerializedName("remarks")
        @Expose
        private String remarks;

        @SerializedName("paymentScheduleType")
        @Expose
        private String paymentScheduleType;

        /**
         * A primitive boolean is always present in the JSON. It reads false unless
         * setAnticipatoryPaymentFlag(true) is called.
         */
        @SerializedName("anticipatoryPaymentFlag")
        @Expose
        private boolean anticipatoryPaymentFlag;

        @Expose
        @SerializedName("payeeId")
        String payeeId;

        public void setAnticipatoryPaymentFlag(boolean anticipatoryPaymentFlag) {
            this.anticipatoryPaymentFlag = anticipatoryPaymentFlag;
        }

        public void setBeneficiaryAccountCurrencyCode(String beneficiaryAccountCurrencyCode) {
            this.beneficiaryAccountCurrencyCode = beneficiaryAccountCurrencyCode;
        }

        public void setChargeBearer(String chargeBearer) {
            this.chargeBearer = chargeBearer;
        }

        public void setDestinationAccountId(String destinationAccountId) {
            this.destinationAccountId = destinationAccountId;
        }

        public void setDraweeId(String draweeId) {
            this.draweeId = draweeId;
        }

        public void setFutureDatedTransaction(FutureDatedTransaction futureDatedTransaction) {
            this.futureDatedTransaction = futureDatedTransaction;
        }

        public void setPaymentScheduleType(String paymentScheduleType) {
            this.paymentScheduleType = paymentScheduleType;
        }

        public void setPayeeId(String payeeId){
            this.payeeId = payeeId;
        }

        public void setPaymentSource(String paymentSource) {
            this.paymentSource = paymentSource;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSourceAccountId(String sourceAccountId) {
            this.sourceAccountId = sourceAccountId;
        }

        public void setStandingInstruction(StandingInstruction standingInstruction) {
            this.standingInstruction = standingInstruction;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setTransferPurpose(String transferPurpose) {
            this.transferPurpose = transferPurpose;
        }

        public void setTransferCurrencyIndicator(String transferCurrencyIndicator) {
            this.transferCurrencyIndicator = transferCurrencyIndicator;
        }

    }
}
