/*
 * Gson model for the ranked-funds reply: the top-level list holds one FundProductDetail per fund,
 * and each holds return figures, names, codes and a risk level read from JSON by the keys in
 * @SerializedName. Fields are private and reached through getters, so callers can read the parsed
 * values but not change them, and setAlias is the only mutator. Because the nested class has a
 * no-argument constructor, the initial values stay in place for any key the reply omits.
 */
package com.renvetro.mobile.pt3.starter.preloginarticles.data.response

import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TopFundResponse : AccountDetails2() {

    @SerializedName("rankedFundProductDetails")
    @Expose
    private val rankedFundProductDetails: List<FundProductDetail> = emptyList()

    fun getRankedFundProductDetails(): List<FundProductDetail> {
        return rankedFundProductDetails
    }

    class FundProductDetail {

        @SerializedName("inceptionToDateReturnAmount")
        @Expose
        private var inceptionToDateReturnAmount: Double = 0.toDouble()

        @SerializedName("oneYearReturnAmount")
        @Expose
        private var oneYearReturnAmount: Double = 0.toDouble()

        @SerializedName("localLanguageFundName")
        @Expose
        private var localLanguageFundName: String? = null

        @SerializedName("fundName")
        @Expose
        private var fundName: String? = null

        @SerializedName("dividendYield")
        @Expose
        private var dividendYield: Double = 0.toDouble()

        @SerializedName("parentFundCode")
        @Expose
        private var parentFundCode: String? = null

        @SerializedName("productCurrencyCode")
        @Expose
        private var productCurrencyCode: String? = null

        @SerializedName("rankingType")
        @Expose
        private var rankingType: String? = null

        @SerializedName("yearToDateValue")
        @Expose
        private var yearToDateValue: Double = 0.toDouble()

        @SerializedName("oneMonthReturnAmount")
        @Expose
        private var oneMonthReturnAmount: Double = 0.toDouble()

        @SerializedName("fundCategory")
        @Expose
        private var fundCategory: String? = null

        @SerializedName("threeYearReturnAmount")
        @Expose
        private var threeYearReturnAmount: Double = 0.toDouble()

        @SerializedName("productRiskLevel")
        @Expose
        private var productRiskLevel: String? = null

        // Client-side value, not part of the JSON payload
        private var alias: String? = null

        @SerializedName("fundCode")
        @Expose
        private var fundCode: String? = null

        @SerializedName("fiveYearReturnAmount")
        @Expose
        private var fiveYearReturnAmount: Double = 0.toDouble()

        fun getFiveYearReturnAmount(): Double {
            return fiveYearReturnAmount
        }

        fun getFundCode(): String? {
            return fundCode
        }

        fun getFundName(): String? {
            return fundName
        }

        fun getInceptionToDateReturnAmount(): Double {
            return inceptionToDateReturnAmount
        }

        fun getOneMonthReturnAmount(): Double {
            return oneMonthReturnAmount
        }

        fun getOneYearReturnAmount(): Double {
            return oneYearReturnAmount
        }

        fun getProductRiskLevel(): String? {
            return productRiskLevel
        }

        fun getRankingType(): String? {
            return rankingType
        }

        fun getThreeYearReturnAmount(): Double {
            return threeYearReturnAmount
        }

        fun getYearToDateValue(): Double {
            return yearToDateValue
        }

        /**
         * Only setter in the class; it writes alias alone and leaves every parsed field as Gson
         * set it.
         */
        fun setAlias(value: String?) {
            alias = value
        }
    }
}
