/*
 * Maps the JSON reply of a card payment source-account eligibility call onto nested Gson models.
 * The top-level object holds one SourceAccountEligibility, which lists the cards, drawee accounts,
 * external bank cards and personal accounts. Cards and external bank cards do not embed their
 * source accounts; they carry id objects that hold only a draweeId or accountId, the same fields
 * the drawee and personal entries expose, so a caller pairs them by comparing those strings. Keys
 * absent from the JSON leave lists and strings null and doubles at 0.0.
 */
package com.renvetro.mobile.payment.pay.dradelin.data.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardSourceAccountResponse extends BaseResponse {

    /**
     * Filled from the key CardPaymentsSrcAcctEligibilityResponse; if that key is missing, the
     * whole block and therefore getEligibilityResponse are null.
     */
    @Expose
    @SerializedName("CardPaymentsSrcAcctEligibilityResponse")
    private SourceAccountEligibility cardpaymentssrcaccteligibilityresponse;

    public SourceAccountEligibility getEligibilityResponse() {
        return cardpaymentssrcaccteligibilityresponse;
    }

    /**
     * Groups the four lists from the reply. Each getter returns the parsed list itself, which may
     * be null when its key was absent, or empty.
     */
    public static class SourceAccountEligibility {

        @Expose
        @SerializedName("cardDetails")
        private List<CardDetails> carddetails;

        @Expose
        @SerializedName("draweeSourceAccounts")
        private List<DraweeSourceAccount> draweesourceaccounts;

        @Expose
        @SerializedName("externalBankCardDetails")
        private List<ExternalBankCardDetails> externalbankcarddetails;

        @Expose
        @SerializedName("personalSourceAccounts")
        private List<PersonalSourceAccount> personalsourceaccounts;

        public List<CardDetails> getCardDetails() {
            return carddetails;
        }

        public List<DraweeSourceAccount> getDraweeSourceAccounts() {
            return draweesourceaccounts;
        }

        public List<ExternalBankCardDetails> getExternalBankCardDetails() {
            return externalbankcarddetails;
        }

        public List<PersonalSourceAccount> getPersonalSourceAccounts() {
            return personalsourceaccounts;
        }
    }

    /**
     * One card that can receive a payment. Amounts are plain doubles parsed from JSON numbers, so
     * a missing amount reads as 0.0 and cannot be told apart from a real zero. Dates stay as the
     * strings the service sent.
     */
    public static class CardDetails {

        @Expose
        @SerializedName("accountId")
        private String accountid;

        @Expose
        @SerializedName("currencyCode")
        private String currencycode;

        @Expose
        @SerializedName("displayAccountNumber")
        private String displayaccountnumber;

        /**
         * Holds only ids; the full drawee records are in
         * SourceAccountEligibility.getDraweeSourceAccounts and are paired by equal draweeId
         * strings.
         */
        @Expose
        @SerializedName("draweeSourceAccountIds")
        private List<DraweeSourceAccountId> draweesourceaccountids;

        /**
         * Kept as the raw string from the service; nothing in this class parses or compares block
         * codes.
         */
        @Expose
        @SerializedName("highestBlockCode")
        private String highestBlockCode;

        @Expose
        @SerializedName("lastStatementBalance")
        private double laststatementbalance;

        @Expose
        @SerializedName("lastStatementDate")
        private String laststatementdate;

        @Expose
        @SerializedName("minimumDueAmount")
        private double minimumdueamount;

        @Expose
        @SerializedName("outstandingBalance")
        private double outstandingbalance;

        @Expose
        @SerializedName("paymentDueDate")
        private String paymentduedate;

        /**
         * Same pattern as the drawee ids, paired on accountId against getPersonalSourceAccounts.
         */
        @Expose
        @SerializedName("personalSourceAccountIds")
        private List<PersonalSourceAccountId> personalsourceaccountids;

        @Expose
        @SerializedName("productName")
        private String productname;

        public String getAccountId() {
            return accountid;
        }

        public String getCurrencyCode() {
            return currencycode;
        }

        public String getDisplayAccountNumber() {
            return displayaccountnumber;
        }

        public List<DraweeSourceAccountId> getDraweeSourceAccountIds() {
            return draweesourceaccountids;
        }

        public String getHighestBlockCode() {
            return highestBlockCode;
        }

        public double getLastStatementBalance() {
            return laststatementbalance;
        }

        public double getMinimumDueAmount() {
            return minimumdueamount;
        }

        public double getOutstandingBalance() {
            return outstandingbalance;
        }

        public String getPaymentDueDate() {
            return paymentduedate;
        }

        public List<PersonalSourceAccountId> getPersonalSourceAccountIds() {
            return personalsourceaccountids;
        }

        public String getProductName() {
            return productname;
        }

        /**
         * Overwrites the value parsed from productName, so later getProductName calls return the
         * new string; only this in-memory object changes.
         */
        public void setProductName(String name) {
            this.productname = name;
        }
    }

    /**
     * A drawee account offered as a payment source. Its bank name sits one level deeper, in
     * BankDetails2 under bankDetails, so getBankDetails can be null even when the account itself
     * is present.
     */
    public static class DraweeSourceAccount {

        @Expose
        @SerializedName("accountNickName")
        private String accountnickname;

        @Expose
        @SerializedName("bankDetails")
        private BankDetails2 bankdetails;

        @Expose
        @SerializedName("currencyCode")
        private String currencycode;

        @Expose
        @SerializedName("displayAccountNumber")
        private String displayaccountnumber;

        /**
         * The string that DraweeSourceAccountId entries on a card are compared against.
         */
        @Expose
        @SerializedName("draweeId")
        private String draweeid;

        public String getAccountNickName() {
            return accountnickname;
        }

        public BankDetails2 getBankDetails() {
            return bankdetails;
        }

        public String getCurrencyCode() {
            return currencycode;
        }

        public String getDisplayAccountNumber() {
            return displayaccountnumber;
        }

        public String getDraweeId() {
            return draweeid;
        }
    }

    /**
     * A card held at another bank, identified by payeeId and payee names, with its own list of
     * personal account ids it can be paid from.
     */
    public static class ExternalBankCardDetails {

        @Expose
        @SerializedName("accountNumber")
        private String accountnumber;

        @Expose
        @SerializedName("bankName")
        private String bankname;

        @Expose
        @SerializedName("currencyCode")
        private String currencycode;

        @Expose
        @SerializedName("payeeId")
        private String payeeid;

        @Expose
        @SerializedName("payeeName")
        private String payeename;

        @Expose
        @SerializedName("payeeNickName")
        private String payeenickname;

        @Expose
        @SerializedName("paymentMethod")
        private String paymentmethod;

        /**
         * Same id-only references as on CardDetails, resolved against the personal account list.
         */
        @Expose
        @SerializedName("personalSourceAccountIds")
        private List<PersonalSourceAccountId> personalsourceaccountids;

        public String getAccountNumber() {
            return accountnumber;
        }

        public String getBankName() {
            return bankname;
        }

        public String getCurrencyCode() {
            return currencycode;
        }

        public String getPayeeId() {
            return payeeid;
        }

        public String getPayeeName() {
            return payeename;
        }

        public String getPayeeNickName() {
            return payeenickname;
        }

        public List<PersonalSourceAccountId> getPersonalSourceAccountIds() {
            return personalsourceaccountids;
        }
    }

    /**
     * A personal account that can fund a payment. availableCredit and availableBalance come from
     * separate JSON keys, and either one stays 0.0 when its key is absent.
     */
    public static class PersonalSourceAccount {

        @Expose
        @SerializedName("accountGroup")
        private String accountgroup;

        @Expose
        @SerializedName("accountId")
        private String accountid;

        /**
         * The JSON key is accountNickname with a lower-case n, unlike accountNickName on
         * DraweeSourceAccount, but the getter is still getAccountNickName.
         */
        @Expose
        @SerializedName("accountNickname")
        private String accountnickname;

        @Expose
        @SerializedName("availableCredit")
        private double availableCredit;

        @Expose
        @SerializedName("availableBalance")
        private double availablebalance;

        @Expose
        @SerializedName("currencyCode")
        private String currencycode;

        @Expose
        @SerializedName("displayAccountNumber")
        private String displayaccountnumber;

        @Expose
        @SerializedName("nextPaymentAmount")
        private double nextpaymentamount;

        @Expose
        @SerializedName("productName")
        private String productname;

        /**
         * accountGroup and subAccountGroup are kept as raw strings; nothing here interprets them.
         */
        @Expose
        @SerializedName("subAccountGroup")
        private String subAccountGroup;

        public String getAccountGroup() {
            return accountgroup;
        }

        public String getAccountId() {
            return accountid;
        }

        public double getAvailableCredit() {
            return availableCredit;
        }

        public double getAvailableBalance() {
            return availablebalance;
        }

        public String getCurrencyCode() {
            return currencycode;
        }

        public String getDisplayAccountNumber() {
            return displayaccountnumber;
        }

        public String getProductName() {
            return productname;
        }

        public String getSubAccountGroup() {
            return subAccountGroup;
        }

        public String getAccountNickName() {
            return accountnickname;
        }

        /**
         * Same in-memory override as CardDetails.setProductName.
         */
        public void setProductName(String name) {
            this.productname = name;
        }
    }

    /**
     * Wraps the single bankName field nested under bankDetails in a drawee account.
     */
    public static class BankDetails2 {

        @Expose
        @SerializedName("bankName")
        private String bankname;

        public String getBankName() {
            return bankname;
        }
    }

    /**
     * An id-only reference from a card to a DraweeSourceAccount.
     */
    public static class DraweeSourceAccountId {

        @Expose
        @SerializedName("draweeId")
        private String draweeid;

        public String getDraweeId() {
            return draweeid;
        }
    }

    /**
     * An id-only reference from a card or external bank card to a PersonalSourceAccount.
     */
    public static class PersonalSourceAccountId {

        @Expose
        @SerializedName("accountId")
        private String accountid;

        public String getAccountId() {
            return accountid;
        }
    }
}
