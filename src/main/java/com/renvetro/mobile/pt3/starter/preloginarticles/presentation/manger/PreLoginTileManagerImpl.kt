/*
 * Drives the pre-login articles grid: it loads tile data through the use case, merges it with the
 * "prelogin" content strings, and publishes a tab bar state and a grid content state as StateFlows
 * for the screen to collect. initialize must run first, because the coroutine scope and the
 * navigation lambdas it stores are read by fetchTiles, the grid handler and the click handlers.
 * fetchTiles holds back rendering until content loading has ended, then caches built grid columns
 * per tab id, so that selectTab can reuse them until new data or a row-count change clears the
 * cache. Tile clicks become ScreenEvent values sent to the callback from setActionCallback, or
 * calls to the navigation lambdas. Separately, top funds and top stocks are fetched with RxJava
 * when their cache has expired, and the results are written to ArticleCache.
 */
package com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger

import app.analytics4.PreLoginQuaviTroHelper
import android.annotation.SuppressLint
import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableMap
import com.renvetro.mobile.framework.content.exception.CitiContentException
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCGridColumnData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.GridCellSizeHandler
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.GridStatesHandler
import com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl.FundTypeChangeListener
import com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl.FundTypeClickListener
import com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl.FundTypeSelectListener
import com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl.exchangeCodeForDropDown
import com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl.getBannerText
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.utils.AppConfigHelper
import com.renvetro.mobile.pt3.starter.common.utils.recordAndPushLog
import com.renvetro.mobile.pt3.starter.dashboard.data.model.PreLoginTopFundRequest
import com.renvetro.mobile.pt3.starter.dashboard.data.model.PreLoginTopStockRequest
import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopFundResponse
import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopStockResponse
import com.renvetro.mobile.pt3.starter.preloginarticles.domain.usecase.ArticlesUseCase
import com.renvetro.mobile.pt3.starter.preloginarticles.domain.usecase.createAllFilter
import com.renvetro.mobile.pt3.starter.preloginarticles.domain.usecase.createInvestFilter
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.mapper.buildGridColumnsForTab
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.mapper.buildGridColumnsWithDisclaimer
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.mapper.createPlaceholderColumns
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.mapper.createTabBarData
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger
import app.content.ContentApi
import app.prelogin.store.CustomerPrefs
import app.prelogin.store.FeatureRules
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import app.logging2.Logger2
import org.json.JSONException
import org.json.JSONObject
import fund.prelogin.ui.PreloginResult
import fund.prelogin.ui.PreloginTab
import fund.prelogin.ui.PreloginTile
import fund.prelogin.ui.TileType
import common.SchedulerProvider
import app.ui.state.ArticleTabBarUiState
import app.ui.state.ContentUiState
import app.ui.state.ScreenEvent
import app.analytics2.AnalyticsTracker
import usecase.DomainFailure
import usecase.Result2

/**
 * Has no lifecycle of its own: the owning view model passes in its scope through initialize and
 * stops event delivery through release.
 */
class PreLoginTileManagerImpl(
    private val getPreLoginTilesUseCase: ArticlesUseCase,
    private val mContentManager: ContentApi,
    private val investManager: PreLoginRepository,
    private val mAppFlowPerfLogger: AppFlowPerfLogger,
    private val appStorageProvider: CustomerPrefs,
    private val investStorageProvider: ArticleCache,
    private val appRulesProvider: FeatureRules,
    private val quaviTroManager: AnalyticsTracker,
    private val preLoginQuaviTroHelper: PreLoginQuaviTroHelper
) : ArticlesViewModel {

    // ==================== State ====================

    private val tabBarState = MutableStateFlow(ArticleTabBarUiState())
    /**
     * Starts empty, becomes ShimmerState when the tile flow starts, then TileListState or
     * ErrorState.
     */
    private val tileState = MutableStateFlow<ContentUiState>(ContentUiState.EmptyState)
    /**
     * Turns true once the content fetch ends in any way (value, JSON error, stream error or
     * completion); fetchTiles renders nothing while it is false.
     */
    private val contentLoadedState = MutableStateFlow(false)
    /**
     * Nested string table keyed by section, then by string key, filled from the "prelogin" content
     * JSON; it supplies banner texts and tab titles, and a copy of it is handed to the grid
     * builders.
     */
    private val contentMap: ObservableMap<String, ObservableMap<String, String>> = ObservableArrayMap()

    /**
     * Exposed as mutable so the content observer can set it; it is the same flow that fetchTiles
     * combines with the tile results.
     */
    val contentLoaded: MutableStateFlow<Boolean> get() = contentLoadedState
    /**
     * Returns the live map, not a copy; refreshTiles takes its own snapshot before building
     * columns.
     */
    fun contentMapAccess(): ObservableMap<String, ObservableMap<String, String>> = contentMap

    // ==================== Coroutine Dependencies (set during initialize) ====================

    private lateinit var viewModelScope: CoroutineScope
    /**
     * Set by initialize; a click that reaches one of these lambdas before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onNavigate: (PreloginTile) -> Unit
    private lateinit var onTertiaryButtonNavigate: (PreloginTile) -> Unit
    /**
     * Null until setActionCallback runs and again after release, so every send goes through
     * ?.invoke and the event is dropped when no screen listens.
     */
    private var eventCallback: ((ScreenEvent) -> Unit)? = null

    // ==================== Internal State ====================

    private var gridStatesHandlerInstance: GridStatesHandler? = null

    /**
     * Assigned only in the Success branch of fetchTiles; refreshTiles checks isInitialized, but
     * syncTabBarState, clearState and loadData read it directly.
     */
    private lateinit var tileOverview: PreloginResult

    /**
     * Starts on the "all" filter; its id is the key into gridColumnsByTab.
     */
    private var selectedTab: PreloginTab = createAllFilter()
    /**
     * Built columns per tab id; cleared on new data, on a max-row change and on release, so an
     * entry is only valid for the current row count and overview.
     */
    private val gridColumnsByTab = mutableMapOf<String, List<CCGridColumnData>>()

    // ==================== Network Calls ====================

    @SuppressLint("CheckResult")
    private fun loadTopFunds() {
        // Reads the HK default market banner for an HK country code and the SG one for every other
        // code, falling back to missingContent when the content map has no text.
        val countryDropdown = if (AppConfigHelper.getCurrentCountryCode().equals("HK", ignoreCase = true)) {
            val bannerText = getBannerText("Txt_PreLoginStocksMarket_Default_HK", contentMap)
            bannerText.ifEmpty { Constants.UiStringConstants.missingContent }
        } else {
            val bannerText = getBannerText("Txt_PreLoginStocksMarket_Default_SG", contentMap)
            bannerText.ifEmpty { Constants.UiStringConstants.missingContent }
        }
        val productType = "mutualFund"
        val serviceId = "rankedFundProductDetails"
        val TOP_FUNDS_END_POINT = "/openapi/product/productDirectory/investment/v1/prelogin/mutualFunds/topRank/retrieve"
        // The request carries product type, service id and endpoint path; ranking type and sort
        // period are set afterwards as properties.
        val payload = PreLoginTopFundRequest(productType, serviceId, TOP_FUNDS_END_POINT)
        payload.rankingType = "Top_Performers"
        // Maps the dropdown key to a return period, for example "Txt_3Y_Dropdown" becomes
        // "3_Years"; any text not listed sorts by "Inception_to_date".
        val sortedValue = when (countryDropdown) {
            "Txt_1M_Dropdown" -> "1_Month"
            "Txt_YTD_Dropdown" -> "Year_to_date"
            "Txt_1Y_Dropdown" -> "1_Year"
            "Txt_3Y_Dropdown" -> "3_Years"
            "Txt_5Y_Dropdown" -> "5_Years"
            else -> "Inception_to_date"
        }
        payload.sortByReturnType = sortedValue
        // Runs on the worker scheduler and delivers on the UI scheduler; a success stores the
        // ranked fund list in ArticleCache, and a failure goes to TopFundErrorHandler, which
        // ignores it. The returned Disposable is not kept, hence the CheckResult suppression.
        investManager.fetchTopFunds(payload)
            .subscribeOn(SchedulerProvider.workerScheduler())
            .observeOn(SchedulerProvider.uiScheduler())
            .subscribe({ funds: TopFundResponse ->
                investStorageProvider.saveFunds(funds.getRankedFundProductDetails())
            }, TopFundErrorHandler)
    }

    /**
     * Same banner lookup as loadTopFunds, but here the text is turned into an exchange code
     * instead of a sort period.
     */
    @SuppressLint("CheckResult")
    private fun loadTopStocks() {
        val stockDropdown = if (AppConfigHelper.getCurrentCountryCode().equals("HK", ignoreCase = true)) {
            val bannerText = getBannerText("Txt_PreLoginStocksMarket_Default_HK", contentMap)
            bannerText.ifEmpty { Constants.UiStringConstants.missingContent }
        } else {
            val bannerText = getBannerText("Txt_PreLoginStocksMarket_Default_SG", contentMap)
            bannerText.ifEmpty { Constants.UiStringConstants.missingContent }
        }
        val productType = "ebrokerage"
        val serviceId = "topTradedStock"
        val key = "/openapi/product/productDirectory/investment/v1/prelogin/securitiesBrokerages/stocks/topRank"
        // Trims both ends of the banner text before mapping it to an exchange code, so padded
        // content still matches.
        val stockExchangeCode = exchangeCodeForDropDown(stockDropdown.trimStart().toString().trimEnd())
        val payload = PreLoginTopStockRequest(productType, serviceId, key)
        payload.stockExchangeCode = stockExchangeCode
        // Same scheduler split as the fund call; only the product details of the first returned
        // security are cached, and failures go to TopStockErrorHandler.
        investManager.fetchTopStocks(payload)
            .subscribeOn(SchedulerProvider.workerScheduler())
            .observeOn(SchedulerProvider.uiScheduler())
            .subscribe({ stocks: TopStockResponse ->
                investStorageProvider.saveStocks(
                    stocks.getSecurities()[0].getSecuritiesProductDetail()
                )
            }, TopStockErrorHandler)
    }

    // ==================== Grid ====================

    private fun onMaxRowsChanged(change: Int, oldSizeInfo: Dp, newSizeInfo: Dp) {
        // Keeps the row count between 1 and 3: a request of 5 becomes 3, and 0 becomes 1.
        val coerced = change.coerceIn(1, 3)
        getGridStatesHandler().updateMaxRows(coerced)
        // Cached columns were built for the old row count
        gridColumnsByTab.clear()
        // Rebuilds the selected tab straight away, so the grid shows the new row count.
        refreshTiles()
    }

    // ==================== State Sync ====================

    private fun syncTabBarState() {
        // Selects the last tab index, for example 2 when there are three tabs; tileOverview must
        // already be set.
        tabBarState.value = tabBarState.value
            .copy(
                tabBarData = tabBarState.value.tabBarData.copy(
                    selectedTabIndex = tileOverview.tabs.size - 1
                )
            )
        // HK also opens the bottom sheet with no tile, and SG asks the screen to open the invest
        // tab; any other country code only moves the selection.
        when (AppConfigHelper.getCurrentCountryCode()) {
            "HK" -> eventCallback?.invoke(ScreenEvent.OpenBottomSheet(null))
            "SG" -> eventCallback?.invoke(ScreenEvent.OpenInvestTab)
        }
    }

    /**
     * Fetches the "prelogin" content and sets contentLoaded whatever the outcome, which is what
     * opens the gate in fetchTiles.
     */
    private fun fetchPreloginContent() {
        // The outer catches cover exceptions thrown synchronously while subscribing; errors from
        // the stream arrive in onError instead.
        try {
            mContentManager.fetchJson("prelogin").subscribe(object : io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
                override fun onNext(result: JSONObject) {
                    try {
                        // Uses the nested "content" object when present, otherwise the whole JSON;
                        // it is flattened to nested maps and merged over any existing entries.
                        contentMapAccess().putAll(
                            CommonBaseViewModel.toNestedMap(
                                if (result.has("content")) result.getJSONObject("content") else result
                            )
                        )
                        contentLoaded.value = true
                    } catch (e: JSONException) {
                        Logger2.error("Error in fetching content for Prelogin user registration Module")
                        // The gate opens even on malformed content, so tiles still render with
                        // whatever strings are present.
                        contentLoaded.value = true
                    }
                    // The observer disposes itself after the first value, so any later emissions
                    // are not received.
                    dispose()
                }

                override fun onError(e: Throwable) {
                    // A failed fetch still sets the flag, so tiles render without content strings
                    // instead of waiting forever.
                    Logger2.error("Error in fetching content for Prelogin user registration Module")
                    contentLoaded.value = true
                    dispose()
                }

                override fun onComplete() {
                    // Also sets the flag when the source completes without emitting a value.
                    contentLoaded.value = true
                    dispose()
                }
            })
        } catch (e: JSONException) {
            Logger2.error("Error in fetching content for Prelogin user registration Module")
        } catch (e: CitiContentException) {
            Logger2.error("Error in fetching content for Prelogin user registration Module")
        }
    }

    // ==================== Analytics ====================

    private fun trackTabSelected(selectedTab: PreloginTab) {
        // Adds the tab's display title as eventLabel to the helper's tracking data, then sends it
        // under the banner state name.
        val data = preLoginQuaviTroHelper.getTrackingData().apply { put("eventLabel", selectedTab.displayTitle) }
        quaviTroManager.trackStateWithData("preLoginArticlesBanner", data)
    }

    // ==================== Logging and Cache ====================

    private fun logStatus(message: String) {
        // Pushes the message under the PreLogin / NextGenArticles flow, with the trailing flag set
        // to true.
        mAppFlowPerfLogger.recordAndPushLog(
            "PreLogin",
            "NextGenArticles",
            message,
            true
        )
    }

    /**
     * Stores the fund expiry limit, and if difference is greater than it, drops the cached fund
     * response and reloads. With a limit of 3600, a difference of 4000 reloads and 3600 does not;
     * text that is not a number makes toLong throw NumberFormatException.
     */
    private fun checkFundCacheExpiry(mfinstExp: String, difference: Long) {
        investStorageProvider.putWithExpiry("trade_funds_cache_expiry", mfinstExp.toLong())
        if (difference > mfinstExp.toLong()) {
            investStorageProvider.remove("prelogin_trade_funds_response")
            loadTopFunds()
        }
    }

    /**
     * Same rule for stocks, using their own cache keys, and reloading through loadTopStocks.
     */
    private fun checkStockCacheExpiry(stockExp: String, difference: Long) {
        investStorageProvider.putWithExpiry("trade_stocks_cache_expiry", stockExp.toLong())
        if (difference > stockExp.toLong()) {
            investStorageProvider.remove("prelogin_trade_stocks_response")
            loadTopStocks()
        }
    }

    // ==================== Tile Rendering ====================

    private fun refreshTiles() {
        // Serves the cached columns for the selected tab without rebuilding them.
        val cached = gridColumnsByTab[selectedTab.id]
        if (cached != null) {
            tileState.value = ContentUiState.TileListState(cached)
            return
        }
        // Copies each inner map with toMap, so later writes to contentMap do not change what the
        // builders see.
        val currentMapCopy = contentMap.mapValues { it.value.toMap() }
        // Null until fetchTiles has stored an overview; in that case no state is emitted and the
        // current one stays.
        val columns = (if (::tileOverview.isInitialized) tileOverview else null)
            ?.let { overview ->
                val rows = getGridStatesHandler().maxRows.value
                // Opens the important-info sheet for TRADE or STOCKS; any other fund type does
                // nothing.
                val selectListener = object : FundTypeSelectListener {
                    override fun onFundTypeSelected(fundType: String) {
                        if (fundType == "TRADE")
                            eventCallback?.invoke(ScreenEvent.OpenTradeImportantInfo)
                        else if (fundType == "STOCKS")
                            eventCallback?.invoke(ScreenEvent.OpenStockImportantInfo)
                    }
                }

                // The all tab, when the overview has tabs, gets the disclaimer layout with the
                // primary click handlers; every other tab uses the per-tab builder with the stock
                // and secondary handlers. Either result is cached under the selected tab id.
                if (overview.tabs.isNotEmpty() && selectedTab.id == createAllFilter().id) {
                    overview.buildGridColumnsWithDisclaimer(
                        rows,
                        getGridStatesHandler(),
                        investManager,
                        currentMapCopy,
                        selectListener,
                        { fundTileClickHandler(it) },
                        { onTileClick(it) },
                        { onTertiaryTileClick(it) },
                        { flaggedFundTileClickHandlerAlt(it) },
                        investStorageProvider,
                        appRulesProvider,
                        quaviTroManager,
                    )
                } else {
                    overview.buildGridColumnsForTab(
                        selectedTab,
                        rows,
                        getGridStatesHandler(),
                        investManager,
                        currentMapCopy,
                        selectListener,
                        { secondaryFundTileClickHandler(it) },
                        { onStockTileClick(it) },
                        { onStockTertiaryClick(it) },
                        { flaggedFundTileClickHandler(it) },
                        investStorageProvider,
                        appRulesProvider,
                        quaviTroManager,
                    )
                }.also { gridColumnsByTab[selectedTab.id] = it }
            }
        // Leaves tileState as it is when there is no overview yet.
        if (columns != null) {
            tileState.value = ContentUiState.TileListState(columns)
        }
    }

    // ==================== Click Handlers ====================

    private fun flaggedFundTileClickHandlerAlt(tile: PreloginTile): FundTypeChangeListener =
        object : FundTypeChangeListener {
            // Card-only customers get the cards-only sheet for TRADE or STOCKS; other customers
            // get the matching login view. Unknown fund types are ignored on both paths.
            override fun onFundTypeChanged(fundType: String) {
                if (appStorageProvider.isCardOnly()) {
                    when (fundType) {
                        "TRADE" -> eventCallback?.invoke(ScreenEvent.OpenCardsOnlyBottomSheet(tile))
                        "STOCKS" -> eventCallback?.invoke(ScreenEvent.OpenCardsOnlyBottomSheetStocks(tile))
                    }
                } else if (fundType == "TRADE") {
                    eventCallback?.invoke(ScreenEvent.FundLoginView(tile))
                } else if (fundType == "STOCKS") {
                    eventCallback?.invoke(ScreenEvent.StockLoginView(tile))
                }
            }
        }

    private fun secondaryFundTileClickHandler(tile: PreloginTile): FundTypeClickListener =
        object : FundTypeClickListener {
            // Sends the fund or stock login view by type, with no card-only check; other types do
            // nothing.
            override fun onFundTypeClicked(fundType: String) {
                if (fundType == "TRADE")
                    eventCallback?.invoke(ScreenEvent.FundLoginView(tile))
                else if (fundType == "STOCKS")
                    eventCallback?.invoke(ScreenEvent.StockLoginView(tile))
            }
        }

    /**
     * Card-only customers get a bottom sheet chosen by the tile's fund type, and any other type
     * does nothing; other customers navigate through onNavigate.
     */
    private fun onStockTileClick(tile: PreloginTile) {
        if (appStorageProvider.isCardOnly()) {
            when (tile.fundType) {
                "TRADE" -> eventCallback?.invoke(ScreenEvent.OpenCardsOnlyBottomSheet(tile))
                "STOCKS" -> eventCallback?.invoke(ScreenEvent.OpenCardsOnlyBottomSheetStocks(tile))
            }
        } else {
            onNavigate(tile)
        }
    }

    /**
     * Same routing as onStockTileClick, but navigates with the tertiary-button lambda.
     */
    private fun onStockTertiaryClick(tile: PreloginTile) {
        if (appStorageProvider.isCardOnly()) {
            when (tile.fundType) {
                "TRADE" -> eventCallback?.invoke(ScreenEvent.OpenCardsOnlyBottomSheet(tile))
                "STOCKS" -> eventCallback?.invoke(ScreenEvent.OpenCardsOnlyBottomSheetStocks(tile))
            }
        } else {
            onTertiaryButtonNavigate(tile)
        }
    }

    private fun flaggedFundTileClickHandler(tile: PreloginTile): FundTypeChangeListener =
        object : FundTypeChangeListener {
            // Same routing as flaggedFundTileClickHandlerAlt; this copy is passed to the per-tab
            // builder.
            override fun onFundTypeChanged(fundType: String) {
                if (appStorageProvider.isCardOnly()) {
                    when (fundType) {
                        "TRADE" -> eventCallback?.invoke(ScreenEvent.OpenCardsOnlyBottomSheet(tile))
                        "STOCKS" -> eventCallback?.invoke(ScreenEvent.OpenCardsOnlyBottomSheetStocks(tile))
                    }
                } else if (fundType == "TRADE") {
                    eventCallback?.invoke(ScreenEvent.FundLoginView(tile))
                } else if (fundType == "STOCKS") {
                    eventCallback?.invoke(ScreenEvent.StockLoginView(tile))
                }
            }
        }

    private fun fundTileClickHandler(tile: PreloginTile): FundTypeClickListener =
        object : FundTypeClickListener {
            // Same routing as secondaryFundTileClickHandler; this copy is passed to the all-tab
            // builder.
            override fun onFundTypeClicked(fundType: String) {
                if (fundType == "TRADE")
                    eventCallback?.invoke(ScreenEvent.FundLoginView(tile))
                else if (fundType == "STOCKS")
                    eventCallback?.invoke(ScreenEvent.StockLoginView(tile))
            }
        }

    private fun onTileClick(tile: PreloginTile) {
        // Investment tiles are tracked and open the bottom sheet before the card-only check, so
        // card-only customers see that sheet too.
        if (tile.investmentCategory == TileType.InvestmentTile) {
            // Tracking data for the All tab in the Pre-login section; the remaining fields are
            // empty strings.
            val quaviTroTilesMap = PreLoginQuaviTroHelper.getInstance().buildTrackingData(
                "All",
                "",
                "Pre-login",
                "",
                "",
                "",
                "",
                ""
            )
            quaviTroManager.trackStateWithData("preLoginArticlesBanner", quaviTroTilesMap)
            eventCallback?.invoke(ScreenEvent.OpenBottomSheet(tile))
        } else if (appStorageProvider.isCardOnly()) {
            when (tile.fundType) {
                "TRADE" -> eventCallback?.invoke(ScreenEvent.OpenCardsOnlyBottomSheet(tile))
                "STOCKS" -> eventCallback?.invoke(ScreenEvent.OpenCardsOnlyBottomSheetStocks(tile))
            }
        } else {
            onNavigate(tile)
        }
    }

    /**
     * Same card-only routing as onTileClick, but other customers navigate through
     * onTertiaryButtonNavigate.
     */
    private fun onTertiaryTileClick(tile: PreloginTile) {
        if (appStorageProvider.isCardOnly()) {
            when (tile.fundType) {
                "TRADE" -> eventCallback?.invoke(ScreenEvent.OpenCardsOnlyBottomSheet(tile))
                "STOCKS" -> eventCallback?.invoke(ScreenEvent.OpenCardsOnlyBottomSheetStocks(tile))
            }
        } else {
            onTertiaryButtonNavigate(tile)
        }
    }

    // ==================== Public API: selection ====================

    fun selectTab(selectedTab: PreloginTab) {
        // Stored first because refreshTiles reads it as the cache key.
        this.selectedTab = selectedTab
        refreshTiles()
    }

    // ==================== ArticlesViewModel Interface ====================

    override fun initialize(
        onNavigate: (PreloginTile) -> Unit,
        onTertiaryButtonNavigate: (PreloginTile) -> Unit,
        viewModelScope: CoroutineScope
    ) {
        // Must run before fetchTiles, getGridStatesHandler or any click, since all of them read
        // these values.
        this.onNavigate = onNavigate
        this.onTertiaryButtonNavigate = onTertiaryButtonNavigate
        this.viewModelScope = viewModelScope
    }

    /**
     * Exposes the tab bar state that fetchTiles, loadData, clearState and tab taps write.
     */
    override fun getStockFlow(): StateFlow<ArticleTabBarUiState> = tabBarState

    /**
     * Exposes the grid content state: empty, shimmer, tile list or error.
     */
    override fun getFundFlow(): StateFlow<ContentUiState> = tileState

    /** The screen stops the manager: its event callback and cached columns are dropped. */
    override fun release() {
        eventCallback = null
        gridColumnsByTab.clear()
    }

    /**
     * Replaces any earlier callback; events sent before this call are dropped.
     */
    override fun setActionCallback(callback: (ScreenEvent) -> Unit) {
        eventCallback = callback
    }

    /**
     * Each call builds a new handler whose row-change requests are routed to onMaxRowsChanged.
     */
    override fun getGridCellSizeHandler(): GridCellSizeHandler =
        GridCellSizeHandler(true).apply {
            addOnMaxRowsChangeRequestListener { change, oldSizeInfo, newSizeInfo ->
                onMaxRowsChanged(change, oldSizeInfo, newSizeInfo)
            }
        }

    override fun clearState() {
        // Keeps showTabBar, selects the last tab index, then shows the invest filter; tileOverview
        // must already be set.
        tabBarState.value = ArticleTabBarUiState(
            tabBarState.value.showTabBar,
            tabBarState.value.tabBarData.copy(
                selectedTabIndex = tileOverview.tabs.size - 1
            )
        )
        selectTab(createInvestFilter())
    }

    /**
     * Created on the first call with viewModelScope, so initialize must come first; later calls
     * return the same instance.
     */
    override fun getGridStatesHandler(): GridStatesHandler {
            if (gridStatesHandlerInstance == null) {
                gridStatesHandlerInstance = GridStatesHandler(viewModelScope)
            }
            return gridStatesHandlerInstance!!
        }

    @SuppressLint("CheckResult")
    override fun updateCacheExpiry(stockCacheExpiry: String, fundCacheExpiry: String, difference: Long) {
        // Stocks are checked before funds, and each check may start its own network load.
        checkStockCacheExpiry(stockCacheExpiry, difference)
        checkFundCacheExpiry(fundCacheExpiry, difference)
    }

    override fun loadData() {
        // The index expression always comes to 0, the first tab; because it still reads
        // tileOverview, that must already be set.
        tabBarState.value = tabBarState.value
            .copy(
                tabBarData = tabBarState.value.tabBarData.copy(
                    selectedTabIndex = tileOverview.tabs.size - tileOverview.tabs.size
                )
            )
        selectTab(createAllFilter())
    }

    /**
     * Starts the content fetch and subscribes to the tile use case. combine emits only once both
     * flows have produced a value, and every later content or result change runs the block again.
     */
    fun fetchTiles() {
        fetchPreloginContent()
        val flow = getPreLoginTilesUseCase(ArticlesUseCase.NoParams.instance)
        val shimmerOnStart = flow.onStart {
            // Shows placeholder columns as soon as collection starts, before any result arrives.
            tileState.value = ContentUiState.ShimmerState(createPlaceholderColumns())
        }
        val combined = combine(shimmerOnStart, contentLoadedState) { resulty, contentLoadedy ->
            if (contentLoadedy) {
                when (resulty) {
                    is Result2.Success -> {
                        // New data makes every cached tab stale.
                        gridColumnsByTab.clear()
                        tileOverview = resulty.value
                        val strings = contentMapAccess()["PreloginBanner"]
                        if (strings != null) {
                            // Renames known tab ids with content strings; a missing key sets the
                            // title to null, and unknown ids keep their existing title.
                            for (tab in tileOverview.tabs) {
                                when (tab.id) {
                                    "wealth_ideas" -> tab.displayTitle = strings["lblWealthIdeasHeader"]
                                    "investment_category" -> tab.displayTitle = strings["lblInvestHeader"]
                                    "all" -> tab.displayTitle = strings["lblAll"]
                                    "highlights" -> tab.displayTitle = strings["lblHighlightsHeader"]
                                    "weekly_focus" -> tab.displayTitle = strings["lbl_WeeklyFocusHeader"]
                                }
                            }
                        }
                        // The tab bar is shown only when there is at least one tab.
                        val contentLoaded1 = tileOverview.tabs.isNotEmpty()
                        tabBarState.value = ArticleTabBarUiState(
                            contentLoaded1,
                            tileOverview.createTabBarData { tab ->
                                if (tab.id == "investment_category") syncTabBarState()
                                else selectTab(tab)
                                // Tapping investment_category moves to the last tab index and
                                // fires the country event, and other tabs re-render; every tap is
                                // tracked.
                                trackTabSelected(tab)
                            }
                        )
                        // Shows the first tab after each successful load.
                        selectTab(tileOverview.tabs.first())
                        logStatus("Nextgen articles fetch successful")
                    }

                    is Result2.Error -> {
                        // Only DomainFailure.ErrorMessage supplies a message and a log entry;
                        // every other failure shows "Unknown Error".
                        var errorMessage = "Unknown Error"
                        val failure = resulty.error as? DomainFailure.ErrorMessage
                        if (failure != null) {
                            errorMessage = failure.message
                            logStatus("Nextgen articles fetch Failed - $errorMessage")
                        }
                        tileState.value = ContentUiState.ErrorState(errorMessage)
                    }
                }
            }
        }
        // Exceptions from upstream become an ErrorState; flowOn runs the use case, combine and
        // this catch on Dispatchers.IO.
        val withError = combined.catch { e ->
            tileState.value = ContentUiState.ErrorState(e.message ?: "Unknown Error")
        }
            .flowOn(Dispatchers.IO)
        // Collection lasts as long as viewModelScope, and each call to fetchTiles starts another
        // collector.
        withError.launchIn(
            viewModelScope
        )
    }
}
