/*
 * The five deposit, card and loan kinds stay raw JsonObject, with no getters. Mutual fund and
 * securities brokerage accounts parse into the typed AccountsInfo, which nests lists of fund,
 * security and holdings entries. Every leaf value in the nested classes is a string with a getter
 * only, and absent keys read as null.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The details of one account (~/v1/accounts/{accountId}): the account's fields sit in one object
 * named by the kind of account (savingsAccount, creditCardAccount, loanAccount, ...; a product's
 * rules name it as its apiResponseWrapper). Only that object is set, so it is the first key when
 * the response is turned back into JSON, which is how the details screen finds it. The account
 * objects are kept as they arrive, so every field the screen's rules name (balanceList,
 * primaryBalanceKey, cardId, ...) reaches it.
 */
public class CMAccountDetailsResponse {
    /**
     * With Gson's default settings, null fields are skipped when writing JSON. That is what leaves
     * the one account that is set as the first key; turning on null output would put
     * savingsAccount first even when it is null.
     */
    private JsonObject savingsAccount;
    private JsonObject callDepositAccount;
    private JsonObject timeDepositAccount;
    private JsonObject creditCardAccount;
    private JsonObject loanAccount;
    /**
     * Null unless this response is for that kind of account, so callers check before reading its
     * lists.
     */
    private AccountsInfo mutualFundAccount;
    private AccountsInfo securitiesBrokerageAccount;

    public AccountsInfo getMutualFundAccount() {
        return mutualFundAccount;
    }

    public AccountsInfo getSecuritiesBrokerageAccount() {
        return securitiesBrokerageAccount;
    }



    /**
     * Serializable, unlike the three classes its lists hold.
     */
    public static class AccountsInfo implements java.io.Serializable {

        private String displayAccountNumber;
        /**
         * Null when the key is absent; otherwise one entry per fund, in the order received.
         */
        private List<CMAccountDetailsResponse.MutalFundInfo> mutualFund;
        private String productCode;
        private List<CMAccountDetailsResponse.SecurityInfo> securityInfo;
        private List<CMAccountDetailsResponse.HoldingsDetails> holdingsDetailsSummary;

        public List<CMAccountDetailsResponse.HoldingsDetails> getHoldingsDetailsSummary() {
            return holdingsDetailsSummary;
        }

        public String getDisplayAccountNumber() {
            return displayAccountNumber;
        }

        public List<CMAccountDetailsResponse.MutalFundInfo> getMutualFund() {
            return mutualFund;
        }

        public String getProductCode() {
            return productCode;
        }

        public List<CMAccountDetailsResponse.SecurityInfo> getSecurityInfo() {
            return securityInfo;
        }

    }

    /**
     * One holdings summary entry. Amounts and percentages stay as received text, so any arithmetic
     * or sorting needs parsing first.
     */
    public static class HoldingsDetails {

        private String dividendCurrentHoldingLcy;
        private String dividendSinceInceptionLcy;
        private String inProgressInvestmentAmount;
        private String localCurrencyCode;
        private String netAssetValueAmount;
        private String securityType;
        private String totalTransactionAmount;
        private String unrealizedGainAmount;
        private String unrealizedGainLossDividendsAmtLcy;
        private String unrealizedGainLossDividendsPctLcy;

        public String getDividendCurrentHoldingLcy() {
            return dividendCurrentHoldingLcy;
        }

        public String getDividendSinceInceptionLcy() {
            return dividendSinceInceptionLcy;
        }

        public String getInProgressInvestmentAmount() {
            return inProgressInvestmentAmount;
        }

        public String getLocalCurrencyCode() {
            return localCurrencyCode;
        }

        public String getNetAssetValueAmount() {
            return netAssetValueAmount;
        }

        public String getSecurityType() {
            return securityType;
        }

        public String getTotalTransactionAmount() {
            return totalTransactionAmount;
        }

        public String getUnrealizedGainAmount() {
            return unrealizedGainAmount;
        }

        public String getUnrealizedGainLossDividendsAmtLcy() {
            return unrealizedGainLossDividendsAmtLcy;
        }

        public String getUnrealizedGainLossDividendsPctLcy() {
            return unrealizedGainLossDividendsPctLcy;
        }

    }

    /**
     * One fund position. Available, confirmed and pending units are separate strings; nothing here
     * relates or totals them.
     */
    public static class MutalFundInfo {

        private String availableUnits;
        private String confirmedUnits;
        private String currencyCode;
        private String fundCode;
        private String fundName;
        /**
         * Gson's default field naming maps this field only from the key "ISINCode", with the exact
         * letter case.
         */
        private String ISINCode;
        private String inProgressInvestmentAmount;
        private String latestPrice;
        private String lcyEquivalentValue;
        private String localCurrencyCode;
        private String netAssetValueAmount;
        private String netAssetValueDate;
        private String pendingUnits;
        private String productNameChinese;
        private String securityType;
        private String unrealizedGainLossDividendsPctPcy;
        private String unrealizedPercentageGain;

        public String getAvailableUnits() {
            return availableUnits;
        }

        public String getConfirmedUnits() {
            return confirmedUnits;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getFundCode() {
            return fundCode;
        }

        public String getFundName() {
            return fundName;
        }

        public String getISINCode() {
            return ISINCode;
        }

        public String getInProgressInvestmentAmount() {
            return inProgressInvestmentAmount;
        }

        public String getLatestPrice() {
            return latestPrice;
        }

        public String getLcyEquivalentValue() {
            return lcyEquivalentValue;
        }

        public String getLocalCurrencyCode() {
            return localCurrencyCode;
        }

        public String getNetAssetValueAmount() {
            return netAssetValueAmount;
        }

        public String getNetAssetValueDate() {
            return netAssetValueDate;
        }

        public String getPendingUnits() {
            return pendingUnits;
        }

        public String getProductNameChinese() {
            return productNameChinese;
        }

        public String getSecurityType() {
            return securityType;
        }

        public String getUnrealizedGainLossDividendsPctPcy() {
            return unrealizedGainLossDividendsPctPcy;
        }

        public String getUnrealizedPercentageGain() {
            return unrealizedPercentageGain;
        }

    }

    /**
     * One security position. Units, market value and percentage gain stay as text, and
     * currencyCode names the currency of the market value as received.
     */
    public static class SecurityInfo {

        private String availableUnits;
        private String currencyCode;
        private String marketValueAmount;
        private String securityName;
        private String securityType;
        private String stockCode;
        private String stockMarketCode;
        private String unrealizedPercentageGain;

        public String getAvailableUnits() {
            return availableUnits;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getMarketValueAmount() {
            return marketValueAmount;
        }

        public String getSecurityName() {
            return securityName;
        }

        public String getSecurityType() {
            return securityType;
        }

        public String getStockCode() {
            return stockCode;
        }

        public String getStockMarketCode() {
            return stockMarketCode;
        }

        public String getUnrealizedPercentageGain() {
            return unrealizedPercentageGain;
        }

    }
}
