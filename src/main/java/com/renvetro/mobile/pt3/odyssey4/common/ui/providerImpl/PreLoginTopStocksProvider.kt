/*
 * Supplies the pre-login stocks widget with a StateFlow of Result<TopStockData>, built either from
 * stocks held in ArticleCache or from a network fetch through PreLoginRepository. loadData picks
 * between the two by checking whether the cache is empty and how old it is against a TTL that it
 * first writes into the cache. fetchTopStocks runs the RxJava request on the IO scheduler and
 * publishes the result on the UI scheduler. onMarketSelected and loadWithRetry both reset the
 * state to null before fetching, so observers see null until a new result arrives. Failures go to
 * the nested RetryErrorHandler, which shares the retryCount field with loadWithRetry.
 */
package com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl

import app.analytics2.AnalyticsTracker
import android.annotation.SuppressLint
import com.renvetro.mobile.pt3.starter.common.Constants.UiStringConstants
import com.renvetro.mobile.pt3.starter.common.utils.AppConfigHelper
import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopStockResponse
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.ArticleCache
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.PreLoginRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import fund.prelogin.ui.ContentTarget
import app.prelogin.store.FeatureRules
import io.reactivex.rxjava3.functions.Consumer as Consumer2
import common.SchedulerProvider
import app.analytics4.PreLoginQuaviTroHelper
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Data provider for the stocks widget.
 *
 * Fetches top stock data from the investments API
 *
 * @property investManager Repository for investment API calls
 * @property contentData Content map
 * @property isExpandable Whether the widget is expandable
 * @property tileAction Navigation action of the tile (e.g. SeeMore)
 * @property investStorageProvider Cache for stocks
 * @property appRulesProvider Provider for app rules (e.g. cache expiry)
 * @property quaviTroManager Site catalyst tracker for analytics
 */
class PreLoginTopStocksProvider @Inject constructor(
    private val investManager: PreLoginRepository,
    private val contentData: Map<String, Map<String, String>>,
    private val isExpandable: Boolean,
    private val tileAction: ContentTarget,
    private val investStorageProvider: ArticleCache,
    private val appRulesProvider: FeatureRules,
    private val quaviTroManager: AnalyticsTracker
) : RetryHandler<TopStockData>() {

    /**
     * Holds null when no result has been published yet or the state was cleared; success and
     * failure results are the only other values written here.
     */
    private val mutableState = MutableStateFlow<Result<TopStockData>?>(null)
    override val dataState: StateFlow<Result<TopStockData>?> = mutableState.asStateFlow()

    /**
     * The last list fetched from the network, kept so the success callback can both cache it and
     * publish it.
     */
    private var topStocks: List<TopStockResponse.StockQuote> = emptyList()
    /**
     * Shared counter: loadWithRetry increments it before each attempt, its onRetry callback
     * overwrites it, and RetryErrorHandler either increments it or forces it to 2.
     */
    private var retryCount = 0

    fun clearState() {
        mutableState.value = null
    }

    /**
     * Passes the error to the inherited handleFailedApiState, giving it callbacks that clear the
     * state or publish a given result into mutableState.
     */
    private fun onRetryError(retryCount: Int, t: Throwable?) {
        handleFailedApiState(
            retryCount = retryCount,
            reset = { clearState() },
            updateState = { mutableState.value = it },
            errorThrow = t!!
        )
    }

    /**
     * Switches to the selected market and fetches its stocks.
     *
     * Resets widget state, tracks the selection, resolves the exchange name
     * for the selected market code and fetches its top stocks.
     *
     * @param returnsIdentifier country code of the market the user selected.
     */
    fun onMarketSelected(returnsIdentifier: String) {
        // Both lookups use the trimmed code, so " SG" resolves to SINGAPORE_STOCK_EXCHANGE;
        // unknown codes fall back to HONGKONG_STOCK_EXCHANGE.
        val exchangeName = exchangeNameFor(returnsIdentifier.trim())
        // Cleared before the fetch starts, so the widget shows no stale market while the new
        // request is in flight.
        clearState()
        quaviTroManager.trackStateWithData(
            "preLoginArticlesBanner",
            PreLoginQuaviTroHelper.getInstance().buildEventData(
                "Market Selection:${returnsIdentifier.trim()}",
                "Stock Widget",
                "Invest:Stock Investment Widget", "", "", "", ""
            )
        )
        // retry = true means a failure for this market is published directly as Result.failure.
        // The untrimmed identifier becomes the label at the start of the subtitle.
        fetchTopStocks(retry = true, stockExchangeCode = exchangeName, header = returnsIdentifier)
    }

    /**
     * Fetches top stocks using a global cache check:
     *
     * 1. If the cache is empty then fetches fresh top stocks
     * 2. If cached data is null then fetches fresh top stocks
     * 3. If cache is older than TTL then fetches fresh stocks from server
     * 4. If cache is within TTL then emits the cached stocks
     */
    @SuppressLint("CheckResult")
    override suspend fun loadData() {
        // The TTL comes from the feature rules when present; otherwise it is 5 * 60 * 1000 =
        // 300000 ms, which is five minutes.
        val fundCache = appRulesProvider.getPreloginTimestamp("preloginTopRankStocksAPICacheExpiry")?.toLong() ?: 5 * 60 * 1000L
        // Saving cache expiry to storage
        investStorageProvider.putWithExpiry("trade_stocks_cache_expiry", fundCache)
        // Each content lookup falls back to UiStringConstants.missingContent when the text is
        // empty, so no label is ever blank.
        val lastUpdated = getBannerText("Txt_delayed", contentData).takeIf { it.isNotEmpty() }
            ?: UiStringConstants.missingContent
        // Only HK uses the HK default market key; every other country, not just SG, uses the SG
        // key.
        val defaultStocksMarket: String = if (AppConfigHelper.getCurrentCountryCode().equals("HK", ignoreCase = true)) {
            getBannerText("Txt_PreLoginStocksMarket_Default_HK", contentData)
                .takeIf { it.isNotEmpty() } ?: UiStringConstants.missingContent
        } else {
            getBannerText("Txt_PreLoginStocksMarket_Default_SG", contentData)
                .takeIf { it.isNotEmpty() } ?: UiStringConstants.missingContent
        }
        // The trimmed default market key becomes the exchange code for requests. fetchTopStocks
        // compares against the same value to decide whether a response is cached.
        val defaultDropDownExchange: String = exchangeCodeForDropDown(defaultStocksMarket.trim())
        // Converts the default market key into a country code, which fetchTopStocks uses as the
        // subtitle header.
        val defaultStockCode = dropdownToCountryCode(defaultStocksMarket)
        val isCacheEmpty = investStorageProvider.isFundCacheEmpty()
        // An empty cache always triggers a fresh fetch with retry enabled.
        if (isCacheEmpty) {
            fetchTopStocks(true, defaultDropDownExchange, defaultStockCode)
        } else {
            // If nothing is stored under the expiry key, none of the inner branches run, so this
            // call neither fetches nor publishes.
            val cacheExpiryValue = investStorageProvider.getCachedValue("trade_stocks_cache_expiry")?.toLong()
            if (cacheExpiryValue != null) {
                val cacheExpiry = investStorageProvider.getFundCacheExpiry()
                // A null result from getFundCacheExpiry is treated like a missing cache and
                // triggers a network fetch.
                if (cacheExpiry == null) {
                    fetchTopStocks(true, defaultDropDownExchange, defaultStockCode)
                } else {
                    // A strict comparison: with a 300000 ms TTL, a cache aged 400000 ms is
                    // refetched, while one aged exactly 300000 ms is still served from cache.
                    val cacheAgeExceedsTtl = investStorageProvider.getCacheAge()!! > investStorageProvider.getCachedValue("trade_stocks_cache_expiry")!!.toLong()
                    if (cacheAgeExceedsTtl) {
                        fetchTopStocks(true, defaultDropDownExchange, defaultStockCode)
                    } else {
                        val countryCode = AppConfigHelper.getCurrentCountryCode()
                        val listType = object : TypeToken<ArrayList<TopStockResponse.StockQuote>>() {}.type

                        // Formatting time stamp
                        val inputPattern = "yyyy-MM-dd HH:mm"
                        // The cached path has no server timestamp, so the current device time is
                        // formatted as "yyyy-MM-dd HH:mm" and handed to formatLastPriceDate with
                        // the display pattern.
                        val inputFormatter = SimpleDateFormat(inputPattern, Locale.getDefault())
                        val currentDateTime = inputFormatter.format(Date(System.currentTimeMillis()))
                        val eventTile = formatLastPriceDate("dd MMM yyyy hh:mm aaa", currentDateTime)

                        val eventName = getBannerText("Hdr_StocksWidgetTitle", contentData)
                            .takeIf { it.isNotEmpty() } ?: UiStringConstants.missingContent
                        // The default market key itself is looked up as a content key, giving the
                        // market label shown before the first separator.
                        val curr = getBannerText(defaultStocksMarket, contentData)
                            .takeIf { it.isNotEmpty() } ?: UiStringConstants.missingContent
                        // Only SG shows the "as at" prefix. Every other country instead gets the
                        // delayed-data suffix set just below.
                        val asAt = if (countryCode.equals("SG", ignoreCase = true)) {
                            getBannerText("Txt_AsAt", contentData)
                                .takeIf { it.isNotEmpty() } ?: UiStringConstants.missingContent
                        } else {
                            ""
                        }
                        var marketDelayed = ""
                        if (!countryCode.equals(
                                "SG",
                                ignoreCase = true
                            )
                        ) {
                            marketDelayed = "| (${lastUpdated})"
                        }

                        // For HK the result reads "<market> |  <time>| (<delayed text>)": the
                        // empty asAt leaves two spaces, and the suffix is attached to the time
                        // with no space.
                        val totalEventTile = "$curr | $asAt $eventTile$marketDelayed"

                        // Info link
                        val linkInfo = getBannerText("Link_ImpInfo_stocks", contentData)
                            .takeIf { it.isNotEmpty() }
                            ?: UiStringConstants.missingContent

                        // Stock Data
                        val isExpanded = isExpandable
                        val fundCacheData = investStorageProvider.getFundCacheExpiry()
                        // The string from getFundCacheExpiry is parsed as a JSON array of
                        // StockQuote; a null parse result becomes an empty list, which is still
                        // published.
                        val cachedStocks = Gson().fromJson<ArrayList<TopStockResponse.StockQuote>>(fundCacheData, listType) ?: arrayListOf()

                        // Implementing See More Action
                        val btnSeeMore = when (tileAction) {
                            is ContentTarget.Empty -> " "

                            is ContentTarget.Stp ->
                                when {
                                    // A non-empty Stp label wins only when it differs from the
                                    // content's see-more text; otherwise the content text is used,
                                    // or missingContent if it is empty. Both Empty and any other
                                    // target type yield a single space.
                                    tileAction.label.isNotEmpty() && tileAction.label != getBannerText("Btn_SeeMore_stocks", contentData) -> tileAction.label
                                    else -> getBannerText("Btn_SeeMore_stocks", contentData).ifEmpty { UiStringConstants.missingContent }
                                }

                            else -> {
                                // Empty or other types then Hiding the button
                                " "
                            }
                        }

                        // Published synchronously from the cache, so no scheduler hop is involved
                        // on this path.
                        mutableState.value = Result.success(
                            TopStockData(
                                titleText = eventName,
                                subtitleText = totalEventTile,
                                textLinkText = linkInfo,
                                isExpandable = isExpanded,
                                stocksList = cachedStocks,
                                btnLabel = btnSeeMore
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Fetches top stocks from the network and populates the cache.
     *
     * @param retry                Whether a failure is emitted directly instead of being handed to the retry handler.
     * @param stockExchangeCode    The exchange to fetch stocks for.
     * @param header    The display label for the current market; the country code is used when empty.
     *
     * Emits [Result.success] to the data state when stocks are returned;
     * errors go to [RetryErrorHandler].
     */
    @SuppressLint("CheckResult")
    fun fetchTopStocks(retry: Boolean, stockExchangeCode: String? = null, header: String? = null) {
        // The update time is saved before the request is sent, so cache age is measured from when
        // the request started, whether or not it succeeds.
        investStorageProvider.saveLastUpdateTime(System.currentTimeMillis())
        val lastUpdated = getBannerText("Txt_delayed", contentData).takeIf { it.isNotEmpty() }
            ?: UiStringConstants.missingContent
        val defaultStocksMarket: String = if (AppConfigHelper.getCurrentCountryCode().equals("HK", ignoreCase = true)) {
            getBannerText("Txt_PreLoginStocksMarket_Default_HK", contentData).takeIf { it.isNotEmpty() }
                ?: UiStringConstants.missingContent
        } else {
            getBannerText("Txt_PreLoginStocksMarket_Default_SG", contentData).takeIf { it.isNotEmpty() }
                ?: UiStringConstants.missingContent
        }
        // topStockRequest builds the request from the exchange code, which may be null when the
        // caller passes none.
        val request = topStockRequest(stockExchangeCode)

        // Work runs on the IO scheduler and callbacks run on the UI scheduler, so the state
        // updates and the topStocks write happen on the UI thread.
        investManager.fetchTopStocks(request)
            .subscribeOn(SchedulerProvider.ioScheduler()).observeOn(SchedulerProvider.uiScheduler())
            .subscribe(
                Consumer2<TopStockResponse> { response ->
                    topStocks = response.getSecurities()[0].getSecuritiesProductDetail()
                    // Only responses for the default market's exchange are written to the cache,
                    // so a market picked by the user never replaces the cached default list.
                    if (stockExchangeCode == exchangeCodeForDropDown(defaultStocksMarket.trim())) {
                        investStorageProvider.saveStocks(topStocks)
                    }

                    // asAt date
                    val lastPriceDate = response.getSecurities()[0].getLastPriceDateTimestamp()?.let {
                        formatLastPriceDate("dd MMM yyyy hh:mm aaa", it)
                    }?: UiStringConstants.missingContent
                    val countryCode = AppConfigHelper.getCurrentCountryCode()

                    // An empty product list publishes nothing, so after a clearState the state
                    // stays null.
                    if (response.getSecurities()[0].getSecuritiesProductDetail().isNotEmpty()) {
                        val eventName = getBannerText("Hdr_StocksWidgetTitle", contentData).takeIf { it.isNotEmpty() }
                            ?: UiStringConstants.missingContent

                        // A non-empty header, such as the market picked in onMarketSelected,
                        // labels the subtitle; a null or empty header falls back to the current
                        // country code.
                        val eventTile = if (!header.isNullOrEmpty()) {
                            val asAt = if (countryCode.equals("SG", ignoreCase = true)) {
                                getBannerText("Txt_AsAt", contentData)
                                    .takeIf { it.isNotEmpty() } ?: UiStringConstants.missingContent
                            } else {
                                ""
                            }
                            "$header | $asAt $lastPriceDate${if (!countryCode.equals("SG", ignoreCase = true)) "| (${lastUpdated})" else ""}"
                        } else {
                            val asAt = if (countryCode.equals("SG", ignoreCase = true)) {
                                getBannerText("Txt_AsAt", contentData)
                                    .takeIf { it.isNotEmpty() } ?: UiStringConstants.missingContent
                            } else {
                                ""
                            }

                            "${countryCode} | $asAt $lastPriceDate${if (!countryCode.equals("SG", ignoreCase = true)) "| (${lastUpdated})" else ""}"
                        }

                        val linkInfo = getBannerText("Link_ImpInfo_stocks", contentData).takeIf { it.isNotEmpty() }
                            ?: UiStringConstants.missingContent
                        val isExpanded = isExpandable

                        // Implementing See More Action
                        val btnSeeMore = when (tileAction) {
                            is ContentTarget.Empty -> " "

                            is ContentTarget.Stp ->
                                when {
                                    // Same label choice as the cached path: a distinct non-empty
                                    // Stp label, else the see-more text, else a single space to
                                    // hide the button.
                                    tileAction.label.isNotEmpty() && tileAction.label != getBannerText("Btn_SeeMore_stocks", contentData) -> tileAction.label
                                    else -> getBannerText("Btn_SeeMore_stocks", contentData).ifEmpty { UiStringConstants.missingContent }
                                }

                            else -> {
                                // Empty or other types then Hiding the button
                                " "
                            }
                        }

                        // Publishes the freshly fetched list, which is the same list just written
                        // to the cache when the default exchange was requested.
                        mutableState.value = Result.success(
                            TopStockData(
                                titleText = eventName,
                                subtitleText = eventTile,
                                textLinkText = linkInfo,
                                isExpandable = isExpanded,
                                stocksList = topStocks,
                                btnLabel = btnSeeMore
                            )
                        )
                    }
                }, RetryErrorHandler(retry, this))
    }

    /**
     * Maps a two-letter market code to an exchange name; null and any unlisted code give the Hong
     * Kong exchange.
     */
    fun exchangeNameFor(code: String?): String = when (code) {
        "HK" -> "HONGKONG_STOCK_EXCHANGE"
        "SG" -> "SINGAPORE_STOCK_EXCHANGE"
        "US" -> "AMERICAN_STOCK_EXCHANGE"
        "SH" -> "SHANGHAI_STOCK_EXCHANGE"
        "SZ" -> "SHENZHEN_STOCK_EXCHANGE"
        else -> "HONGKONG_STOCK_EXCHANGE"
    }

    /**
     * Maps a dropdown content key to a market code, for example "Txt_SG_Dropdown" to "SG"; null
     * and unlisted keys give "HK".
     */
    fun dropdownToCountryCode(code: String?): String {
        return when (code) {
            "Txt_HK_Dropdown" -> "HK"
            "Txt_US_Dropdown" -> "US"
            "Txt_SH_Dropdown" -> "SH"
            "Txt_SG_Dropdown" -> "SG"
            "Txt_SZ_Dropdown" -> "SZ"
            else -> "HK"
        }
    }

    /**
     * Every retry fetches the default exchange with no header, so the subtitle starts with the
     * country code instead of a market label.
     */
    @SuppressLint("CheckResult")
    fun loadWithRetry() {
        val defaultStocksMarket: String = if (AppConfigHelper.getCurrentCountryCode().equals("HK", ignoreCase = true)) {
            getBannerText("Txt_PreLoginStocksMarket_Default_HK", contentData).takeIf { it.isNotEmpty() }
                ?: UiStringConstants.missingContent
        } else {
            getBannerText("Txt_PreLoginStocksMarket_Default_SG", contentData).takeIf { it.isNotEmpty() }
                ?: UiStringConstants.missingContent
        }
        val defaultDropDownExchange: String = exchangeCodeForDropDown(defaultStocksMarket.trim())
        // Incremented before handleAPICall, which receives the updated count and decides whether
        // to call onRetry or onFinalCall.
        retryCount++
        handleAPICall(
            retryCount = retryCount,
            onRetry = { count ->
                retryCount = count
                clearState()
                fetchTopStocks(false, defaultDropDownExchange)
            },
            onFinalCall = {
                clearState()
                fetchTopStocks(false, defaultDropDownExchange)
            }
        )
    }

    /**
     * Error consumer for the RxJava subscription; it holds the provider so it can update the
     * provider's private state and counter.
     */
    private class RetryErrorHandler(private val retry: Boolean, private val provider: PreLoginTopStocksProvider) : Consumer2<Throwable> {
        override fun accept(throwable: Throwable) {
            onError(throwable)
        }

        private fun onError(throwable: Throwable?) {
            // With retry on, the failure is published at once and the counter is only incremented.
            if (retry) {
                provider.retryCount++
                provider.mutableState.value = Result.failure(throwable!!)
            } else {
                // With retry off, the count is forced to 2 before the error is handed to
                // handleFailedApiState.
                provider.retryCount = 2
                provider.onRetryError(provider.retryCount, throwable)
            }
        }
    }

}
