/*
 * Models the source-account reply: Gson fills a list of accounts, each with identifiers, a display
 * number, currency codes, grouping and residency fields, and available balance and credit. Nothing
 * here is Parcelable and there are no setters, so values come only from JSON.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * getSourceAccounts returns the stored list itself, so changes to it alter this reply.
 */
public class CMCrbSourceAccountResponse extends BaseResponse {

    public List<SourceAccount2> getSourceAccounts() {
        return sourceAccounts;
    }

    @SerializedName("sourceAccounts")
    @Expose
    private List<SourceAccount2> sourceAccounts;

    /**
     * One entry of sourceAccounts; its getters are the only access.
     */
    public static class SourceAccount2 {

        @SerializedName("productType")
        @Expose
        private String productType;

        public String getProductType() {
            return productType;
        }

        @SerializedName("nickname")
        @Expose
        private String nickname;

        public String getNickname() {
            return nickname;
        }

        @SerializedName("accountGroup")
        @Expose
        private String accountGroup;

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

        public String getPaymentType() {
            return paymentType;
        }

        public String getResidencyStatus() {
            return residencyStatus;
        }

        public String getSourceAccountCurrencyCode() {
            return sourceAccountCurrencyCode;
        }

        public String getSourceAccountId() {
            return sourceAccountId;
        }

        public String getSubAccountGroup() {
            return subAccountGroup;
        }

        /**
         * A primitive double, so an omitted key leaves 0.0, and a zero here cannot be told apart
         * from a missing value.
         */
        @SerializedName("availableBalance")
        @Expose
        private double availableBalance;

        @SerializedName("availableCredit")
        @Expose
        private double availableCredit;


        @SerializedName("displaySourceAccountNumber")
        @Expose
        private String displaySourceAccountNumber;

        @SerializedName("localCurrencyCode")
        @Expose
        private String localCurrencyCode;

        @SerializedName("paymentType")
        private String paymentType;

        @SerializedName("residencyStatus")
        @Expose
        private String residencyStatus;

        @SerializedName("sourceAccountCurrencyCode")
        @Expose
        private String sourceAccountCurrencyCode;

        @SerializedName("sourceAccountId")
        @Expose
        private String sourceAccountId;

        @SerializedName("subAccountGroup")
        @Expose
        private String subAccountGroup;

        private String accountName;
        private double currentBalance;
        private String status;
        private String displayName;

        public String getAccountName() {
            return accountName;
        }

        public double getCurrentBalance() {
            return currentBalance;
        }

        public String getStatus() {
            return status;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}
