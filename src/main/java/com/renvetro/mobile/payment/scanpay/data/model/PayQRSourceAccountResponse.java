/*
 * Gson model for the list of accounts that can fund a QR payment, built on AccountDetails2. It
 * holds a nextStartIndex string and a list of SourceAccount2 entries. Each entry maps one
 * account's group, nickname, identifiers, currency codes and balance figures from the JSON keys
 * named in its annotations.
 */
package com.renvetro.mobile.payment.scanpay.data.model;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayQRSourceAccountResponse extends AccountDetails2 {

    /**
     * Kept as the raw string the server sends, not parsed into a number.
     */
    @Expose
    @SerializedName("nextStartIndex")
    private String nextStartIndex;

    /**
     * Gson leaves this null, not empty, when the sourceAccounts key is missing, so code that
     * iterates getSourceAccounts must check for null first.
     */
    @Expose
    @SerializedName("sourceAccounts")
    private List<SourceAccount2> sourceAccounts;

    public List<SourceAccount2> getSourceAccounts() { return sourceAccounts; }

    /**
     * Static nested class, so Gson can create it without an enclosing response instance.
     */
    public static class SourceAccount2 {
        @Expose
        @SerializedName("accountGroup")
        private String accountGroup;

        @Expose
        @SerializedName("accountNickName")
        private String accountNickName;

        /**
         * The double amounts fall back to 0.0 when their key is absent, so a missing balance reads
         * the same as a real zero balance.
         */
        @Expose
        @SerializedName("availableBalance")
        private double availableBalance;

        @Expose
        @SerializedName("currentBalance")
        private double currentBalance;

        @Expose
        @SerializedName("availableCredit")
        private double availableCredit;

        @Expose
        @SerializedName("displaySourceAccountNumber")
        private String displaySourceAccountNumber;

        @Expose
        @SerializedName("localCurrencyAvailableBalance")
        private double localCurrencyAvailableBalance;

        @Expose
        @SerializedName("localCurrencyCode")
        private String localCurrencyCode;

        @Expose
        @SerializedName("nextPaymentAmount")
        private double nextPaymentAmount;

        @Expose
        @SerializedName("productName")
        private String productName;

        @Expose
        @SerializedName("residencyStatus")
        private String residencyStatus;

        @Expose
        @SerializedName("relationshipType")
        private String relationshipType;

        @SerializedName("paymentType")
        private String paymentType;

        @Expose
        @SerializedName("sourceAccountId")
        private String sourceAccountId;

        @Expose
        @SerializedName("subAccountGroup")
        private String subAccountGroup;

        @Expose
        @SerializedName("sourceAccountCurrencyCode")
        private String sourceAccountCurrencyCode;

        public String getAccountGroup() {
            return accountGroup;
        }

        public double getAvailableBalance() {
            return availableBalance;
        }

        public double getAvailableCredit() {
            return availableCredit;
        }

        public String getDisplaySourceAccountNumber() {
            return displaySourceAccountNumber;
        }

        public String getLocalCurrencyCode() {
            return localCurrencyCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getSourceAccountId() {
            return sourceAccountId;
        }

        public String getSubAccountGroup() {
            return subAccountGroup;
        }
    }
}
