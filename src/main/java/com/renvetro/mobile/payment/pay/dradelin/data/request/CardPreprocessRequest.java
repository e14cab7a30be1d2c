/*
 * Builds a card preprocess body with one CardPreprocessDetails object under
 * "CardPaymentPreprocessRequest", the same top-level key that CardPaymentPreprocessRequest uses.
 * The field set differs from that class: the purpose key is "purposeOfTransfer" instead of
 * "transferPurpose", a "paymentMethod" key is added, and there is no standing instruction, future
 * dated transaction, anticipatory flag or "data" shape. The caller fills the details through
 * setters, attaches them with setCardPaymentPreprocessRequest, and Gson serializes the result.
 */
package com.renvetro.mobile.payment.pay.dradelin.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardPreprocessRequest extends ApiRequest {

    @Expose
    @SerializedName("CardPaymentPreprocessRequest")
    private CardPreprocessDetails cardPaymentPreprocessRequest;

    public CardPreprocessRequest(String mAccessPointID, String mUserSegment, String mUserGroup) {
        super(mAccessPointID, mUserSegment, mUserGroup);
    }

    /**
     * Without this call the field stays null, and with Gson's default settings the body then has
     * no "CardPaymentPreprocessRequest" key.
     */
    public void setCardPaymentPreprocessRequest(CardPreprocessDetails cardPaymentPreprocessRequest) {
        this.cardPaymentPreprocessRequest = cardPaymentPreprocessRequest;
    }

    public static class CardPreprocessDetails {

        /**
         * Held as a String, so the amount text is sent exactly as the caller formats it.
         */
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

        @SerializedName("purposeOfTransfer")
        @Expose
        private String purposeOfTransfer;

        @SerializedName("destinationAccountId")
        @Expose
        private String destinationAccountId;

        @SerializedName("draweeId")
        @Expose
        private String draweeId;

        @SerializedName("sourceAccountId")
        @Expose
        private String sourceAccountId;

        /**
         * payeeId is package-private, unlike the fields around it, so code in this package can
         * assign it directly.
         */
        @SerializedName("payeeId")
        @Expose
        String payeeId;

        @SerializedName("paymentMethod")
        @Expose
        private String paymentMethod;

        @SerializedName("paymentScheduleType")
        @Expose
        private String paymentScheduleType;

        @SerializedName("paymentSource")
        @Expose
        private String paymentSource;

        @SerializedName("remarks")
        @Expose
        private String remarks;

        /**
         * Every field in this class is a String, so nothing has a default value to send; with
         * Gson's defaults a key appears only after its setter is given a non-null value.
         */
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

        public void setPayeeId(String payeeId){
            this.payeeId = payeeId;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public void setPaymentScheduleType(String paymentScheduleType) {
            this.paymentScheduleType = paymentScheduleType;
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

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setTransferCurrencyIndicator(String transferCurrencyIndicator) {
            this.transferCurrencyIndicator = transferCurrencyIndicator;
        }

    }

}
