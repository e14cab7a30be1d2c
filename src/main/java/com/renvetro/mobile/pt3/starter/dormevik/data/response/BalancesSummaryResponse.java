/*
 * Gson target for a balances summary: a process date, a local currency code, one page of deposit
 * holdings and the paging pair nextStartIndex and moreIndicator. Fields inherited from
 * AccountDetails2 are parsed alongside these. There are no setters, so values are read-only after
 * parsing.
 */
package com.renvetro.mobile.pt3.starter.dormevik.data.response;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BalancesSummaryResponse extends AccountDetails2 {
    @Expose
    @SerializedName("processDate")
    private String processDate;
    @Expose
    @SerializedName("localCurrencyCode")
    private String localCurrencyCode;
    @Expose
    @SerializedName("depositHoldingList")
    private List<DepositHolding> depositHoldingList = null;
    /**
     * Both paging values are kept as raw strings. This class neither parses nor checks them, so
     * building any next-page request is left to the caller.
     */
    @Expose
    @SerializedName("nextStartIndex")
    private String nextStartIndex;
    @Expose
    @SerializedName("moreIndicator")
    private String moreIndicator;

    public List<DepositHolding> getDepositHoldingList() {
        return depositHoldingList;
    }

    public String getProcessDate() {
        return processDate;
    }

    public String getLocalCurrencyCode() {
        return localCurrencyCode;
    }

    public String getMoreIndicator() {
        return moreIndicator;
    }

    public String getNextStartIndex() {
        return nextStartIndex;
    }

    /**
     * One held deposit with values in both product and local currency. The class does no
     * conversion between the two, so each value is returned as sent.
     */
    public static class DepositHolding {

        @Expose
        @SerializedName("productCurrencyCode")
        private String productCurrencyCode;
        @Expose
        @SerializedName("maturityDate")
        private String maturityDate;
        /**
         * These are primitive doubles, so a missing or null JSON value leaves 0.0, which cannot be
         * told apart from a real zero balance.
         */
        @Expose
        @SerializedName("localCurrencyCurrentValue")
        private double localCurrencyCurrentValue;
        @Expose
        @SerializedName("productCurrencyCurrentValue")
        private double productCurrencyCurrentValue;
        @Expose
        @SerializedName("displayAccountNumber")
        private String displayAccountNumber;
        @Expose
        @SerializedName("productName")
        private String productName;
        @Expose
        @SerializedName("accountType")
        private String accountType;
        @Expose
        @SerializedName("accountId")
        private String accountId;

        public String getProductCurrencyCode() {
            return productCurrencyCode;
        }

        public String getMaturityDate() {
            return maturityDate;
        }

        public double getLocalCurrencyCurrentValue() {
            return localCurrencyCurrentValue;
        }

        public double getProductCurrencyCurrentValue() {
            return productCurrencyCurrentValue;
        }

        public String getDisplayAccountNumber() {
            return displayAccountNumber;
        }

        public String getProductName() {
            return productName;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getAccountId() {
            return accountId;
        }
    }

}
