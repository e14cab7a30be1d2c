/*
 * Gson model for the top-stocks reply, nested two levels deep: the reply holds a list of
 * ExchangeSecurities, and each has a price timestamp, an exchange code and a list of StockQuote
 * rows. Every quote figure, prices and percentages included, is kept as a String, so any number
 * parsing or formatting falls to the caller. Besides the parsed fields, StockQuote carries two
 * client-set labels that its setters fill after parsing.
 */
package com.renvetro.mobile.pt3.starter.preloginarticles.data.response

import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TopStockResponse : AccountDetails2() {

    @SerializedName("securities")
    @Expose
    private var securities: List<ExchangeSecurities> = emptyList()

    fun getSecurities(): List<ExchangeSecurities> {
        return securities
    }

    class StockQuote {
        @SerializedName("changePriceAmount")
        @Expose
        private var changePriceAmount: String? = null

        @SerializedName("lastPriceAmount")
        @Expose
        private var lastPriceAmount: String? = null

        @SerializedName("percentageChange")
        @Expose
        private var percentageChange: String? = null

        @SerializedName("transactionVolume")
        @Expose
        private var transactionVolume: String? = null

        @SerializedName("stockId")
        @Expose
        private var stockId: String? = null

        @SerializedName("turnover")
        @Expose
        private var turnover: String? = null

        @SerializedName("stockName")
        @Expose
        private var stockName: String? = null

        // Client-side values, not part of the JSON payload
        private var changeLabel: String? = null
        private var altName: String? = null

        fun getChangePriceAmount(): String? {
            return changePriceAmount
        }

        fun getAltName(): String? {
            return altName
        }

        fun getLastPriceAmount(): String? {
            return lastPriceAmount
        }

        fun getPercentageChange(): String? {
            return percentageChange
        }

        /**
         * Despite the name, returns the changeLabel field, which is the same field setAlias
         * writes.
         */
        fun getAlias(): String? {
            return changeLabel
        }

        fun getStockId(): String? {
            return stockId
        }

        fun getStockName(): String? {
            return stockName
        }

        fun setAltName(value: String?) {
            altName = value
        }

        fun setAlias(value: String?) {
            changeLabel = value
        }
    }

    class ExchangeSecurities {

        @SerializedName("lastPriceDateTimestamp")
        @Expose
        private var lastPriceDateTimestamp: String? = null

        @SerializedName("securitiesProductDetail")
        @Expose
        private var securitiesProductDetail: List<StockQuote> = emptyList()

        @SerializedName("stockExchangeCode")
        @Expose
        private var stockExchangeCode: String? = null

        fun getLastPriceDateTimestamp(): String? {
            return lastPriceDateTimestamp
        }

        fun getSecuritiesProductDetail(): List<StockQuote> {
            return securitiesProductDetail
        }
    }
}
