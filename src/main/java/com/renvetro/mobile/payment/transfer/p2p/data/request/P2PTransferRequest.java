/*
 * Request body for the transfer preprocessing calls in P2PPayeeService, which post it to the
 * internal domestic, external domestic and international preprocess endpoints. A caller builds it
 * with the session identifiers, then fills only the fields its transfer needs through the setters.
 * There are no getters, so the object is only read when Gson serializes it. Most fields carry both
 * @Expose and @SerializedName, but a few carry only @SerializedName, which matters if the Gson
 * instance in use excludes fields without @Expose. Nested StandingInstruction and
 * FutureDatedTransaction objects hold the schedule details.
 */
package com.renvetro.mobile.payment.transfer.p2p.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class P2PTransferRequest extends ApiRequest {

    @Expose
    @SerializedName("additionalInformationText")
    private String additionalInformationText;

    /**
     * Primitive boolean: if it is never set it stays false, and Gson still writes it as false, so
     * this key is present in the JSON whether or not the setter was called.
     */
    @Expose
    @SerializedName("anticipatoryPaymentFlag")
    private boolean anticipatoryPaymentFlag;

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
    @SerializedName("depositPayeeCurrencyCode")
    private String depositPayeeCurrencyCode;

    @Expose
    @SerializedName("endToEndId")
    private String endToEndId;

    /**
     * Null unless set; Gson leaves null fields out by default, so the key is then absent from the
     * JSON rather than sent as null.
     */
    @Expose
    @SerializedName("futureDatedTransaction")
    private FutureDatedTransaction futureDatedTransaction;

    @Expose
    @SerializedName("incomeCode")
    private String incomeCode;

    @Expose
    @SerializedName("payeeId")
    private String payeeId;

    @Expose
    @SerializedName("payeeValidationId")
    private String payeeValidationId;

    @Expose
    @SerializedName("paymentMethod")
    private String paymentMethod;

    @SerializedName("paymentPriority")
    private String paymentPriority;

    @Expose
    @SerializedName("paymentType")
    private String paymentType;

    @Expose
    @SerializedName("paymentScheduleType")
    private String paymentScheduleType;

    @Expose
    @SerializedName("remarks")
    private String remarks;

    @Expose
    @SerializedName("sourceAccountId")
    private String sourceAccountId;

    /**
     * Stays null unless setStandingInstruction is called, and is then left out under Gson's
     * default null handling.
     */
    @Expose
    @SerializedName("standingInstruction")
    private StandingInstruction standingInstruction;

    @Expose
    @SerializedName("transactionCurrencyCode")
    private String transactionCurrencyCode;

    /**
     * Boxed Boolean rather than boolean, so it has three states: an unset null is omitted by
     * default, while true and false are both written.
     */
    @Expose
    @SerializedName("transactionLimitOverriddenFlag")
    private Boolean transactionLimitOverriddenFlag;

    /**
     * The amount is kept as text, so it goes out exactly as the caller formatted it; no parsing or
     * rounding happens here.
     */
    @Expose
    @SerializedName("transactionAmount")
    private String transactionAmount;

    @Expose
    @SerializedName("transferPurpose")
    private String transferPurpose;

    @Expose
    @SerializedName("transferPurposeCode")
    private String transferPurposeCode;

    @Expose
    @SerializedName("transferSubPurpose")
    private String transferSubPurpose;

    @Expose
    @SerializedName("transferCurrencyIndicator")
    private String transferCurrencyIndicator;

    @SerializedName("uniquePaymentId")
    private String uniquePaymentId;

    @SerializedName("utilityBillPaymentIndicator")
    private String utilityBillPaymentIndicator;

    /**
     * Passes only the three identifiers to ApiRequest, with no payload object; the transfer fields
     * are filled in afterwards through the setters.
     */
    public P2PTransferRequest(String userHandle, String callerId, String userSessionId){
        super(userHandle, callerId, userSessionId);
    }

    public void setAdditionalInformationText(String additionalInformationText) {
        this.additionalInformationText = additionalInformationText;
    }

    /**
     * A primitive has no unset state, so calling this with false gives the same JSON as never
     * calling it.
     */
    public void setAnticipatoryPaymentFlag(boolean anticipatoryPaymentFlag) {
        this.anticipatoryPaymentFlag = anticipatoryPaymentFlag;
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

    public void setDepositPayeeCurrencyCode(String depositPayeeCurrencyCode) {
        this.depositPayeeCurrencyCode = depositPayeeCurrencyCode;
    }

    public void setEndToEndId(String endToEndId) {
        this.endToEndId = endToEndId;
    }

    public void setFutureDatedTransaction(FutureDatedTransaction futureDatedTransaction) {
        this.futureDatedTransaction = futureDatedTransaction;
    }

    public void setIncomeCode(String incomeCode) {
        this.incomeCode = incomeCode;
    }

    public void setPaymentPriority(String paymentPriority) {
        this.paymentPriority = paymentPriority;
    }

    public void setPaymentScheduleType(String paymentScheduleType) {
        this.paymentScheduleType = paymentScheduleType;
    }

    public void setSourceAccountId(String sourceAccountId) {
        this.sourceAccountId = sourceAccountId;
    }

    public void setStandingInstruction(StandingInstruction standingInstruction) {
        this.standingInstruction = standingInstruction;
    }

    /**
     * Passing null returns the flag to its omitted state rather than sending false.
     */
    public void setTransactionLimitOverriddenFlag(Boolean transactionLimitOverriddenFlag) {
        this.transactionLimitOverriddenFlag = transactionLimitOverriddenFlag;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setChargeBearer(String chargeBearer) {
        this.chargeBearer = chargeBearer;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public void setPayeeValidationId(String payeeValidationId) {
        this.payeeValidationId = payeeValidationId;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTransferPurpose(String transferPurpose) {
        this.transferPurpose = transferPurpose;
    }

    public void setTransferPurposeCode(String transferPurposeCode) {
        this.transferPurposeCode = transferPurposeCode;
    }

    public void setTransferSubPurpose(String transferSubPurpose) {
        this.transferSubPurpose = transferSubPurpose;
    }

    public void setTransferCurrencyIndicator(String transferCurrencyIndicator) {
        this.transferCurrencyIndicator = transferCurrencyIndicator;
    }

    public void setUniquePaymentId(String uniquePaymentId) {
        this.uniquePaymentId = uniquePaymentId;
    }

    public void setUtilityBillPaymentIndicator(String utilityBillPaymentIndicator) {
        this.utilityBillPaymentIndicator = utilityBillPaymentIndicator;
    }
}
