/*
 * Describes the body for adding a payee, with one JSON slot for each payee kind: bill payment,
 * global transfer, cross-border wire, external domestic and internal domestic. Every slot is
 * optional in this class. Unset slots stay null, and a default Gson drops them. Each payee type
 * extends PayeeDetails, and the cross-border type extends the global-transfer type. Serialization
 * therefore walks up the class hierarchy and writes the inherited fields next to the ones declared
 * here.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayeeRequest extends ApiRequest {

    @SerializedName("billPaymentPayee")
    @Expose
    private BillPaymentPayee billPaymentPayee;
    @SerializedName("citiGlobalTransferPayee")
    @Expose
    private CitiGlobalTransferPayee citiGlobalTransferPayee;
    @SerializedName("crossBorderWireTransferPayee")
    @Expose
    private CrossBorderWirePayee crossBorderWireTransferPayee;
    @SerializedName("externalDomesticPayee")
    @Expose
    private ExternalDomesticPayee externalDomesticPayee;
    @SerializedName("internalDomesticPayee")
    @Expose
    private InternalDomesticPayee internalDomesticPayee;

    /**
     * Uses the three-argument ApiRequest constructor, without the extra request object that
     * AdhocPaymentRequest passes. All five payee slots start null.
     */
    public PayeeRequest(String clientid, String deviceid, String sessionid) {
        super(clientid, deviceid, sessionid);
    }

    public void setBillPaymentPayee(BillPaymentPayee billPaymentPayee) {
        this.billPaymentPayee = billPaymentPayee;
    }

    public void setCitiGlobalTransferPayee(CitiGlobalTransferPayee citiGlobalTransferPayee) {
        this.citiGlobalTransferPayee = citiGlobalTransferPayee;
    }

    public void setCrossBorderWireTransferPayee(CrossBorderWirePayee crossBorderWireTransferPayee) {
        this.crossBorderWireTransferPayee = crossBorderWireTransferPayee;
    }

    public void setExternalDomesticPayee(ExternalDomesticPayee externalDomesticPayee) {
        this.externalDomesticPayee = externalDomesticPayee;
    }

    public void setInternalDomesticPayee(InternalDomesticPayee internalDomesticPayee) {
        this.internalDomesticPayee = internalDomesticPayee;
    }

    /**
     * Adds no fields, so its JSON holds exactly what PayeeDetails serializes.
     * ExternalDomesticPayee below does the same.
     */
    public static class InternalDomesticPayee extends PayeeDetails{}

    public static class ExternalDomesticPayee extends PayeeDetails{}

    /**
     * Adds a payee country code on top of PayeeDetails. It is also the base of
     * CrossBorderWirePayee, so any field added here also appears in cross-border payloads.
     */
    public static class CitiGlobalTransferPayee extends PayeeDetails{
        @SerializedName("payeeCountryCode")
        @Expose
        private String payeeCountryCode;

        public void setPayeeCountryCode(String payeeCountryCode) {
            this.payeeCountryCode = payeeCountryCode;
        }
    }


    /**
     * Inherits payeeCountryCode and the PayeeDetails fields. Gson rejects a class whose hierarchy
     * declares two fields with the same JSON name, so new fields here must not reuse a key from
     * either parent.
     */
    public static class CrossBorderWirePayee extends CitiGlobalTransferPayee{

        @SerializedName("region")
        @Expose
        private String region;

        public void setRegion(String region) {
            this.region = region;
        }


        /**
         * These beneficiary fields mirror AdhocPaymentRequest.BeneficiaryDetails but sit flat in
         * the payee object rather than in a nested block. They are package-private and have
         * setters but no getters.
         */
        @SerializedName("beneficiaryNationality")
        @Expose
        String beneficiaryNationality;
        @SerializedName("beneficiaryTaxId")
        @Expose
        String beneficiaryTaxId;
        @SerializedName("beneficiaryType")
        @Expose
        String beneficiaryType;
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
         * Uses the same HybridAddress type as AdhocPaymentRequest.PayeeAccountDetails. The flag
         * below it is a primitive, so it is sent as false unless set.
         */
        @Expose
        @SerializedName("hybridAddress")
        private InternalPayeeDomesticPayeeAccountDetailsResponse.HybridAddress hybridAddress;
        @Expose
        @SerializedName("hybridAddressFlag")
        private boolean hybridAddressFlag;
        /**
         * Borrows AdhocPaymentRequest.PayeeBankAddress and writes it under payeeBankAddress, while
         * BeneficiaryDetails writes the same type under beneficiaryBankAddress.
         */
        @SerializedName("payeeBankAddress")
        @Expose
        AdhocPaymentRequest.PayeeBankAddress payeeBankAddress;

        @SerializedName("worldlinkBeneficiaryBankCode")
        String worldLinkBeneficiaryBankCode;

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

        public void setHybridAddress(InternalPayeeDomesticPayeeAccountDetailsResponse.HybridAddress hybridAddress) {
            this.hybridAddress = hybridAddress;
        }

        public void setHybridAddressFlag(boolean hybridAddressFlag) {
            this.hybridAddressFlag = hybridAddressFlag;
        }

        public void setLegalTaxId(String legalTaxId) {
            this.legalTaxId = legalTaxId;
        }

        public void setPayeeBankAddress(AdhocPaymentRequest.PayeeBankAddress payeeBankAddress) {
            this.payeeBankAddress = payeeBankAddress;
        }
    }

    /**
     * A bill payee: the merchant identity plus the bill references, sent as a JSON array.
     */
    public static class BillPaymentPayee extends PayeeDetails{

        @SerializedName("billTypeCode")
        @Expose
        private String billTypeCode;
        /**
         * A default Gson omits a null list but writes an empty list as an empty array. Each
         * element becomes an object with a single billReferenceNumber key.
         */
        @SerializedName("merchantInformation")
        @Expose
        private List<BillReference> merchantInformation;
        @SerializedName("merchantName")
        @Expose
        private String merchantName;
        @SerializedName("merchantNameLocal")
        @Expose
        private String merchantNameLocal;
        @SerializedName("merchantNumber")
        @Expose
        private String merchantNumber;

        public void setBillTypeCode(String billTypeCode) {
            this.billTypeCode = billTypeCode;
        }

        public void setMerchantInformation(List<BillReference> merchantInformation) {
            this.merchantInformation = merchantInformation;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setMerchantNameLocal(String merchantNameLocal) {
            this.merchantNameLocal = merchantNameLocal;
        }

        public void setMerchantNumber(String merchantNumber) {
            this.merchantNumber = merchantNumber;
        }
    }

    /**
     * Wraps one reference string, so each list entry serializes as an object rather than a bare
     * string.
     */
    public static class BillReference{
        @SerializedName("billReferenceNumber")
        @Expose
        private String billReferenceNumber;

        public void setBillReferenceNumber(String billReferenceNumber) {
            this.billReferenceNumber = billReferenceNumber;
        }
    }

}
