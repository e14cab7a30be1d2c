/*
 * Request body for a person-to-person transfer. The caller constructs it with the three ApiRequest
 * values and fills the relevant fields through setters; Gson then reads the fields by reflection,
 * since there are no getters. Payee account data is a nested PayeeAccountDetails, which itself
 * nests PayeeBankDetails, while scheduling data sits in FutureDatedTransaction or
 * StandingInstruction objects attached by reference. Most fields are nullable wrappers that
 * default Gson settings omit when unset; the primitive batchTransferFlag is the exception and is
 * always written. Several fields carry no @Expose and are dropped whenever Gson is set to require
 * it.
 */
package com.renvetro.mobile.payment.transfer.p2p.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class P2pTransferRequest extends ApiRequest {

    @Expose
    @SerializedName("additionalInformationText")
    private String additionalInformationText;
    /**
     * This flag is primitive, so it serializes as false even when setBatchTransferFlag is never
     * called, unlike the nullable fields around it.
     */
    @Expose
    @SerializedName("batchTransferFlag")
    private boolean batchTransferFlag;
    @Expose
    @SerializedName("beneficiaryAccountType")
    private String beneficiaryAccountType;
    @Expose
    @SerializedName("beneficiaryId")
    private String beneficiaryId;
    @Expose
    @SerializedName("beneficiaryIdType")
    private String beneficiaryIdType;
    @SerializedName("beneficiaryIndividualTaxNumber")
    private String beneficiaryIndividualTaxNumber;
    @Expose
    @SerializedName("beneficiaryResidencyStatus")
    private String beneficiaryResidencyStatus;
    @SerializedName("beneficiaryTaxRegistrationCode")
    private String beneficiaryTaxRegistrationCode;
    @Expose
    @SerializedName("chargeBearer")
    private String chargeBearer;
    @Expose
    @SerializedName("endToEndId")
    private String endToEndId;
    /**
     * Stored by reference, so later changes to the passed object still show up when the request is
     * serialized. Nothing here checks it against paymentScheduleType or standingInstruction.
     */
    @Expose
    @SerializedName("futureDatedTransaction")
    private FutureDatedTransaction futureDatedTransaction;
    /**
     * This field is package-private rather than private, like transferPurpose, so classes in this
     * package can assign it directly without calling setIncomeCode.
     */
    @Expose
    @SerializedName("incomeCode")
    String incomeCode;
    /**
     * Typed as this class's own nested PayeeAccountDetails. That type shares its shape with
     * PayeeTransferRequest.PayeeAccountDetails but is a distinct type, so an instance built for
     * one request cannot be passed to the other.
     */
    @Expose
    @SerializedName("payeeAccountDetails")
    private PayeeAccountDetails payeeAccountDetails;
    @Expose
    @SerializedName("payeeValidationId")
    private String payeeValidationId;
    @Expose
    @SerializedName("paymentMethod")
    private String paymentMethod;
    @SerializedName("paymentPriority")
    private String paymentPriority;
    @Expose
    @SerializedName("paymentScheduleType")
    private String paymentScheduleType;
    @Expose
    @SerializedName("paymentType")
    private String paymentType;


    @Expose
    @SerializedName("reasonOfPayment")
    private String reasonOfPayment;
    @SerializedName("remarks")
    private String remarks;
    @Expose
    @SerializedName("sourceAccountId")
    private String sourceAccountId;
    @Expose
    @SerializedName("standingInstruction")
    private StandingInstruction standingInstruction;
    /**
     * The amount is text, not a number: "1000.50" is sent as the JSON string "1000.50", with its
     * formatting unchanged and unvalidated.
     */
    @Expose
    @SerializedName("transactionAmount")
    private String transactionAmount;
    @Expose
    @SerializedName("transactionCurrencyCode")
    private String transactionCurrencyCode;
    /**
     * As a boxed Boolean, null means the flag is omitted under default Gson settings, which is not
     * the same as sending false.
     */
    @Expose
    @SerializedName("transactionLimitOverriddenFlag")
    private Boolean transactionLimitOverriddenFlag;
    @Expose
    @SerializedName("transferCurrencyIndicator")
    private String transferCurrencyIndicator;
    @Expose
    @SerializedName("transferPurpose")
    String transferPurpose;
    @Expose
    @SerializedName("transferPurposeCode")
    private String transferPurposeCode;
    @Expose
    @SerializedName("transferSubPurpose")
    private String transferSubPurpose;
    @SerializedName("uniquePaymentId")
    private String uniquePaymentId;
    @SerializedName("utilityBillPaymentIndicator")
    private String utilityBillPaymentIndicator;

    /**
     * Forwards only the three ApiRequest values; every body field starts null, or false for
     * batchTransferFlag, until its setter runs.
     */
    public P2pTransferRequest(String ideamiaAppId, String id, String invokedFrom) {
        super(ideamiaAppId, id, invokedFrom);
    }

    /**
     * Setters store the argument as is, with no validation; passing null clears an earlier value
     * so it is no longer written.
     */
    public void setAdditionalInformationText(String additionalInformationText) {
        this.additionalInformationText = additionalInformationText;
    }

    public void setBatchTransferFlag(boolean batchTransferFlag) {
        this.batchTransferFlag = batchTransferFlag;
    }

    public void setBeneficiaryAccountType(String beneficiaryAccountType) {
        this.beneficiaryAccountType = beneficiaryAccountType;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public void setBeneficiaryIdType(String beneficiaryIdType) {
        this.beneficiaryIdType = beneficiaryIdType;
    }

    public void setBeneficiaryIndividualTaxNumber(String beneficiaryIndividualTaxNumber) {
        this.beneficiaryIndividualTaxNumber = beneficiaryIndividualTaxNumber;
    }

    public void setBeneficiaryResidencyStatus(String beneficiaryResidencyStatus) {
        this.beneficiaryResidencyStatus = beneficiaryResidencyStatus;
    }

    public void setBeneficiaryTaxRegistrationCode(String beneficiaryTaxRegistrationCode) {
        this.beneficiaryTaxRegistrationCode = beneficiaryTaxRegistrationCode;
    }

    public void setEndToEndId(String endToEndId) {
        this.endToEndId = endToEndId;
    }

    /**
     * Replaces any earlier schedule object by reference, without copying it; passing null removes
     * the nested object from the JSON under default Gson settings.
     */
    public void setFutureDatedTransaction(FutureDatedTransaction futureDatedTransaction) {
        this.futureDatedTransaction = futureDatedTransaction;
    }

    public void setIncomeCode(String incomeCode) {
        this.incomeCode = incomeCode;
    }

    public void setPayeeAccountDetails(PayeeAccountDetails payeeAccountDetails) {
        this.payeeAccountDetails = payeeAccountDetails;
    }

    public void setPaymentPriority(String paymentPriority) {
        this.paymentPriority = paymentPriority;
    }

    public void setReasonOfPayment(String reasonOfPayment) {
        this.reasonOfPayment = reasonOfPayment;
    }

    /**
     * Kept by reference, like futureDatedTransaction; both may be set at once, because neither
     * setter clears the other.
     */
    public void setStandingInstruction(StandingInstruction standingInstruction) {
        this.standingInstruction = standingInstruction;
    }

    public void setTransactionLimitOverriddenFlag(Boolean transactionLimitOverriddenFlag) {
        this.transactionLimitOverriddenFlag = transactionLimitOverriddenFlag;
    }

    public void setTransferPurposeCode(String transferPurposeCode) {
        this.transferPurposeCode = transferPurposeCode;
    }

    public void setTransferSubPurpose(String transferSubPurpose) {
        this.transferSubPurpose = transferSubPurpose;
    }

    public void setUniquePaymentId(String uniquePaymentId) {
        this.uniquePaymentId = uniquePaymentId;
    }

    public void setChargeBearer(String chargeBearer) {
        this.chargeBearer = chargeBearer;
    }

    public void setPayeeValidationId(String payeeValidationId) {
        this.payeeValidationId = payeeValidationId;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentScheduleType(String paymentScheduleType) {
        this.paymentScheduleType = paymentScheduleType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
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

    public void setTransactionCurrencyCode(String transactionCurrencyCode) {
        this.transactionCurrencyCode = transactionCurrencyCode;
    }

    public void setTransferCurrencyIndicator(String transferCurrencyIndicator) {
        this.transferCurrencyIndicator = transferCurrencyIndicator;
    }

    public void setTransferPurpose(String transferPurpose) {
        this.transferPurpose = transferPurpose;
    }

    public void setUtilityBillPaymentIndicator(String utilityBillPaymentIndicator) {
        this.utilityBillPaymentIndicator = utilityBillPaymentIndicator;
    }

    /**
     * Nested payee data, written as the payeeAccountDetails object. Its fields are
     * package-private, so same-package code can set them without the setters.
     */
    public static class PayeeAccountDetails {
        @Expose
        @SerializedName("anticipatoryPayeeId")
        String anticipatoryPayeeId;
        @Expose
        @SerializedName("bankDetails")
        PayeeBankDetails bankDetails;
        @Expose
        @SerializedName("payeeAccountNumber")
        String payeeAccountNumber;
        /**
         * This flag is primitive, so it is always present in the nested JSON, false unless
         * setPayeeEnrollmentFlag(true) is called.
         */
        @Expose
        @SerializedName("payeeEnrollmentFlag")
        boolean payeeEnrollmentFlag;
        @Expose
        @SerializedName("payeeName")
        String payeeName;
        @Expose
        @SerializedName("payeeNickName")
        String payeeNickName;

        public void setAnticipatoryPayeeId(String anticipatoryPayeeId) {
            this.anticipatoryPayeeId = anticipatoryPayeeId;
        }

        public void setBankDetails(PayeeBankDetails bankDetails) {
            this.bankDetails = bankDetails;
        }

        public void setPayeeAccountNumber(String payeeAccountNumber) {
            this.payeeAccountNumber = payeeAccountNumber;
        }

        public void setPayeeEnrollmentFlag(boolean payeeEnrollmentFlag) {
            this.payeeEnrollmentFlag = payeeEnrollmentFlag;
        }

        public void setPayeeName(String payeeName) {
            this.payeeName = payeeName;
        }

        public void setPayeeNickName(String payeeNickName) {
            this.payeeNickName = payeeNickName;
        }

        /**
         * Bank data nested under bankDetails. Left null, it is skipped under default Gson
         * settings, so the payee object then carries no bank block at all.
         */
        public static class PayeeBankDetails {
            @Expose
            @SerializedName("bankCode")
            String bankCode;
            @Expose
            @SerializedName("bankCountryName")
            String bankCountryName;
            @Expose
            @SerializedName("payeeBankName")
            String payeeBankName;

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }

            public void setBankCountryName(String bankCountryName) {
                this.bankCountryName = bankCountryName;
            }

            public void setPayeeBankName(String payeeBankName) {
                this.payeeBankName = payeeBankName;
            }
        }
    }
}
