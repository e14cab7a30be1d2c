/*
 * Gson target for one page of investment holdings grouped by product. It carries a process date, a
 * category currency code, totals and paging values alongside the holding list. Each
 * InvestmentHolding holds amounts and unrealized gain or loss in both local and product currency,
 * plus display numbers. Nothing here computes or converts these values.
 */
package com.renvetro.mobile.pt3.starter.dormevik.data.response;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvestmentProductHoldingsByProductsResponse extends AccountDetails2
{

    @Expose
    @SerializedName("processDate")
    private String processDate;
    @Expose
    @SerializedName("productCategoryCurrencyCode")
    private String productCategoryCurrencyCode;
    /**
     * totalAmount and totalAllocationPercentage are taken as sent. The class does not check them
     * against the holdings, for example by summing their portfolioPercentage values.
     */
    @Expose
    @SerializedName("totalAmount")
    private double totalAmount;
    /**
     * The paging values stay strings, and this class does not interpret them.
     */
    @Expose
    @SerializedName("nextStartIndex")
    private String nextStartIndex;
    @Expose
    @SerializedName("totalAllocationPercentage")
    private double totalAllocationPercentage;
    @Expose
    @SerializedName("moreIndicator")
    private String moreIndicator;
    /**
     * Null, not empty, when the key is missing, so callers must check before iterating.
     */
    @Expose
    @SerializedName("investmentHoldingsList")
    private List<InvestmentHolding> investmentHoldingsList = null;

    public List<InvestmentHolding> getInvestmentHoldingsList() {
        return investmentHoldingsList;
    }

    public String getProcessDate() {
        return processDate;
    }

    public String getMoreIndicator() {
        return moreIndicator;
    }

    public String getNextStartIndex() {
        return nextStartIndex;
    }

    public static class InvestmentHolding
    {

        @Expose
        @SerializedName("relationshipId")
        private String relationshipId;
        @Expose
        @SerializedName("productCurrencyCode")
        private String productCurrencyCode;
        @Expose
        @SerializedName("localCurrencyInvestmentAmount")
        private double localCurrencyInvestmentAmount;
        /**
         * The JSON key is lowercase between "unrealized" and "Inception". Gson matches keys
         * case-sensitively, so the key must stay as written even though
         * getUnrealizedGainLossSinceInceptionLcy uses different casing.
         */
        @Expose
        @SerializedName("unrealizedgainlosssinceInceptionLcy")
        private double unrealizedgainlosssinceInceptionLcy;
        @Expose
        @SerializedName("accountId")
        private String accountId;

        @Expose
        @SerializedName("unrealizedgainlosssinceInceptionPcy")
        private double unrealizedgainlosssinceInceptionPcy;
        @Expose
        @SerializedName("productCurrencyInvestmentAmount")
        private double productCurrencyInvestmentAmount;
        @Expose
        @SerializedName("localCurrencyCode")
        private String localCurrencyCode;
        /**
         * A primitive double taken as sent, so 0.0 stands both for a missing value and for a real
         * zero share.
         */
        @Expose
        @SerializedName("portfolioPercentage")
        private double portfolioPercentage;
        @Expose
        @SerializedName("displayRelationshipNumber")
        private String displayRelationshipNumber;
        @Expose
        @SerializedName("productName")
        private String productName;
        @Expose
        @SerializedName("displayInvestmentAccountNumber")
        private String displayInvestmentAccountNumber;

        public String getDisplayInvestmentAccountNumber() {
            return displayInvestmentAccountNumber;
        }

        public String getLocalCurrencyCode() {
            return localCurrencyCode;
        }

        public double getLocalCurrencyInvestmentAmount() {
            return localCurrencyInvestmentAmount;
        }

        public double getPortfolioPercentage() {
            return portfolioPercentage;
        }

        public String getProductCurrencyCode() {
            return productCurrencyCode;
        }

        public double getProductCurrencyInvestmentAmount() {
            return productCurrencyInvestmentAmount;
        }

        public String getProductName() {
            return productName;
        }

        public String getRelationshipId() {
            return relationshipId;
        }

        /**
         * The getter names use camel case that the JSON keys lack. The annotations decide the
         * mapping, not these names.
         */
        public double getUnrealizedGainLossSinceInceptionLcy() {
            return unrealizedgainlosssinceInceptionLcy;
        }

        public double getUnrealizedGainLossSinceInceptionPcy() {
            return unrealizedgainlosssinceInceptionPcy;
        }
    }




}
