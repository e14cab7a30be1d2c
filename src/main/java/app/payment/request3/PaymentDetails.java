/*
 * Holds one payment's payee, account, alert and transaction values as a flat object whose fields
 * are written only by its nested PaymentDetailsBuilder. A caller gets a builder from create(),
 * chains with-methods that each store one value and return the same builder, then calls build().
 * build() copies every builder field into a new PaymentDetails. After that the object is read
 * through getters and the is-methods for its three boolean flags, since it has no setters.
 */
package app.payment.request3;

/**
 * No constructor is declared, so the implicit public one exists. An instance made with new has
 * every String and the Double null and every flag false.
 */
public class PaymentDetails {

    private String payeeName;
    private String relationshipPricingGroup;

    private String paymentReason;
    private String paymentScheduleType;
    private String paymentType;
    private boolean standingInstructionFlag;
    /**
     * Boxed so that a missing amount is null. A caller unboxing getTransactionAmount() into a
     * double gets a NullPointerException when no amount was given.
     */
    private Double transactionAmount;
    private String transactionCurrencyCode;

    private String payeeValidationId;


    private String alertType;

    private boolean ownAccountFlag;
    private String combinedServiceAlertId;
    private String residencyStatus;

    private String accountNickName;
    private String accountNumber;
    private String bankCode;
    private boolean citiAccountFlag;

    /**
     * The three boolean flags are read through is-methods. Each is false unless the matching
     * with-method was passed true before build().
     */
    public boolean isOwnAccountFlag() {
        return ownAccountFlag;
    }

    public boolean isStandingInstructionFlag() {
        return standingInstructionFlag;
    }

    public boolean isCitiAccountFlag() {
        return citiAccountFlag;
    }

    /*
        BUILDER
     */

    public static final class PaymentDetailsBuilder {

        /**
         * The builder mirrors the outer fields one for one, with the same defaults: null Strings
         * and Double, and false booleans.
         */
        private String payeeName;
        private String alertType;
        private String paymentReason;
        private String paymentType;
        private String paymentScheduleType;

        private String combinedServiceAlertId;

        private String accountNickName;
        private String accountNumber;
        private String bankCode;
        private String transactionCurrencyCode;
        private String residencyStatus;
        private String relationshipPricingGroup;
        private String payeeValidationId;

        private boolean citiAccountFlag;
        private boolean standingInstructionFlag;
        private boolean ownAccountFlag;

        private Double transactionAmount;

        /**
         * Private, so create() is the only way to get a builder.
         */
        private PaymentDetailsBuilder() {
        }


        public static PaymentDetailsBuilder create() {
            return new PaymentDetailsBuilder();
        }


        /**
         * Each with-method overwrites one field and returns this, so calls chain and a repeated
         * call keeps the last value. For example, withAlertType("A").withAlertType("B") leaves
         * "B".
         */
        public PaymentDetailsBuilder withAlertType(String alertType) {
            this.alertType = alertType;
            return this;
        }

        public PaymentDetailsBuilder withPaymentReason(String paymentReason) {
            this.paymentReason = paymentReason;
            return this;
        }

        public PaymentDetailsBuilder withPaymentType(String paymentType) {
            this.paymentType = paymentType;
            return this;
        }

        public PaymentDetailsBuilder withOwnAccountFlag(boolean ownAccountFlag) {
            this.ownAccountFlag = ownAccountFlag;
            return this;
        }

        public PaymentDetailsBuilder withPayeeName(String payeeName) {
            this.payeeName = payeeName;
            return this;
        }


        public PaymentDetailsBuilder withStandingInstructionFlag(boolean standingInstructionFlag) {
            this.standingInstructionFlag = standingInstructionFlag;
            return this;
        }

        public PaymentDetailsBuilder withPaymentScheduleType(String paymentScheduleType) {
            this.paymentScheduleType = paymentScheduleType;
            return this;
        }


        public PaymentDetailsBuilder withCombinedServiceAlertId(String combinedServiceAlertId) {
            this.combinedServiceAlertId = combinedServiceAlertId;
            return this;
        }

        public PaymentDetailsBuilder withAccountNickName(String accountNickName) {
            this.accountNickName = accountNickName;
            return this;
        }


        public PaymentDetailsBuilder withTransactionCurrencyCode(String transactionCurrencyCode) {
            this.transactionCurrencyCode = transactionCurrencyCode;
            return this;
        }

        public PaymentDetailsBuilder withCitiAccountFlag(boolean citiAccountFlag) {
            this.citiAccountFlag = citiAccountFlag;
            return this;
        }

        /**
         * Accepts null, which build() passes through unchanged.
         */
        public PaymentDetailsBuilder withTransactionAmount(Double transactionAmount) {
            this.transactionAmount = transactionAmount;
            return this;
        }

        public PaymentDetailsBuilder withRelationshipPricingGroup(String relationshipPricingGroup) {
            this.relationshipPricingGroup = relationshipPricingGroup;
            return this;
        }

        /**
         * Makes a new object on every call, so one builder can produce several PaymentDetails, and
         * later with-calls don't touch objects already built. For example,
         * create().withPayeeName("Payee").withTransactionAmount(25.0).build() gives getPayeeName()
         * "Payee" and getTransactionAmount() 25.0, with every flag false and the other Strings
         * null.
         */
        public PaymentDetails build() {
            PaymentDetails paymentDetails = new PaymentDetails();
            paymentDetails.payeeName = payeeName;
            paymentDetails.alertType = alertType;
            paymentDetails.paymentReason = paymentReason;
            paymentDetails.paymentType = paymentType;
            paymentDetails.standingInstructionFlag = standingInstructionFlag;
            paymentDetails.paymentScheduleType = paymentScheduleType;
            paymentDetails.combinedServiceAlertId = combinedServiceAlertId;
            paymentDetails.ownAccountFlag = ownAccountFlag;
            paymentDetails.accountNickName = accountNickName;
            paymentDetails.bankCode = bankCode;
            paymentDetails.accountNumber = accountNumber;
            paymentDetails.citiAccountFlag = citiAccountFlag;
            paymentDetails.transactionCurrencyCode = transactionCurrencyCode;
            paymentDetails.transactionAmount = transactionAmount;
            paymentDetails.residencyStatus = residencyStatus;
            paymentDetails.payeeValidationId = payeeValidationId;
            paymentDetails.relationshipPricingGroup = relationshipPricingGroup;
            return paymentDetails;
        }

    }

    public String getRelationshipPricingGroup() {
        return relationshipPricingGroup;
    }

    public String getAlertType() {
        return alertType;
    }


    public String getPaymentReason() {
        return paymentReason;
    }


    public String getPaymentType() {
        return paymentType;
    }

    public String getPayeeName() {
        return payeeName;
    }


    public String getPaymentScheduleType() {
        return paymentScheduleType;
    }

    /**
     * Returns the value exactly as passed to withCombinedServiceAlertId, with no trimming or
     * checks.
     */
    public String getCombinedServiceAlertId() {
        return combinedServiceAlertId;
    }

    public String getAccountNickName() {
        return accountNickName;
    }

    public String getTransactionCurrencyCode() {
        return transactionCurrencyCode;
    }

    /**
     * May return null when withTransactionAmount was never called or was given null.
     */
    public Double getTransactionAmount() {
        return transactionAmount;
    }


}
