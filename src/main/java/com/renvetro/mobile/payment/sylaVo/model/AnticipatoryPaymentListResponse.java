/*
 * Maps the JSON reply of the past-payment list call onto nested Gson models: a list of
 * AnticipatoryPayment entries, each with a destination PayeeDetails and a source
 * SourceAccountDetails2. PayeeDetails in turn holds bank, address and IBAN parts. Gson fills the
 * private fields by reflection through their @SerializedName keys, and callers read them through
 * getters, several of which are second names for the same field. Absent keys leave objects and
 * strings null, and primitive fields at 0.0 or false. Apart from setPaymentType, nothing in these
 * models changes them after parsing.
 */
package com.renvetro.mobile.payment.sylaVo.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level reply; the list is the only field it adds to what BaseResponse already parses.
 */
public class AnticipatoryPaymentListResponse extends BaseResponse {

    /**
     * Returns the parsed list as is: null when the key is missing from the JSON, with no
     * empty-list substitute here.
     */
    public List<AnticipatoryPayment> getAnticipatoryPaymentList() {
        return anticipatoryPaymentList;
    }

    @SerializedName("anticipatoryPaymentList")
    @Expose
    private List<AnticipatoryPayment> anticipatoryPaymentList ;


    /**
     * One past payment. getPayee, getAccount, getAmount and getCategory read the same fields as
     * getDestinationAccountDetails, getSourceAccountDetails, getLastTransactionAmount and
     * getPaymentCategory, so both names always agree.
     */
    public static class AnticipatoryPayment{
        @SerializedName("transferCurrencyIndicator")
        @Expose
        private String transferCurrencyIndicator;

        @SerializedName("paymentType")
        @Expose
        private String paymentType;

        /**
         * This is a primitive double, so a missing or null amount reads back as 0.0 and cannot be
         * told apart from a real zero.
         */
        @SerializedName("lastTransactionAmount")
        @Expose
        private double lastTransactionAmount;

        @SerializedName("paymentDueDate")
        @Expose
        private String paymentDueDate;

        @SerializedName("paymentCategory")
        @Expose
        private String paymentCategory;

        @SerializedName("registrationName")
        @Expose
        private String registrationName;

        /**
         * This is a primitive boolean that becomes false when the key is absent; no getter in this
         * class reads it.
         */
        @SerializedName("sylaVoFlag")
        @Expose
        private boolean sylaVoFlag;

        @SerializedName("destinationAccountDetails")
        @Expose
        private PayeeDetails destinationAccountDetails;

        @SerializedName("remarks")
        @Expose
        private boolean remarks;

        @SerializedName("billTypeCode")
        private String billTypeCode;

        @SerializedName("sourceAccountDetails")
        @Expose
        private SourceAccountDetails2 sourceAccountDetails;

        public String getTransferCurrencyIndicator() {
            return transferCurrencyIndicator;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public double getLastTransactionAmount() {
            return lastTransactionAmount;
        }

        public String getPaymentDueDate() {
            return paymentDueDate;
        }

        public String getPaymentCategory() {
            return paymentCategory;
        }

        public String getRegistrationName() {
            return registrationName;
        }

        public PayeeDetails getDestinationAccountDetails() {
            return destinationAccountDetails;
        }

        public String getBillTypeCode() {
            return billTypeCode;
        }

        public SourceAccountDetails2 getSourceAccountDetails() {
            return sourceAccountDetails;
        }

        public PayeeDetails getPayee() {
            return destinationAccountDetails;
        }

        public SourceAccountDetails2 getAccount() {
            return sourceAccountDetails;
        }

        public double getAmount() {
            return lastTransactionAmount;
        }

        public String getCategory() {
            return paymentCategory;
        }

        /**
         * Uses the destination's anticipatoryPayeeId as the tracking id. It returns null instead
         * of throwing when an entry has no destinationAccountDetails.
         */
        public String getTrackingId() {
            return destinationAccountDetails != null ? destinationAccountDetails.getAnticipatoryPayeeId() : null;
        }

        /**
         * This is the only setter in these response models; it overwrites the parsed payment type
         * in place.
         */
        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }
    }
    /**
     * Destination payee of a payment. getName, getAccountNumber, getBank, getCurrency,
     * getNickname, getProxyType and getProxyId return payeeName, displayAccountNumber,
     * bankDetails, currencyCode, payeeNickName, proxyAccountIdType and proxyAccountId again.
     */
    public static class PayeeDetails{
        @SerializedName("bankDetails")
        @Expose
        private BankDetails2 bankDetails;

        @SerializedName("productName")
        @Expose
        private String productName;


        @SerializedName("currencyCode")
        @Expose
        private String currencyCode;

        @SerializedName("payeeAddress")
        @Expose
        private PayeeAddress payeeAddress;

        @SerializedName("proxyAccountIdType")
        @Expose
        private String proxyAccountIdType;

        @SerializedName("proxyAccountId")
        @Expose
        private String proxyAccountId;

        @SerializedName("payeeName")
        @Expose
        private String payeeName;

        @SerializedName("accountIndicator")
        @Expose
        private String accountIndicator;

        /**
         * This value feeds AnticipatoryPayment.getTrackingId.
         */
        @SerializedName("anticipatoryPayeeId")
        @Expose
        private String anticipatoryPayeeId;

        @SerializedName("accountGroup")
        @Expose
        private String accountGroup;

        @SerializedName("payeeNickName")
        @Expose
        private String payeeNickName;

        @SerializedName("payeeId")
        @Expose
        private String payeeId;

        @SerializedName("displayAccountNumber")
        @Expose
        private String displayAccountNumber;

        @SerializedName("accountId")
        @Expose
        private String accountId;

        @SerializedName("payeeCountryCode")
        @Expose
        private String payeeCountryCode;

        @SerializedName("paymentMethod")
        @Expose
        private String paymentMethod;

        @SerializedName("merchantNumber")
        @Expose
        private String merchantNumber;

        /**
         * This is the payee-level localBankName key. It is separate from the localBankName nested
         * inside bankDetails, so the two values can differ.
         */
        @SerializedName("localBankName")
        @Expose
        private String localBankName;

        @SerializedName("ibanDetails")
        @Expose
        private IbanDetails ibanDetails;

        public String getLocalBankName() {
            return localBankName;
        }

        public IbanDetails getIbanDetails() {
            return ibanDetails;
        }

        public BankDetails2 getBankDetails() {
            return bankDetails;
        }

        public String getMerchantNumber() {
            return merchantNumber;
        }

        public PayeeAddress getPayeeAddress() {
            return payeeAddress;
        }


        public String getPayeeName() {
            return payeeName;
        }


        public String getAnticipatoryPayeeId() {
            return anticipatoryPayeeId;
        }


        public String getPayeeId() {
            return payeeId;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getDisplayAccountNumber() {
            return displayAccountNumber;
        }

        public String getPayeeNickName() {
            return payeeNickName;
        }

        public String getProxyAccountId() {
            return proxyAccountId;
        }

        public String getProxyAccountIdType() {
            return proxyAccountIdType;
        }

        public String getPayeeCountryCode() {
            return payeeCountryCode;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        /**
         * getPayeeReference and getPayeeKey both return payeeId, so they match getPayeeId in every
         * case.
         */
        public String getPayeeReference() {
            return payeeId;
        }

        public String getPayeeKey() {
            return payeeId;
        }

        /**
         * The biller code is the merchantNumber field under another name.
         */
        public String getBillerCode() {
            return merchantNumber;
        }

        public String getName() {
            return payeeName;
        }

        public String getAccountNumber() {
            return displayAccountNumber;
        }

        public String getProxyType() {
            return proxyAccountIdType;
        }

        public String getProxyId() {
            return proxyAccountId;
        }

        public BankDetails2 getBank() {
            return bankDetails;
        }

        public String getCurrency() {
            return currencyCode;
        }

        public String getNickname() {
            return payeeNickName;
        }
    }

    /**
     * Only addressLine1 has a getter. The other lines and the country code are parsed but cannot
     * be read by other classes.
     */
    public static class PayeeAddress{
        @SerializedName("addressLine2")
        @Expose
        private String addressLine2;
        @SerializedName("addressLine1")
        @Expose
        private String addressLine1;
        @SerializedName("addressLine3")
        @Expose
        private String addressLine3;
        @SerializedName("payeeCountryCode")
        @Expose
        private String payeeCountryCode;

        public String getAddressLine1() {
            return addressLine1;
        }
    }

    /**
     * Source account a past payment was made from.
     */
    public static class SourceAccountDetails2{
        @SerializedName("accountId")
        @Expose
        private String accountId;

        @SerializedName("currencyCode")
        @Expose
        private String currencyCode;

        @SerializedName("accountGroup")
        @Expose
        private String accountGroup;

        @SerializedName("productName")
        @Expose
        private String productName;

        @SerializedName("accountIndicator")
        @Expose
        private String accountIndicator;

        @SerializedName("draweeName")
        @Expose
        private String draweeName;

        @SerializedName("displayAccountNumber")
        @Expose
        private String displayAccountNumber;


        public String getAccountId() {
            return accountId;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        /**
         * Unlike PayeeDetails.getAccountNumber, which returns the display number, this returns the
         * raw accountId; displayAccountNumber has no getter here.
         */
        public String getAccountNumber() {
            return accountId;
        }
    }
    public static class IbanDetails {
        @SerializedName("iban")
        @Expose
        private String iban;

        public String getIban() {
            return iban;
        }
    }

    /**
     * Bank part of PayeeDetails. getCode and getName return bankCode and bankName again, and the
     * parsed bankAddress has no getter.
     */
    public static class BankDetails2{
        @SerializedName("countryBankBranchIdentifier")
        @Expose
        private String countryBankBranchIdentifier;

        @SerializedName("bankAddress")
        @Expose
        private BankAddress bankAddress;

        @SerializedName("clearingCode")
        @Expose
        private String clearingCode;

        @SerializedName("bankName")
        @Expose
        private String bankName;

        @SerializedName("bankRoutingMethod")
        @Expose
        private String bankRoutingMethod;

        @SerializedName("bankCode")
        @Expose
        private String bankCode;

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankRoutingMethod() {
            return bankRoutingMethod;
        }

        public String getCountryBankBranchIdentifier() {
            return countryBankBranchIdentifier;
        }

        public String getClearingCode() {
            return clearingCode;
        }

        /**
         * This localBankName sits under bankDetails in the JSON, so it can differ from
         * PayeeDetails.localBankName.
         */
        @SerializedName("localBankName")
        @Expose
        private String localBankName;

        public String getLocalBankName() {
            return localBankName;
        }

        public String getCode() {
            return bankCode;
        }

        public String getName() {
            return bankName;
        }
    }
    /**
     * This class has no getters, so its parsed address lines cannot be read by other classes.
     */
    public static class BankAddress{
        @SerializedName("countryCode")
        @Expose
        private String countryCode;

        @SerializedName("addressLine1")
        @Expose
        private String addressLine1;
        @SerializedName("addressLine2")
        @Expose
        private String addressLine2;
        @SerializedName("addressLine3")
        @Expose
        private String addressLine3;
    }
}
