/*
 * Builds a payee alert request for Gson. Top-level payee, pricing-group and alert fields sit
 * beside a nested transactionDetails object, which in turn nests beneficiaryBankDetails. Callers
 * construct it with the app id, type and uuid, fill each level through setters, and attach the
 * inner objects with setTransactionDetails and setBeneficiaryBankDetails; there are no getters.
 * PaymentDetails holds most of the same field names in one flat object.
 */
package app.payment.request3;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayeeAlertRequest extends ApiRequest {

    /**
     * payeeId and payeeValidationId are separate keys, each set through its own setter.
     */
    @Expose
    @SerializedName("payeeId")
    private String payeeId;

    @Expose
    @SerializedName("payeeValidationId")
    private String payeeValidationId;

    @Expose
    @SerializedName("relationshipPricingGroup")
    private String relationshipPricingGroup;

    @Expose
    @SerializedName("alertType")
    private String alertType;

    @Expose
    @SerializedName("combinedServiceAlertId")
    private String combinedServiceAlertId;

    /**
     * Null until setTransactionDetails is called. Gson leaves null fields out by default, so the
     * JSON then has no transactionDetails key.
     */
    @Expose
    @SerializedName("transactionDetails")
    private TransactionDetails transactionDetails;


    public PayeeAlertRequest(String appId, String type, String uuid) {
        super(appId, type, uuid);
    }


    /**
     * Stores the reference as given, so fields set on the TransactionDetails afterwards still show
     * up when this request is serialized.
     */
    public void setTransactionDetails(TransactionDetails transactionDetails) {
        this.transactionDetails = transactionDetails;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public void setCombinedServiceAlertId(String combinedServiceAlertId) {
        this.combinedServiceAlertId = combinedServiceAlertId;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public void setPayeeValidationId(String payeeValidationId) {
        this.payeeValidationId = payeeValidationId;
    }

    public void setRelationshipPricingGroup(String relationshipPricingGroup) {
        this.relationshipPricingGroup = relationshipPricingGroup;
    }

    /**
     * Serialized as the transactionDetails object. Its beneficiaryBankDetails field adds a third
     * level of nesting.
     */
    public static class TransactionDetails {

        @Expose
        @SerializedName("beneficiaryBankDetails")
        private PayeeBankDetails beneficiaryBankDetails;

        @Expose
        @SerializedName("paymentReason")
        private String paymentReason;

        @Expose
        @SerializedName("paymentScheduleType")
        private String paymentScheduleType;

        @Expose
        @SerializedName("paymentType")
        private String paymentType;

        /**
         * A primitive boolean, so unlike the nullable String fields it is always written, and it
         * reads false when never set.
         */
        @Expose
        @SerializedName("standingInstructionFlag")
        private boolean standingInstructionFlag;

        /**
         * A boxed Double, so an unset amount stays null rather than 0.0. For example,
         * setTransactionAmount(150.0) yields "transactionAmount":150.0 in the JSON.
         */
        @Expose
        @SerializedName("transactionAmount")
        private Double transactionAmount;

        @Expose
        @SerializedName("transactionCurrencyCode")
        private String transactionCurrencyCode;

        public TransactionDetails() {
        }

        public void setBeneficiaryBankDetails(PayeeBankDetails beneficiaryBankDetails) {
            this.beneficiaryBankDetails = beneficiaryBankDetails;
        }

        public void setPaymentReason(String paymentReason) {
            this.paymentReason = paymentReason;
        }

        public void setPaymentScheduleType(String paymentScheduleType) {
            this.paymentScheduleType = paymentScheduleType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public void setStandingInstructionFlag(boolean standingInstructionFlag) {
            this.standingInstructionFlag = standingInstructionFlag;
        }

        public void setTransactionAmount(Double transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setTransactionCurrencyCode(String transactionCurrencyCode) {
            this.transactionCurrencyCode = transactionCurrencyCode;
        }


    }

    /**
     * Serialized inside transactionDetails under the key beneficiaryBankDetails, not under its own
     * class name.
     */
    public static class PayeeBankDetails {
        @Expose
        @SerializedName("payeeName")
        private String payeeName;

        @Expose
        @SerializedName("accountNumber")
        private String accountNumber;

        @Expose
        @SerializedName("bankCode")
        private String bankCode;

        @Expose
        @SerializedName("accountNickName")
        private String accountNickName;

        /**
         * citiAccountFlag and ownAccountFlag are primitives, so both appear as false in every
         * serialized PayeeBankDetails unless set to true.
         */
        @Expose
        @SerializedName("citiAccountFlag")
        private boolean citiAccountFlag;

        @Expose
        @SerializedName("countryCode")
        private String countryCode;

        @Expose
        @SerializedName("ownAccountFlag")
        private boolean ownAccountFlag;

        public PayeeBankDetails() {
        }

        public void setAccountNickName(String accountNickName) {
            this.accountNickName = accountNickName;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setCitiAccountFlag(boolean citiAccountFlag) {
            this.citiAccountFlag = citiAccountFlag;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setOwnAccountFlag(boolean ownAccountFlag) {
            this.ownAccountFlag = ownAccountFlag;
        }

        public void setPayeeName(String payeeName) {
            this.payeeName = payeeName;
        }
    }
}
