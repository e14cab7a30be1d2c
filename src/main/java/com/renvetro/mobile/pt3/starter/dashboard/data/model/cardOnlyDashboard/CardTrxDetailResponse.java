/*
 * Gson-mapped model of a card transaction-detail reply. The outer class adds nothing to
 * BaseResponse; it serves as the shared parent and namespace for the nested Details, Statement and
 * Transaction types that the single- and multi-card subclasses reuse. A Details entry groups one
 * account's statements and transactions with a start-index string. Each Transaction carries the
 * amounts, dates, status and reward fields of one line. Gson fills every field from the JSON key
 * named in its SerializedName. The Expose markers matter only when the Gson instance is built to
 * skip unexposed fields.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model.cardOnlyDashboard;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardTrxDetailResponse extends BaseResponse {
    /**
     * Per-account block holding the account id, its statement list and its transaction list; each
     * is left null when its key is absent from the JSON.
     */
    public static class Details {
        @SerializedName("accountId")
        @Expose
        private String accountId;
        @SerializedName("statements")
        @Expose
        private List<Statement> statements;
        @SerializedName("transactions")
        @Expose
        private List<Transaction> transactions;
        /**
         * Has no getter in this class, so only Gson or reflection ever reads or writes it.
         */
        @SerializedName("nextStartIndex")
        @Expose
        private String nextStartIndex;

        public String getAccountId() {
            return accountId;
        }


        public List<Statement> getStatements() {
            return statements;
        }

        public List<Transaction> getTransactions() {
            return transactions;
        }
    }

    /**
     * Statement reference pairing a date with an id; both stay raw strings, so any date parsing
     * happens in the caller.
     */
    public static class Statement {
        @SerializedName("statementDate")
        @Expose
        private String statementDate;
        @SerializedName("statementId")
        @Expose
        private String statementId;

        public String getStatementDate() {
            return statementDate;
        }

        public String getStatementId() {
            return statementId;
        }
    }

    /**
     * One transaction line with amounts in two shapes. transactionAmount and the redemption
     * figures are doubles that read as 0.0 when missing. The foreign amount, exchange rate and
     * running balance are strings that stay null when missing.
     */
    public static class Transaction {
        @SerializedName("foreignExchangeRate")
        @Expose
        private String foreignExchangeRate;
        @SerializedName("statementDate")
        @Expose
        private String statementDate;
        @SerializedName("foreignCurrencyCode")
        @Expose
        private String foreignCurrencyCode;
        @SerializedName("currencyCode")
        @Expose
        private String currencyCode;
        @SerializedName("transactionType")
        @Expose
        private String transactionType;
        @SerializedName("transactionReferenceId")
        @Expose
        private String transactionReferenceId;
        @SerializedName("foreignTransactionAmount")
        @Expose
        private String foreignTransactionAmount;
        @SerializedName("transactionStatus")
        @Expose
        private String transactionStatus;
        @SerializedName("transactionCode")
        @Expose
        private String transactionCode;
        @SerializedName("runningBalance")
        @Expose
        private String runningBalance;
        /**
         * The element type is Object, so Gson fills the list with its generic maps and lists
         * rather than a typed model.
         */
        @SerializedName("transactionDocumentList")
        @Expose
        private List<Object> transactionDocumentList = null;
        @SerializedName("transactionDate")
        @Expose
        private String transactionDate;
        @SerializedName("transactionAmount")
        @Expose
        private double transactionAmount;
        @SerializedName("transactionAuthorizationCode")
        @Expose
        private String transactionAuthorizationCode;
        @SerializedName("programConversionRate")
        @Expose
        private double programConversionRate;
        /**
         * The field name must match the server's JSON key letter for letter, as spelled here; a
         * missing flag reads as false.
         */
        @SerializedName("merchantEligibiltyFlag")
        @Expose
        private boolean merchantEligibiltyFlag;
        @SerializedName("transactionRedeemedIndicator")
        @Expose
        private String transactionRedeemedIndicator;
        @SerializedName("transactionDescription")
        @Expose
        private String transactionDescription;
        @SerializedName("transactionPostingDate")
        @Expose
        private String transactionPostingDate;
        @SerializedName("displayAccountNumber")
        @Expose
        private String displayAccountNumber;

        @SerializedName("requiredPointsToRedeem")
        @Expose
        private double requiredPointsToRedeem;
        @SerializedName("maximumRedemptionAmount")
        @Expose
        private double maximumRedemptionAmount;
        @SerializedName("minimumRedemptionAmount")
        @Expose
        private double minimumRedemptionAmount;
        @SerializedName("incrementalRedemptionAmount")
        @Expose
        private double incrementalRedemptionAmount;
        @SerializedName("redemptionEligibleFlag")
        @Expose
        private boolean redemptionEligibleFlag;
        @SerializedName("rewardCategoryCode")
        @Expose
        private String rewardCategoryCode;
        @SerializedName("merchantName")
        @Expose
        private String merchantName;
        @SerializedName("rewardsMerchantName")
        @Expose
        private String rewardsMerchantName;
        @SerializedName("checkSerialNumber")
        @Expose
        private String checkSerialNumber;

        @SerializedName("eligibleForEqualPaymentPlan")
        @Expose
        private String eligibleForEqualPaymentPlan;

        /**
         * Only eight fields have getters (date, amount, description, type, merchant name,
         * currency, posting date and status); nothing in this class reads the rest.
         */
        public String getTransactionDate() {
            return transactionDate;
        }

        public double getTransactionAmount() {
            return transactionAmount;
        }

        public String getTransactionDescription() {
            return transactionDescription;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getTransactionPostingDate() {
            return transactionPostingDate;
        }

        public String getTransactionStatus() {
            return transactionStatus;
        }
    }
}
