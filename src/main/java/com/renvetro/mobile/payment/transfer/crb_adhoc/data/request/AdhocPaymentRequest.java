/*
 * Holds the payload for an ad hoc payment as a flat set of transaction fields plus nested objects
 * for the payee account, its address and bank, and extra beneficiary details. Gson writes each
 * field under its @SerializedName key. No constructor fills the nested objects, so callers build
 * them from the inside out: a PayeeBankAddress goes into PayeeBankDetails, and that and a
 * PayeeAddress go into PayeeAccountDetails. The result is then attached with
 * setPayeeAccountDetail. The getters let code read back the amount, currencies, payee details,
 * clearing code and some beneficiary values from a built request.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FutureDatedTransaction;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.StandingInstruction;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdhocPaymentRequest extends ApiRequest {
    /**
     * This is a Boolean object rather than a primitive. Left unset it stays null, which a default
     * Gson omits, while an explicit true or false is always written.
     */
    @SerializedName("transactionLimitOverriddenFlag")
    @Expose
    private Boolean transactionLimitOverriddenFlag;
    @SerializedName("paymentScheduleType")
    @Expose
    private String paymentScheduleType;
    @SerializedName("transferCurrencyIndicator")
    @Expose
    private String transferCurrencyIndicator;
    @SerializedName("fxDealReferenceNumber")
    @Expose
    private String fxDealReferenceNumber;
    @SerializedName("transactionCurrencyCode")
    @Expose
    private String transactionCurrencyCode;
    @SerializedName("sourceAccountId")
    @Expose
    private String sourceAccountId;
    /**
     * This is a primitive double, so it defaults to 0.0 and is written even if
     * setTransactionAmount is never called.
     */
    @SerializedName("transactionAmount")
    @Expose
    private double transactionAmount;
    /**
     * The schedule objects come from the p2p request package. futureDatedTransaction,
     * standingInstruction and paymentScheduleType are set independently, and nothing in this class
     * checks that they agree.
     */
    @SerializedName("futureDatedTransaction")
    @Expose
    private FutureDatedTransaction futureDatedTransaction;
    /**
     * The JSON key is payeeAccountDetails, plural, while the Java field and its accessors use the
     * singular payeeAccountDetail.
     */
    @SerializedName("payeeAccountDetails")
    @Expose
    private PayeeAccountDetails payeeAccountDetail;
    @SerializedName("transferPurpose")
    @Expose
    private String transferPurpose;
    @SerializedName("transferSubPurpose")
    @Expose
    private String transferSubPurpose;
    @SerializedName("chargeBearer")
    @Expose
    private String chargeBearer;
    @SerializedName("standingInstruction")
    @Expose
    private StandingInstruction standingInstruction;
    @SerializedName("remarks")
    @Expose
    private String remarks;

    /**
     * Written under the key worldlinkSpecificDetails. The Java name keeps its m prefix, and
     * setWorldlinkSpecificDetails takes the same BeneficiaryDetails object.
     */
    @SerializedName("worldlinkSpecificDetails")
    @Expose
    private BeneficiaryDetails mWorldlinkSpecificDetails;
    @SerializedName("beneficiaryResidencyStatus")
    private String beneficiaryResidencyStatus;
    @SerializedName("reasonOfPayment")
    private String reasonOfPayment;


    /**
     * Uses the four-argument ApiRequest constructor with an extra request object. Every payment
     * field stays null, false or 0.0 until its setter runs.
     */
    public AdhocPaymentRequest(String clientid, String deviceid, String sessionid, Object request) {
        super(clientid, deviceid, sessionid, request);
    }

    /**
     * Returns null if setPayeeAccountDetail was never called, so a caller chaining into
     * getPayeeBankDetails must check for null first.
     */
    public PayeeAccountDetails getPayeeAccountDetail() {
        return payeeAccountDetail;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public void setBeneficiaryResidencyStatus(String beneficiaryResidencyStatus) {
        this.beneficiaryResidencyStatus = beneficiaryResidencyStatus;
    }

    public void setFutureDatedTransaction(FutureDatedTransaction futureDatedTransaction) {
        this.futureDatedTransaction = futureDatedTransaction;
    }

    public void setFxDealReferenceNumber(String fxDealReferenceNumber) {
        this.fxDealReferenceNumber = fxDealReferenceNumber;
    }

    /**
     * Stores the reference, not a copy, so changes made to the same PayeeAccountDetails object
     * later are still serialized with this request.
     */
    public void setPayeeAccountDetail(PayeeAccountDetails payeeAccountDetail) {
        this.payeeAccountDetail = payeeAccountDetail;
    }

    public void setReasonOfPayment(String reasonOfPayment) {
        this.reasonOfPayment = reasonOfPayment;
    }

    public String getTransactionCurrencyCode() {
        return transactionCurrencyCode;
    }

    public String getTransferCurrencyIndicator() {
        return transferCurrencyIndicator;
    }

    public void setStandingInstruction(StandingInstruction standingInstruction) {
        this.standingInstruction = standingInstruction;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionLimitOverriddenFlag(Boolean transactionLimitOverriddenFlag) {
        this.transactionLimitOverriddenFlag = transactionLimitOverriddenFlag;
    }

    public void setTransferSubPurpose(String transferSubPurpose) {
        this.transferSubPurpose = transferSubPurpose;
    }

    public void setWorldlinkSpecificDetails(BeneficiaryDetails mWorldlinkSpecificDetails) {
        this.mWorldlinkSpecificDetails = mWorldlinkSpecificDetails;
    }

    public void setChargeBearer(String chargeBearer) {
            this.chargeBearer = chargeBearer;

    }

    public void setPaymentScheduleType(String paymentScheduleType) {
        this.paymentScheduleType = paymentScheduleType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSourceAccountId(String sourceAccountId) {
        this.sourceAccountId = sourceAccountId;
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
    /**
     * The nested payee account block. It is static, so it can be built without an enclosing
     * AdhocPaymentRequest and attached afterwards.
     */
    public static class PayeeAccountDetails{
        /**
         * The primitive flags in this class default to false and are always written. An unset flag
         * is therefore sent as false rather than omitted.
         */
        @SerializedName("accountIbanFlag")
        @Expose
        private boolean accountIbanFlag;
        @SerializedName("anticipatoryPayeeId")
        @Expose
        private String anticipatoryPayeeId;
        @SerializedName("hybridAddressFlag")
        @Expose
        private boolean hybridAddressFlag;
        @SerializedName("payeeAccountNumber")
        @Expose
        private String payeeAccountNumber;
        @SerializedName("payeeEnrollmentFlag")
        @Expose
        private boolean payeeEnrollmentFlag;
        @SerializedName("payeeName")
        @Expose
        private String payeeName;
        @SerializedName("payeeNickName")
        @Expose
        private String payeeNickName;
        /**
         * The field has the same name as its type. Java tells them apart by context, so the
         * declared type still means the nested PayeeAddress class, and the getter and setter use
         * this field.
         */
        @SerializedName("payeeAddress")
        @Expose
        private PayeeAddress PayeeAddress;
        /**
         * Reuses the HybridAddress type from the p2p request package. hybridAddressFlag has its
         * own setter and is not derived from whether this object is set.
         */
        @SerializedName("hybridAddress")
        @Expose
        private InternalPayeeDomesticPayeeAccountDetailsResponse.HybridAddress hybridAddress;
        /**
         * The structured bank block. Callers read its clearing code and bank address back through
         * getPayeeBankDetails.
         */
        @SerializedName("payeeBankDetails")
        @Expose
        private PayeeBankDetails payeeBankDetails;
        @SerializedName("bankDetails")
        @Expose
        private String bankDetails;

        public PayeeBankDetails getPayeeBankDetails() {
            return payeeBankDetails;
        }

        public void setAccountIbanFlag(boolean accountIbanFlag) {
            this.accountIbanFlag = accountIbanFlag;
        }

        public void setAnticipatoryPayeeId(String anticipatoryPayeeId) {
            this.anticipatoryPayeeId = anticipatoryPayeeId;
        }

        public void setHybridAddress(InternalPayeeDomesticPayeeAccountDetailsResponse.HybridAddress hybridAddress) {
            this.hybridAddress = hybridAddress;
        }

        public void setHybridAddressFlag(boolean hybridAddressFlag) {
            this.hybridAddressFlag = hybridAddressFlag;
        }

        public void setPayeeAccountNumber(String payeeAccountNumber) {
            this.payeeAccountNumber = payeeAccountNumber;
        }

        public void setPayeeAddress(PayeeAddress PayeeAddress) {
            this.PayeeAddress = PayeeAddress;
        }

        public PayeeAddress getPayeeAddress() {
            return PayeeAddress;
        }

        public void setPayeeBankDetails(PayeeBankDetails payeeBankDetails) {

            this.payeeBankDetails = payeeBankDetails;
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
    }

    /**
     * Holds up to five free-text address lines for the payee. Each line left unset stays null and
     * is dropped from the JSON by a default Gson.
     */
    public static class PayeeAddress{
        @SerializedName("addressLine1")
        @Expose
        private String addressLine1;
        @SerializedName("addressLine2")
        @Expose
        private String addressLine2;
        @SerializedName("addressLine3")
        @Expose
        private String addressLine3;
        @SerializedName("addressLine4")
        @Expose
        private String addressLine4;
        @SerializedName("addressLine5")
        @Expose
        private String addressLine5;

        public void setAddressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
        }

        public String getAddressLine1() {
            return addressLine1;
        }

        public void setAddressLine2(String addressLine2) {
            this.addressLine2 = addressLine2;
        }

        public void setAddressLine3(String addressLine3) {
            this.addressLine3 = addressLine3;
        }

        public void setAddressLine4(String addressLine4) {
            this.addressLine4 = addressLine4;
        }

        public void setAddressLine5(String addressLine5) {
            this.addressLine5 = addressLine5;
        }
    }
    /**
     * Bank routing details for the payee. Each code is an independent string with no checks here,
     * so the caller decides which routing, clearing, global or branch codes to fill.
     */
    public static class PayeeBankDetails{
        @SerializedName("bankRoutingMethod")
        @Expose
        private String bankRoutingMethod;
        @SerializedName("citiBankCode")
        @Expose
        private String citiBankCode;
        @SerializedName("clearingCode")
        @Expose
        private String clearingCode;
        @SerializedName("countryBankBranchIdentifier")
        @Expose
        private String countryBankBranchIdentifier;
        @SerializedName("globalBankCode")
        @Expose
        private String globalBankCode;
        /**
         * Written as its own nested JSON object under payeeBankAddress. BeneficiaryDetails writes
         * the same type under a different key.
         */
        @SerializedName("payeeBankAddress")
        @Expose
        private PayeeBankAddress payeeBankAddress;
        @SerializedName("payeeBankName")
        @Expose
        private String payeeBankName;

        /**
         * Read back together with getPayeeBankAddress. The other codes in this class can only be
         * set through setters.
         */
        public String getClearingCode() {
            return clearingCode;
        }

        public PayeeBankAddress getPayeeBankAddress() {
            return payeeBankAddress;
        }

        public void setBankRoutingMethod(String bankRoutingMethod) {
            this.bankRoutingMethod = bankRoutingMethod;
        }

        public void setCitiBankCode(String citiBankCode) {
            this.citiBankCode = citiBankCode;
        }

        public void setClearingCode(String clearingCode) {

            this.clearingCode = clearingCode;
        }

        public void setCountryBankBranchIdentifier(String countryBankBranchIdentifier) {
            this.countryBankBranchIdentifier = countryBankBranchIdentifier;
        }

        public void setGlobalBankCode(String globalBankCode) {
            this.globalBankCode = globalBankCode;
        }

        public void setPayeeBankAddress(PayeeBankAddress payeeBankAddress) {
            this.payeeBankAddress = payeeBankAddress;
        }

        public void setPayeeBankName(String payeeBankName) {
            this.payeeBankName = payeeBankName;
        }
    }
    /**
     * A bank address with address lines and a country code. It is also used by BeneficiaryDetails
     * below and by the cross-border payee in PayeeRequest.
     */
    public static class PayeeBankAddress{
        @SerializedName("addressLine1")
        @Expose
        private String addressLine1;
        @SerializedName("addressLine2")
        @Expose
        private String addressLine2;
        @SerializedName("addressLine3")
        @Expose
        private String addressLine3;
        @SerializedName("addressLine4")
        @Expose
        private String addressLine4;
        @SerializedName("countryCode")
        @Expose
        private String countryCode;

        public String getAddressLine1() {
            return addressLine1;
        }

        public void setAddressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
        }

        public void setAddressLine2(String addressLine2) {

            this.addressLine2 = addressLine2;
        }

        public void setAddressLine4(String addressLine4) {
            this.addressLine4 = addressLine4;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }
    }
    /**
     * Extra beneficiary fields sent under worldlinkSpecificDetails. The fields are
     * package-private, so code in this package can read or set them directly without the
     * accessors.
     */
    public static class BeneficiaryDetails{
        @SerializedName("beneficiaryNationality")
        @Expose
        String beneficiaryNationality;
        @SerializedName("beneficiaryTaxId")
        @Expose
        String beneficiaryTaxId;
        @SerializedName("beneficiaryType")
        @Expose
        String beneficiaryType;
        /**
         * The only primitive in this class, so it defaults to false and is always written. The
         * string and address fields are omitted when null under a default Gson.
         */
        @SerializedName("beneficiaryResidentFlag")
        @Expose
        boolean beneficiaryResidentFlag;
        @SerializedName("beneficiaryPhoneNumber")
        @Expose
        String beneficiaryPhoneNumber;
        @SerializedName("beneficiaryDateOfBirth")
        @Expose
        String beneficiaryDateOfBirth;
        @SerializedName("beneficiaryNationalIdNumber")
        @Expose
        String beneficiaryNationalIdNumber;
        @SerializedName("beneficiaryNationalIdType")
        @Expose
        String beneficiaryNationalIdType;
        @SerializedName("beneficiaryVoCode")
        @Expose
        String beneficiaryVoCode;
        @SerializedName("beneficiaryAccountType")
        @Expose
        String beneficiaryAccountType;
        @SerializedName("transferPurposeCode")
        @Expose
        String transferPurposeCode;
        @SerializedName("purposeCode")
        @Expose
        String purposeCode;
        @SerializedName("legalTaxId")
        @Expose
        String legalTaxId;
        @SerializedName("transactionCategory")
        @Expose
        String transactionCategory;
        @SerializedName("fiscalCode")
        @Expose
        String fiscalCode;

        /**
         * The field has the same name as its type and is written under beneficiaryBankAddress, not
         * under payeeBankAddress as in PayeeBankDetails.
         */
        @SerializedName("beneficiaryBankAddress")
        @Expose
        PayeeBankAddress PayeeBankAddress;

        @SerializedName("worldlinkBeneficiaryBankCode")
        String worldLinkBeneficiaryBankCode;


        /**
         * Getters exist for the account type, fiscal code, bank address and both purpose codes.
         * These are the BeneficiaryDetails values that code outside the package can read back.
         */
        public String getBeneficiaryAccountType() {
            return beneficiaryAccountType;
        }

        public String getFiscalCode() {
            return fiscalCode;
        }

        public PayeeBankAddress getPayeeBankAddress() {
            return PayeeBankAddress;
        }

        public String getPurposeCode() {
            return purposeCode;
        }

        public String getTransferPurposeCode() {
            return transferPurposeCode;
        }

        public void setBeneficiaryAccountType(String beneficiaryAccountType) {
            this.beneficiaryAccountType = beneficiaryAccountType;
        }

        public void setBeneficiaryDateOfBirth(String beneficiaryDateOfBirth) {
            this.beneficiaryDateOfBirth = beneficiaryDateOfBirth;
        }

        public void setBeneficiaryNationalIdNumber(String beneficiaryNationalIdNumber) {
            this.beneficiaryNationalIdNumber = beneficiaryNationalIdNumber;
        }

        public void setBeneficiaryNationalIdType(String beneficiaryNationalIdType) {
            this.beneficiaryNationalIdType = beneficiaryNationalIdType;
        }

        public void setBeneficiaryNationality(String beneficiaryNationality) {
            this.beneficiaryNationality = beneficiaryNationality;
        }

        public void setBeneficiaryPhoneNumber(String beneficiaryPhoneNumber) {
            this.beneficiaryPhoneNumber = beneficiaryPhoneNumber;
        }

        public void setBeneficiaryResidentFlag(boolean beneficiaryResidentFlag) {
            this.beneficiaryResidentFlag = beneficiaryResidentFlag;
        }

        public void setBeneficiaryTaxId(String beneficiaryTaxId) {
            this.beneficiaryTaxId = beneficiaryTaxId;
        }

        public void setBeneficiaryType(String beneficiaryType) {
            this.beneficiaryType = beneficiaryType;
        }

        public void setBeneficiaryVoCode(String beneficiaryVoCode) {
            this.beneficiaryVoCode = beneficiaryVoCode;
        }

        public void setFiscalCode(String fiscalCode) {
            this.fiscalCode = fiscalCode;
        }

        public void setLegalTaxId(String legalTaxId) {
            this.legalTaxId = legalTaxId;
        }

        /**
         * The assignment needs no this. prefix because the parameter differs in case from the
         * field PayeeBankAddress, so the bare name already refers to the field.
         */
        public void setPayeeBankAddress(PayeeBankAddress payeeBankAddress) {
            PayeeBankAddress = payeeBankAddress;
        }

        public void setPurposeCode(String purposeCode) {
            this.purposeCode = purposeCode;
        }

        public void setTransactionCategory(String transactionCategory) {
            this.transactionCategory = transactionCategory;
        }

        public void setTransferPurposeCode(String transferPurposeCode) {
            this.transferPurposeCode = transferPurposeCode;
        }

        public void setWorldLinkBeneficiaryBankCode(String worldLinkBeneficiaryBankCode) {
            this.worldLinkBeneficiaryBankCode = worldLinkBeneficiaryBankCode;
        }

    }


}
