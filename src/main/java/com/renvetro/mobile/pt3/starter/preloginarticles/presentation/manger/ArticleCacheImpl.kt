/*
 * Implements ArticleCache by forwarding each call to a PreloginCache, and adds logic only in the
 * emptiness checks and the age calculation. Both emptiness checks and getCacheAge read the
 * last-update time through getLastUpdateTime, so that one stored value drives all three.
 */
package com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger

import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopFundResponse
import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopStockResponse
import app.prelogin.store.PreloginCache

class ArticleCacheImpl(appSessionProvider: PreloginCache) : ArticleCache {

    private val sessionProvider: PreloginCache = appSessionProvider

    override fun putWithExpiry(key: String, cacheTime: Long) {
        sessionProvider.setCacheExpiry(key, cacheTime)
    }

    override fun getCachedValue(key: String): String? {
        return sessionProvider.getCacheExpiry(key)
    }

    override fun remove(key: String) {
        sessionProvider.removeCacheEntry(key)
    }

    override fun saveLastUpdateTime(time: Long) {
        sessionProvider.setLastOpenTime(time)
    }

    override fun getLastUpdateTime(): String? {
        return sessionProvider.getLastOpenTime()
    }

    override fun saveStocks(responseData: List<TopStockResponse.StockQuote>) {
        sessionProvider.setPreloginStocksResponse(responseData)
    }

    override fun isStockCacheEmpty(): Boolean {
        // True only when both values are null; a stored update time on its own makes the cache
        // count as non-empty.
        return getLastUpdateTime() == null && getStockCacheExpiry() == null
    }

    // Milliseconds since the stored last update time; 0 when none is stored
    override fun getCacheAge(): Long? {
        return if (getLastUpdateTime() == null) {
            0
        } else {
            // Parses the stored text as a base-10 Long, which throws NumberFormatException for
            // non-numeric text; with a stored 1000 and a clock reading 61000, the age is 60000.
            getLastUpdateTime()?.toLong()?.let { System.currentTimeMillis() - it }
        }
    }

    override fun isFundCacheEmpty(): Boolean {
        return getLastUpdateTime() == null && getFundCacheExpiry() == null
    }

    override fun getFundCacheExpiry(): String? {
        return sessionProvider.getPreloginStocksResponse()
    }

    override fun saveFunds(responseData: List<TopFundResponse.FundProductDetail>) {
        sessionProvider.setPreloginFundsResponse(responseData)
    }

    override fun getStockCacheExpiry(): String? {
        return sessionProvider.getPreloginFundsResponse()
    }
}
