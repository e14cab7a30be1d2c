/*
 * Storage contract for the pre-login articles screen, covering keyed expiry entries, a last-update
 * time, and the stock and fund lists. Times go in as Long but come back as String?, so readers
 * must parse them and treat null as nothing stored.
 */
package com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger

import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopFundResponse
import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopStockResponse

interface ArticleCache {
    fun putWithExpiry(key: String, cacheTime: Long)
    fun getCachedValue(key: String): String?
    fun remove(key: String)
    fun saveLastUpdateTime(time: Long)
    fun getLastUpdateTime(): String?
    fun saveStocks(responseData: List<TopStockResponse.StockQuote>)
    fun isStockCacheEmpty(): Boolean
    fun getCacheAge(): Long?
    fun isFundCacheEmpty(): Boolean
    fun getFundCacheExpiry(): String?
    fun saveFunds(responseData: List<TopFundResponse.FundProductDetail>)
    fun getStockCacheExpiry(): String?
}
