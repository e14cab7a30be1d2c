/*
 * Builds the body for preprocessing a card payment in two shapes that can be sent together: a
 * CardPaymentPreprocessDetails object under "CardPaymentPreprocessRequest" and a PaymentData
 * object under "data". The caller fills each nested object through its setters, attaches it to the
 * outer request, and Gson writes the JSON from the @SerializedName keys. Schedule data uses the
 * StandingInstruction, FutureDatedTransaction and RepeatInfo types from the p2p transfer package.
 * The details object holds the amount as a String, while PaymentData holds its amounts as doubles.
 */
package com.renvetro.mobile.payment.pay.dradelin.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FutureDatedTransaction;
import com.renvetro.mobile.payment.transfer.p2p.data.request.StandingInstruction;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardPaymentPreprocessRequest extends ApiRequest {

    /**
     * With Gson's default settings a null field is not written, so a request where only setData
     * was called sends just "data", and one where only this field is set sends just this key.
     */
    @Expose
    @SerializedName("CardPaymentPreprocessRequest")
    private CardPaymentPreprocessDetails cardPaymentPreprocessRequest;

    @Expose
    @SerializedName("data")
    private PaymentData data;

    /**
     * Neither clears nor checks the details object, so both shapes go out if both have been set.
     */
    public void setData(PaymentData data) {
        this.data = data;
    }

    public CardPaymentPreprocessRequest(String mAccessPointID, String mUserSegment, String mUserGroup) {
        super(mAccessPointID, mUserSegment, mUserGroup);
    }

    public void setCardPaymentPreprocessRequest(CardPaymentPreprocessDetails cardPaymentPreprocessRequest) {
        this.cardPaymentPreprocessRequest = cardPaymentPreprocessRequest;
    }

    public static class CardPaymentPreprocessDetails {

        /**
         * Held as a String, so the text is sent exactly as given; "100.50" stays "100.50" and does
         * not become 100.5.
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

        /**
         * transferPurpose, draweeId and payeeId are package-private rather than private, so code
         * in this package can assign them directly as well as through the setters.
         */
        @SerializedName("transferPurpose")
        @Expose
        String transferPurpose;

        @SerializedName("destinationAccountId")
        @Expose
        private String destinationAccountId;

        @SerializedName("draweeId")
        @Expose
        String draweeId;

        @SerializedName("sourceAccountId")
        @Expose
        private String sourceAccountId;

        /**
         * The standing instruction and the future dated transaction are both optional; whichever
         * is left null is omitted, and nothing here checks either against paymentScheduleType.
         */
        @SerializedName("standingInstruction")
        @Expose
        private StandingInstruction standingInstruction;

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
         * A primitive boolean is always written, so the body carries false unless
         * setAnticipatoryPaymentFlag(true) was called.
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

    /** The card payment fields of the card payment review screen (DradeLinConfirmReviewFragment). */
    public static class PaymentData {
        /**
         * Several keys differ from those of the details object; for example, the currency choice
         * is "currencyOption" here but "transferCurrencyIndicator" there, so values must be mapped
         * key by key and not copied by name.
         */
        @SerializedName("payeeId") @Expose private String payeeId;
        @SerializedName("payeeType") @Expose private String payeeType;
        @SerializedName("destinationAccountId") @Expose private String destinationAccountId;
        @SerializedName("transferPurpose") @Expose private String transferPurpose;
        @SerializedName("currencyOption") @Expose private String currencyOption;
        @SerializedName("remarks") @Expose private String remarks;
        /**
         * Primitive doubles are always written, so amounts that were never set go out as 0.0;
         * setting only amount to 250 sends "amount":250.0 and "externalAmount":0.0.
         */
        @SerializedName("externalAmount") @Expose private double externalAmount;
        @SerializedName("amount") @Expose private double amount;
        @SerializedName("issuerCode") @Expose private String issuerCode;
        @SerializedName("sourceAccountId") @Expose private String sourceAccountId;
        @SerializedName("chargeBearer") @Expose private String chargeBearer;
        @SerializedName("transferMode") @Expose private String transferMode;
        /**
         * RepeatInfo is not imported, so it is named in full from the p2p transfer package.
         */
        @SerializedName("repeatInfo") @Expose private com.renvetro.mobile.payment.transfer.p2p.data.request.RepeatInfo repeatInfo;
        /**
         * Same StandingInstruction type as the details object uses, but written under the key
         * "recurringDetails".
         */
        @SerializedName("recurringDetails") @Expose private StandingInstruction recurringDetails;
        /**
         * A primitive boolean is always written, as false unless setLinkedCardPayment(true) was
         * called.
         */
        @SerializedName("linkedCardPayment") @Expose private boolean linkedCardPayment;

        public void setPayeeId(String payeeId) { this.payeeId = payeeId; }

        public void setPayeeType(String payeeType) { this.payeeType = payeeType; }

        public void setDestinationAccountId(String destinationAccountId) { this.destinationAccountId = destinationAccountId; }

        public void setTransferPurpose(String transferPurpose) { this.transferPurpose = transferPurpose; }

        public void setCurrencyOption(String currencyOption) { this.currencyOption = currencyOption; }

        public void setRemarks(String remarks) { this.remarks = remarks; }

        public void setExternalAmount(double externalAmount) { this.externalAmount = externalAmount; }

        public void setAmount(double amount) { this.amount = amount; }

        public void setIssuerCode(String issuerCode) { this.issuerCode = issuerCode; }

        public void setSourceAccountId(String sourceAccountId) { this.sourceAccountId = sourceAccountId; }

        public void setChargeBearer(String chargeBearer) { this.chargeBearer = chargeBearer; }

        public void setTransferMode(String transferMode) { this.transferMode = transferMode; }

        public void setRepeatInfo(com.renvetro.mobile.payment.transfer.p2p.data.request.RepeatInfo repeatInfo) { this.repeatInfo = repeatInfo; }

        public void setRecurringDetails(StandingInstruction recurringDetails) { this.recurringDetails = recurringDetails; }

        public void setLinkedCardPayment(boolean linkedCardPayment) { this.linkedCardPayment = linkedCardPayment; }
    }
}
