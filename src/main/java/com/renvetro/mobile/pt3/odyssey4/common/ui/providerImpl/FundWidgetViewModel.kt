/*
 * Loads a ranked list of top-performing funds for a pre-login widget and publishes it as a
 * nullable Result of TopFundsData through a StateFlow. loadData either shows a fund list parsed
 * from the cache or calls fetchTopFunds, which queries the repository on an IO scheduler and hands
 * each response to renderFunds on the main thread. Repository errors go to FetchErrorHandler
 * instead. retryCount is shared by the error paths and retryWithDefault. The
 * isRetryWithDefaultEnabled flag decides whether a failure is emitted directly or routed through
 * handleFailedApiState. Tenure changes and retries always clear the state before refetching.
 */
package com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl

import app.analytics2.AnalyticsTracker
import android.annotation.SuppressLint
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.utils.AppConfigHelper
import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopFundResponse
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.ArticleCache
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.PreLoginRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.prelogin.store.FeatureRules
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import io.reactivex.rxjava3.functions.Consumer as Consumer2
import common.SchedulerProvider
import app.analytics4.PreLoginQuaviTroHelper
import fund.prelogin.ui.ContentTarget

class FundWidgetViewModel @Inject constructor(
    private val investManager: PreLoginRepository,
    private val contentData: Map<String, Map<String, String>>,
    private val isExpandable: Boolean,
    private val tileAction: ContentTarget,
    private val investStorageProvider: ArticleCache,
    private val appRulesProvider: FeatureRules,
    private val quaviTroManager: AnalyticsTracker
) : RetryHandler<TopFundsData>() {


    /**
     * Incremented on each failure when retry-with-default is enabled, forced to 2 otherwise, and
     * pre-incremented by retryWithDefault before handleAPICall, whose onRetry overwrites it with
     * the value handed back.
     */
    private var retryCount = 0
    /**
     * Last list handed to renderFunds, which overwrites it on every successful response.
     */
    private var rankedFunds = listOf<TopFundResponse.FundProductDetail>()

    /**
     * Null is the cleared state; clearDataState sets it before each refetch triggered by a tenure
     * change or a retry.
     */
    private val mutableState = MutableStateFlow<Result<TopFundsData>?>(null)
    override val dataState: StateFlow<Result<TopFundsData>?> = mutableState.asStateFlow()

    @SuppressLint("CheckResult")
    override suspend fun loadData() {
        // Expiry comes from feature rules and falls back to 86400000 when absent; a non-numeric
        // value makes toLong throw. It is written to the cache on every load so the comparison
        // below reads the current value.
        val expiry = appRulesProvider.getPreloginTimestamp("preloginTopPerformanceFundsAPICacheExpiry")?.toLong() ?: 86400000L
        investStorageProvider.putWithExpiry("trade_funds_cache_expiry", expiry)
        // The country picks the key: HK uses the HK default, every other country the SG default,
        // and an empty result becomes missingContent. The resulting text is then used as a
        // dropdown key: toSortKey maps it to a sort value, and getBannerText resolves it again for
        // the subtitle.
        val defaultMarket: String?
        if (
            AppConfigHelper.getCurrentCountryCode().equals("HK", ignoreCase = true)
        ) {
            defaultMarket = getBannerText("Txt_PreLoginMfReturn_Default_HK", contentData)
                .ifEmpty { Constants.DefaultValues.missingContent }
        } else {
            defaultMarket = getBannerText("Txt_PreLoginMfReturn_Default_SG", contentData).ifEmpty { Constants.DefaultValues.missingContent }
        }
        val localizedTxt = getBannerText(defaultMarket, contentData)
        // With an empty cache the fetch runs in retry-with-default mode, so a failure is emitted
        // directly rather than retried.
        if (investStorageProvider.isStockCacheEmpty()) {
            fetchTopFunds(true, "Top_Performers", toSortKey(defaultMarket))
        } else {
            // If no expiry value is stored, none of the branches below runs and the state is left
            // unchanged.
            val cacheExpiry = investStorageProvider.getCachedValue("trade_funds_cache_expiry")?.toLong()
            if (cacheExpiry != null) {
                // getStockCacheExpiry returns the string that is parsed below as the fund list
                // JSON, so null means there is nothing to show and a fetch is needed.
                if (investStorageProvider.getStockCacheExpiry() == null) {
                    fetchTopFunds(true, "Top_Performers", toSortKey(defaultMarket = defaultMarket))
                } else {
                    // Example: with an expiry of 86400000, an age of 90000000 triggers a refetch,
                    // while an age of 3600000 shows the cached list.
                    val lastUpdateTime = investStorageProvider.getCacheAge()!!

                    // Refetch once the cache is older than the configured expiry, else show the cached funds
                    if (lastUpdateTime > investStorageProvider.getCachedValue("trade_funds_cache_expiry")!!.toLong()) {
                        fetchTopFunds(true, "Top_Performers", toSortKey(defaultMarket = defaultMarket))
                    } else {
                        // The TypeToken keeps the generic element type so that Gson builds
                        // FundProductDetail objects; a null parse result becomes an empty list.
                        val listType = object : TypeToken<ArrayList<TopFundResponse.FundProductDetail>>() {}.type
                        // The button label uses a Stp target's label only when it is non-empty and
                        // differs from the see-more text, otherwise the see-more text; Empty and
                        // all other targets get a single space.
                        mutableState.value = Result.success(
                            TopFundsData(
                                titleText = getBannerText("Hdr_FundsWidgetTitle", contentData).ifEmpty { Constants.DefaultValues.missingContent },
                                subtitleText = ("$localizedTxt| ${getPreviousDayDate()}"),
                                textLinkText = getBannerText("Link_ImpInfo_Mf", contentData).ifEmpty { Constants.DefaultValues.missingContent },
                                isExpandable = isExpandable,
                                fundsList = Gson().fromJson<ArrayList<TopFundResponse.FundProductDetail>>(
                                    investStorageProvider.getStockCacheExpiry(), listType
                                ) ?: arrayListOf(),
                                btnLabel = when (val it = tileAction) {
                                    is ContentTarget.Empty -> " "
                                    is ContentTarget.Stp ->
                                        if (it.label.isNotEmpty() && it.label != getBannerText("Btn_SeeMore_Mf", contentData))
                                            it.label
                                        else getBannerText("Btn_SeeMore_Mf", contentData).ifEmpty { Constants.DefaultValues.missingContent }

                                    else -> " "
                                }
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Records the current time as the last update before the request is built, so the cache age
     * counts from the start of the request. Only rankingType and sortByReturnType go into the
     * request; selectedReturnType affects rendering only. The returned subscription is discarded,
     * which is why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    fun fetchTopFunds(
        isRetryWithDefaultEnabled: Boolean,
        rankingType: String,
        sortByReturnType: String? = null,
        selectedReturnType: String? = null
    ) {
        investStorageProvider.saveLastUpdateTime(System.currentTimeMillis())
        val topFundRequest = createPreLoginRequest(rankingType, sortByReturnType)
        investManager.fetchTopFunds(topFundRequest)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                // The same country-based default key as in loadData, recomputed for each response.
                val defaultMarketTxt: String?
                if (AppConfigHelper.getCurrentCountryCode().equals("HK", ignoreCase = true)) {
                    defaultMarketTxt = getBannerText("Txt_PreLoginMfReturn_Default_HK", contentData)
                        .ifEmpty { Constants.DefaultValues.missingContent }
                } else {
                    defaultMarketTxt = getBannerText("Txt_PreLoginMfReturn_Default_SG", contentData).ifEmpty { Constants.DefaultValues.missingContent }

                }
                val localizedDate = getBannerText(defaultMarketTxt, contentData)

                // A null selectedReturnType means a load or retry path; a tenure selection takes
                // the second or fourth branch, depending on whether its key equals the default
                // key. Every branch passes the response's ranked list to renderFunds.
                if (rankedFunds.isEmpty() && selectedReturnType == null) {
                    rankedFunds = it.getRankedFundProductDetails()
                    renderFunds(it.getRankedFundProductDetails(), selectedReturnType, localizedDate, isRetryWithDefaultEnabled)
                } else if (selectedReturnType != defaultMarketTxt && selectedReturnType != null) {
                    rankedFunds.toMutableList().clear()
                    renderFunds(it.getRankedFundProductDetails(), selectedReturnType, localizedDate, isRetryWithDefaultEnabled)
                } else if (selectedReturnType == null) {
                    rankedFunds.toMutableList().clear()
                    renderFunds(it.getRankedFundProductDetails(), selectedReturnType, localizedDate, isRetryWithDefaultEnabled)
                } else if (selectedReturnType == defaultMarketTxt && selectedReturnType != null) {
                    rankedFunds.toMutableList().clear()
                    renderFunds(it.getRankedFundProductDetails(), selectedReturnType, localizedDate, isRetryWithDefaultEnabled)
                }

            }, FetchErrorHandler(isRetryWithDefaultEnabled, this))
    }


    /**
     * Each item with ranking type Top_Performers emits success, and any other item emits or routes
     * a failure, so the last item decides the final state. For example, [Top_Performers, other] in
     * retry mode ends as a failure. An empty list emits nothing, leaving the state null or
     * unchanged.
     */
    private fun renderFunds(
        rankedFunds: List<TopFundResponse.FundProductDetail>,
        selectedReturnType: String?,
        localizedDate: String?,
        isRetryWithDefaultEnabled: Boolean
    ) {
        this.rankedFunds = rankedFunds

        for (dr in rankedFunds) {
            if (dr.getRankingType() == "Top_Performers") {
                // Each matching item re-emits the same success value. Only the default tenure's
                // list is cached, since the cached path labels it with the default tenure.
                if (selectedReturnType == null) investStorageProvider.saveFunds(this.rankedFunds)
                // The subtitle resolves the selected key through getBannerText when one is set,
                // otherwise it uses localizedDate, followed by " | " and the previous-day date. A
                // null selectedReturnType makes dropdownChosenTime the string "null".
                mutableState.value = Result.success(
                    TopFundsData(
                        titleText = getBannerText("Hdr_FundsWidgetTitle", contentData).ifEmpty { Constants.DefaultValues.missingContent },
                        subtitleText = selectedReturnType?.let { "${getBannerText(it, contentData)} | ${getPreviousDayDate()}" }
                            ?: ("$localizedDate | ${getPreviousDayDate()}"),
                        textLinkText = getBannerText("Link_ImpInfo_Mf", contentData).ifEmpty { Constants.DefaultValues.missingContent },
                        isExpandable = isExpandable,
                        fundsList = rankedFunds,
                        btnLabel = when (val it = tileAction) {
                            is ContentTarget.Empty -> " "
                            is ContentTarget.Stp ->
                                if (it.label.isNotEmpty() && it.label != getBannerText("Btn_SeeMore_Mf", contentData))
                                    it.label
                                else getBannerText("Btn_SeeMore_Mf", contentData).ifEmpty { Constants.DefaultValues.missingContent }

                            else -> " "
                        },
                        dropdownChosenTime = selectedReturnType.toString()
                    )
                )
            } else {
                // In retry-with-default mode the count is bumped and a failure is shown directly;
                // otherwise the count is fixed at 2 and the failure is passed to
                // handleFailedApiState.
                if (isRetryWithDefaultEnabled) {
                    retryCount += 1
                    mutableState.value = Result.failure(Exception("failedtoload"))
                } else {
                    retryCount = 2
                    retryFetch(retryCount, Exception("failedtoload"))
                }
            }

        }
    }

    /**
     * Passes handleFailedApiState a reset callback that clears the state and an update callback
     * that writes any Result it produces into mutableState.
     */
    private fun retryFetch(retries: Int, error: Throwable) {
        handleFailedApiState(retries, reset = { clearDataState() }, updateState = { mutableState.value = it }, errorThrow = error)
    }

    /**
     * Surrounding whitespace is trimmed before matching. Each key clears the state, tracks an
     * analytics event naming the tenure, and refetches with retry-with-default disabled, passing
     * both the sort key and the dropdown key. Any unrecognised key is treated as the 1-year
     * tenure.
     */
    @SuppressLint("CheckResult")
    fun onTenureSelected(returnsIdentifier: String) {
        when (returnsIdentifier.trimStart().trimEnd()) {
            "Txt_1Y_Dropdown" -> {
                clearDataState()
                quaviTroManager.trackStateWithData(
                    "preLoginArticlesBanner",
                    PreLoginQuaviTroHelper.getInstance().buildEventData("Return Tenure: 1 Year", "Fund Widget", "Invest:Mutual Fund Widget", "", "", "", "")
                )

                // For example, Txt_1Y_Dropdown requests sort key 1_Year and labels the subtitle
                // with that key's text.
                fetchTopFunds(false, "Top_Performers", "1_Year", "Txt_1Y_Dropdown")
            }

            "Txt_3Y_Dropdown" -> {
                clearDataState()
                quaviTroManager.trackStateWithData(
                    "preLoginArticlesBanner",
                    PreLoginQuaviTroHelper.getInstance().buildEventData("Return Tenure: 3 Year", "Fund Widget", "Invest:Mutual Fund Widget", "", "", "", "")
                )

                fetchTopFunds(false, "Top_Performers", "3_Years", "Txt_3Y_Dropdown")
            }

            "Txt_ITD_Dropdown" -> {
                clearDataState()
                quaviTroManager.trackStateWithData(
                    "preLoginArticlesBanner",
                    PreLoginQuaviTroHelper.getInstance().buildEventData("Return Tenure: ITD", "Fund Widget", "Invest:Mutual Fund Widget", "", "", "", "")
                )

                fetchTopFunds(
                    false,
                    "Top_Performers",
                    "Inception_to_date",
                    "Txt_ITD_Dropdown"
                )
            }

            "Txt_5Y_Dropdown" -> {
                clearDataState()
                quaviTroManager.trackStateWithData(
                    "preLoginArticlesBanner",
                    PreLoginQuaviTroHelper.getInstance().buildEventData("Return Tenure: 5 Year", "Fund Widget", "Invest:Mutual Fund Widget", "", "", "", "")
                )

                fetchTopFunds(false, "Top_Performers", "5_Years", "Txt_5Y_Dropdown")
            }

            "Txt_1M_Dropdown" -> {
                clearDataState()
                quaviTroManager.trackStateWithData(
                    "preLoginArticlesBanner",
                    PreLoginQuaviTroHelper.getInstance().buildEventData("Return Tenure: 1 Month", "Fund Widget", "Invest:Mutual Fund Widget", "", "", "", "")
                )

                fetchTopFunds(false, "Top_Performers", "1_Month", "Txt_1M_Dropdown")
            }

            "Txt_YTD_Dropdown" -> {
                clearDataState()
                quaviTroManager.trackStateWithData(
                    "preLoginArticlesBanner",
                    PreLoginQuaviTroHelper.getInstance().buildEventData("Return Tenure: YTD", "Fund Widget", "Invest:Mutual Fund Widget", "", "", "", "")
                )

                fetchTopFunds(
                    false,
                    "Top_Performers",
                    "Year_to_date",
                    "Txt_YTD_Dropdown"
                )
            }

            else -> {
                clearDataState()
                quaviTroManager.trackStateWithData(
                    "preLoginArticlesBanner",
                    PreLoginQuaviTroHelper.getInstance().buildEventData("Return Tenure: 1 Year", "Fund Widget", "Invest:Mutual Fund Widget", "", "", "", "")
                )

                fetchTopFunds(false, "Top_Performers", "1_Year", "Txt_1Y_Dropdown")
            }

        }
    }

    /**
     * Uses the same key-to-sort mapping as onTenureSelected. Null, unknown keys and the
     * missingContent fallback all map to Inception_to_date.
     */
    fun toSortKey(defaultMarket: String?): String {
        return when (defaultMarket) {
            "Txt_1M_Dropdown" -> "1_Month"
            "Txt_1Y_Dropdown" -> "1_Year"
            "Txt_3Y_Dropdown" -> "3_Years"
            "Txt_5Y_Dropdown" -> "5_Years"
            "Txt_ITD_Dropdown" -> "Inception_to_date"
            "Txt_YTD_Dropdown" -> "Year_to_date"
            else -> "Inception_to_date"
        }
    }

    /**
     * Recomputes the default key, then passes the pre-incremented retryCount to handleAPICall.
     * Both callbacks clear the state and refetch the default tenure with retry-with-default
     * disabled, so a further failure goes through retryFetch. No selectedReturnType is passed, so
     * the response renders with the default subtitle.
     */
    @SuppressLint("CheckResult")
    fun retryWithDefault() {
        val defaultMarket: String?
        if (
            AppConfigHelper.getCurrentCountryCode().equals("HK", ignoreCase = true)
        ) {
            defaultMarket = getBannerText("Txt_PreLoginMfReturn_Default_HK", contentData)
                .ifEmpty { Constants.DefaultValues.missingContent }
        } else {
            defaultMarket = getBannerText("Txt_PreLoginMfReturn_Default_SG", contentData).ifEmpty { Constants.DefaultValues.missingContent }
        }
        handleAPICall(++retryCount,
            onRetry = {
                retryCount = it
                clearDataState()
                fetchTopFunds(false, "Top_Performers", toSortKey(defaultMarket))
            },
            onFinalCall = {
                clearDataState()
                fetchTopFunds(false, "Top_Performers", toSortKey(defaultMarket))
            }
        )
    }

    /**
     * Observers receive null, the same value the flow starts with.
     */
    fun clearDataState() {
        mutableState.value = null
    }

    /**
     * Used as the RxJava onError consumer for fetchTopFunds. As a nested class it can update the
     * outer class's private count and state. It mirrors renderFunds' failure branch but passes on
     * the actual Throwable instead of a fixed message.
     */
    private class FetchErrorHandler(
        private val isRetry: Boolean,
        private val viewModel: FundWidgetViewModel
    ) : Consumer2<Throwable> {

        override fun accept(t: Throwable) {
            onError(t)
        }

        private fun onError(it: Throwable) {
            if (isRetry) {
                viewModel.retryCount += 1
                viewModel.mutableState.value = Result.failure(it)
            } else {
                viewModel.retryCount = 2
                viewModel.retryFetch(viewModel.retryCount, it)
            }
        }
    }
}
