/*
 * Turns a PreloginResult's tiles into grid cell data and column layouts for the pre-login feed,
 * picking a cell builder by each tile's TileType2. Image, solid, promotional and disclaimer tiles
 * become static composable cells whose clicks hand the tile back unchanged. Invest stock and trade
 * tiles instead register a resize flow with the GridStatesHandler, build a data provider, and host
 * it in a CCViewHost whose mapToUiState turns each loaded Result into a LoadState. Clicks inside
 * those widgets build a new PreloginTile from the host tile plus the clicked item and pass it to
 * the matching callback, tagged "STOCKS" or "TRADE". The public builders map tiles through
 * createGridCell and arrange the cells with getColumnListForGridCellData under a maxRows limit.
 */
@file:JvmName("TileComposeFactoryKt")

package com.renvetro.mobile.pt3.starter.preloginarticles.presentation.mapper

import app.analytics2.AnalyticsTracker
import android.text.Html
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCDisclaimerGridCell
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCDisclaimerGridCellData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCExpandableGridCellData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCGridCellData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCGridColumnData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCGridWidgetType
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCImageGridCell
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCImageGridCellData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCSolidGridCell
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCSolidGridCellData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCTabBarData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.GridStatesHandler
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.ResizeStates
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.getColumnListForGridCellData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.protocols.CCViewHost
import com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl.FundTypeChangeListener
import com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl.FundTypeClickListener
import com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl.FundTypeSelectListener
import com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl.FundWidgetViewModel
import com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl.GenericInvestUiProvider
import com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl.PreLoginTopStocksProvider
import com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl.TopFundsData
import com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl.TopStockData
import com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl.getBannerText
import com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl.toTopFundWidgetState
import com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl.toWidgetState
import com.renvetro.mobile.pt3.starter.common.utils.AppConfigHelper
import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopFundResponse
import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopStockResponse
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.PreLoginRepository
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.ArticleCache
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import fund.prelogin.ui.ContentTarget
import fund.prelogin.ui.FundList
import fund.prelogin.ui.LoadState
import fund.prelogin.ui.PreloginResult
import fund.prelogin.ui.PreloginTab
import fund.prelogin.ui.PreloginTile
import fund.prelogin.ui.TileCategory
import fund.prelogin.ui.TileType
import fund.prelogin.ui.TileType2
import app.prelogin.store.FeatureRules

/**
 * Maps a top stocks [Result] to the widget state shown by the invest stock cell.
 */
private fun createStockCell(
    preloginBannerContent: Map<String, Map<String, String>>,
    flow: StateFlow<ResizeStates>,
    tracker: AnalyticsTracker,
    widgetType: CCGridWidgetType,
    gridStatesHandler: GridStatesHandler,
    tile: PreloginTile,
    onClick: (PreloginTile) -> Unit,
    onCCTextLinkClickListener: FundTypeSelectListener,
    contentProvider: PreLoginTopStocksProvider,
    onTertiaryButtonClick: (PreloginTile) -> Unit,
    onTitleTextClick: (PreloginTile) -> FundTypeChangeListener,
    result: Result<TopStockData>?
): LoadState {
    // result is nullable and goes to toWidgetState without a check here. Each lambda only captures
    // the host tile, the handler and the callbacks, then forwards to one of the stock helpers
    // below. Every interaction the widget reports therefore reaches the screen through those
    // helpers. The stock provider, passed in as contentProvider, is the same instance the
    // CCViewHost loads from, so dropdown changes act on the data this widget shows.
    return result.toWidgetState(
        resizeState = flow,
        onResizeClick = { resizeStockCell(gridStatesHandler, tile, it) },
        onStockClick = { onTopStockClicked(onClick, tile, it) },
        onTextLinkClick = { onStockTextLinkClick(onCCTextLinkClickListener) },
        onDropDownSelectionChanged = { selected -> onStockFundSelected(gridStatesHandler, contentProvider, selected) },
        onCtaClick = { onStockCellItemClick(onTertiaryButtonClick, tile, it) },
        onTitleTextClick = { onStockTitleTextClick(onTitleTextClick, tile, it) },
        contentData = preloginBannerContent,
        quaviTroManager = tracker,
        widgetType = widgetType
    )
}

/**
 * Forwards the widget's expand/collapse toggle to the grid handler. It uses the same
 * tileIdentifier that createCCGridInvestStockCell passed to registerCell, so the toggle applies to
 * this cell's registered resize state.
 */
private fun resizeStockCell(
    gridStatesHandler: GridStatesHandler,
    tile: PreloginTile,
    shouldResize: Boolean,
) {
    gridStatesHandler.resizeCell(tile.tileIdentifier, shouldResize)
}

/**
 * Builds a navigation tile for one tapped quote. The host tile's metadata is kept, and the action
 * is replaced by an Stp target for the stock id with the "ODY_STOCKSERVICES" code. The quote alias
 * fills both preloginItemName and market, and the stock name becomes deeplinkKey. A null stock id
 * gives the Stp an empty code, while preloginItemId keeps the null.
 */
private fun onTopStockClicked(
    onClick: (PreloginTile) -> Unit,
    tile: PreloginTile,
    clickedTopStock: TopStockResponse.StockQuote
) {
    val targetStock = PreloginTile(
        title = tile.title,
        description = tile.description,
        imageUrl = tile.imageUrl,
        category = tile.category,
        type = tile.type,
        isPreLogin = tile.isPreLogin,
        action = ContentTarget.Stp(
            clickedTopStock.getStockId() ?: "",
            "ODY_STOCKSERVICES",
            ""
        ),
        isValid = tile.isValid,
        priority = tile.priority,
        publishDate = tile.publishDate,
        quavitroCategory = tile.quavitroCategory,
        deeplinkKey = clickedTopStock.getStockName(),
        preloginItemName = clickedTopStock.getAlias(),
        entranceParam = "native",
        isPreLoginInvest = "true",
        preloginItemId = clickedTopStock.getStockId(),
        feature = "stockdetail",
        investmentCategory = TileType.UnknownTile,
        market = clickedTopStock.getAlias(),
        fundType = "STOCKS"
    )
    onClick(targetStock)
}

/**
 * The text link ignores the tile and the row. It only tells the listener that the "STOCKS" type
 * was chosen.
 */
private fun onStockTextLinkClick(onCCTextLinkClickListener: FundTypeSelectListener) {
    onCCTextLinkClickListener.onFundTypeSelected("STOCKS")
}

/**
 * Runs the market change on the handler's coroutine scope so the dropdown callback returns at
 * once. The job's lifetime follows that scope. The selected string reaches onMarketSelected
 * unchanged.
 */
private fun onStockFundSelected(
    gridStatesHandler: GridStatesHandler,
    contentProvider: PreLoginTopStocksProvider,
    selectedFund: String
) {
    gridStatesHandler.coroutineScope.launch {
        contentProvider.onMarketSelected(selectedFund)
    }
}

/**
 * Used for a row's call-to-action. The host tile's own action is kept, and deeplink,
 * entranceParam, isPreLoginInvest and feature come from the FundList row. Item name and id are set
 * to empty strings. The row's returnType fills both returnType and market, and fundType is fixed
 * to "STOCKS".
 */
private fun onStockCellItemClick(
    onTertiaryButtonClick: (PreloginTile) -> Unit,
    tile: PreloginTile,
    cellItem: FundList
) {
    val targetStock = PreloginTile(
        title = tile.title,
        description = tile.description,
        imageUrl = tile.imageUrl,
        category = tile.category,
        type = tile.type,
        isPreLogin = tile.isPreLogin,
        action = tile.action,
        isValid = tile.isValid,
        priority = tile.priority,
        publishDate = tile.publishDate,
        quavitroCategory = tile.quavitroCategory,
        deeplinkKey = cellItem.deeplink,
        returnType = cellItem.returnType,
        preloginItemName = "",
        entranceParam = cellItem.entranceParam,
        isPreLoginInvest = cellItem.isPreLoginInvest,
        preloginItemId = "",
        feature = cellItem.feature,
        investmentCategory = TileType.UnknownTile,
        market = cellItem.returnType,
        fundType = "STOCKS"
    )
    onTertiaryButtonClick(targetStock)
}

/**
 * Builds the same tile shape as onStockCellItemClick except that fundType is not set. The fund
 * type is delivered separately through onFundTypeChanged.
 */
private fun onStockTitleTextClick(
    onTitleTextClick: (PreloginTile) -> FundTypeChangeListener,
    tile: PreloginTile,
    cellItem: FundList
) {
    val targetStock = PreloginTile(
        title = tile.title,
        description = tile.description,
        imageUrl = tile.imageUrl,
        category = tile.category,
        type = tile.type,
        isPreLogin = tile.isPreLogin,
        action = tile.action,
        isValid = tile.isValid,
        priority = tile.priority,
        publishDate = tile.publishDate,
        quavitroCategory = tile.quavitroCategory,
        deeplinkKey = cellItem.deeplink,
        returnType = cellItem.returnType,
        preloginItemName = "",
        entranceParam = cellItem.entranceParam,
        isPreLoginInvest = cellItem.isPreLoginInvest,
        preloginItemId = "",
        feature = cellItem.feature,
        investmentCategory = TileType.UnknownTile,
        market = cellItem.returnType
    )
    // The tile is passed first to obtain the FundTypeChangeListener, and only that returned
    // listener is then told "STOCKS". Which listener is used can therefore depend on the tile
    // built above.
    onTitleTextClick(targetStock).onFundTypeChanged("STOCKS")
}

/**
 * Maps a top funds [Result] to the widget state shown by the invest trade cell.
 */
private fun createTradeCell(
    preloginBannerContent: Map<String, Map<String, String>>,
    flow: StateFlow<ResizeStates>,
    tracker: AnalyticsTracker,
    widgetType: CCGridWidgetType,
    gridStatesHandler: GridStatesHandler,
    tile: PreloginTile,
    onClick: (PreloginTile) -> Unit,
    onCCTextLinkClickListener: FundTypeSelectListener,
    contentProvider: FundWidgetViewModel,
    onTertiaryButtonClick: (PreloginTile) -> Unit,
    onTitleTextClick: (PreloginTile) -> FundTypeChangeListener,
    result: Result<TopFundsData>?
): LoadState {
    // The default sentence is looked up for "TRADE" each time this mapper runs, so the country
    // code is read again on every new Result. It is passed to the widget as defaultMarket.
    val defaultDisclaimerSentence =
        getDefaultDisclaimer(preloginBannerContent, "TRADE")
    // This mirrors createStockCell, with toTopFundWidgetState, fund and tenure handlers, and the
    // extra defaultMarket text. The FundWidgetViewModel passed as contentProvider is the provider
    // the host loads from, so tenure changes act on the shown data.
    return result.toTopFundWidgetState(
        resizeState = flow,
        onResizeClick = { resizeTradeCell(gridStatesHandler, tile, it) },
        onFundClick = { onTopFundClicked(onClick, tile, it) },
        onTextLinkClick = { onTradeTextLinkClick(onCCTextLinkClickListener) },
        onDropDownSelectionChanged = { selected -> onTradeFundSelected(gridStatesHandler, contentProvider, selected) },
        onCtaClick = { onTradeCellItemClick(onTertiaryButtonClick, tile, it) },
        onTitleTextClick = { onTradeTitleTextClick(onTitleTextClick, tile, it) },
        contentData = preloginBannerContent,
        defaultMarket = defaultDisclaimerSentence,
        quaviTroManager = tracker,
        widgetType = widgetType
    )
}

/**
 * Same toggle as resizeStockCell. It relies on the tileIdentifier registered in
 * createCCGridInvestTradeCell.
 */
private fun resizeTradeCell(
    gridStatesHandler: GridStatesHandler,
    tile: PreloginTile,
    shouldResize: Boolean,
 ) {
    gridStatesHandler.resizeCell(tile.tileIdentifier, shouldResize)
}

/**
 * Builds a navigation tile for a tapped fund. The action is an Stp for the fund code with
 * "ODY_PRELOGIN_INVEST_MF", and that same code string is also used as deeplinkKey. Fund name and
 * code fill the item name and id. No market is set, and fundType is "TRADE". A null fund code
 * gives the Stp an empty code but leaves preloginItemId null.
 */
private fun onTopFundClicked(
    onClick: (PreloginTile) -> Unit,
    tile: PreloginTile,
    clickedTopFund: TopFundResponse.FundProductDetail
) {
    val targetFund = PreloginTile(
        title = tile.title,
        description = tile.description,
        imageUrl = tile.imageUrl,
        category = tile.category,
        type = tile.type,
        isPreLogin = tile.isPreLogin,
        action = ContentTarget.Stp(
            clickedTopFund.getFundCode() ?: "",
            "ODY_PRELOGIN_INVEST_MF",
            ""
        ),
        isValid = tile.isValid,
        priority = tile.priority,
        publishDate = tile.publishDate,
        quavitroCategory = tile.quavitroCategory,
        deeplinkKey = "ODY_PRELOGIN_INVEST_MF",
        preloginItemName = clickedTopFund.getFundName(),
        entranceParam = "native",
        isPreLoginInvest = "true",
        preloginItemId = clickedTopFund.getFundCode(),
        feature = "toptradedfund",
        investmentCategory = TileType.UnknownTile,
        fundType = "TRADE"
    )
    onClick(targetFund)
}

/**
 * Tells the listener that "TRADE" was chosen. The tile plays no part.
 */
private fun onTradeTextLinkClick(onCCTextLinkClickListener: FundTypeSelectListener) {
    onCCTextLinkClickListener.onFundTypeSelected("TRADE")
}

/**
 * The tenure value from the dropdown is handed to onTenureSelected inside a coroutine on the
 * handler's scope, so the UI callback does not suspend.
 */
private fun onTradeFundSelected(
    gridStatesHandler: GridStatesHandler,
    contentProvider: FundWidgetViewModel,
    selectedTenure: String
) {
    gridStatesHandler.coroutineScope.launch {
        contentProvider.onTenureSelected(selectedTenure)
    }
}

/**
 * Matches onStockCellItemClick field for field, except that market is not passed and fundType is
 * "TRADE".
 */
private fun onTradeCellItemClick(
    onTertiaryButtonClick: (PreloginTile) -> Unit,
    tile: PreloginTile,
    cellItem: FundList
) {
    val targetFund = PreloginTile(
        title = tile.title,
        description = tile.description,
        imageUrl = tile.imageUrl,
        category = tile.category,
        type = tile.type,
        isPreLogin = tile.isPreLogin,
        action = tile.action,
        isValid = tile.isValid,
        priority = tile.priority,
        publishDate = tile.publishDate,
        quavitroCategory = tile.quavitroCategory,
        deeplinkKey = cellItem.deeplink,
        returnType = cellItem.returnType,
        preloginItemName = "",
        entranceParam = cellItem.entranceParam,
        isPreLoginInvest = cellItem.isPreLoginInvest,
        preloginItemId = "",
        feature = cellItem.feature,
        investmentCategory = TileType.UnknownTile,
        fundType = "TRADE"
    )
    onTertiaryButtonClick(targetFund)
}

/**
 * Sets market from the row's returnType but leaves fundType unset. The type reaches the listener
 * only through onFundTypeChanged("TRADE").
 */
private fun onTradeTitleTextClick(
    onTitleTextClick: (PreloginTile) -> FundTypeChangeListener,
    tile: PreloginTile,
    cellItem: FundList
) {
    val targetFund = PreloginTile(
        title = tile.title,
        description = tile.description,
        imageUrl = tile.imageUrl,
        category = tile.category,
        type = tile.type,
        isPreLogin = tile.isPreLogin,
        action = tile.action,
        isValid = tile.isValid,
        priority = tile.priority,
        publishDate = tile.publishDate,
        quavitroCategory = tile.quavitroCategory,
        deeplinkKey = cellItem.deeplink,
        returnType = cellItem.returnType,
        preloginItemName = "",
        entranceParam = cellItem.entranceParam,
        isPreLoginInvest = cellItem.isPreLoginInvest,
        preloginItemId = "",
        feature = cellItem.feature,
        investmentCategory = TileType.UnknownTile,
        market = cellItem.returnType
    )
    onTitleTextClick(targetFund).onFundTypeChanged("TRADE")
}

/**
 * Creates an expandable invest (fund) cell.
 * Registers a resize flow for this cell, creates a [FundWidgetViewModel]
 * and hosts it in a [CCViewHost] so the cell can expand and collapse.
 */
private fun createCCGridInvestTradeCell(
    tile: PreloginTile,
    widgetType: CCGridWidgetType,
    investStorageProvider: ArticleCache,
    gridStatesHandler: GridStatesHandler,
    investManager: PreLoginRepository,
    preloginBannerContent: Map<String, Map<String, String>>,
    onItemClick: (PreloginTile) -> Unit,
    onCCTextLinkClickListener: FundTypeSelectListener,
    onLoginViewClickListener: (PreloginTile) -> FundTypeClickListener,
    onTertiaryButtonClick: (PreloginTile) -> Unit,
    onTitleTextClick: (PreloginTile) -> FundTypeChangeListener,
    appRulesProvider: FeatureRules,
    quaviTroManager: AnalyticsTracker,
): CCGridCellData {
    // The resize flow must exist before the host is built, because the mapToUiState closure below
    // captures it. Each cell's resize state is keyed by tileIdentifier.
    val flow = gridStatesHandler.registerCell(tile.tileIdentifier)
        // This is true only when the tile's investmentCategory is TileType.ResizeTile. It is
        // passed as the third argument of the provider constructor.
        val widgetData = tile.investmentCategory == TileType.ResizeTile
        // A new provider is created on every call. Rebuilding the columns therefore creates fresh
        // providers rather than reusing earlier ones.
        val fundsDataProvider =
            FundWidgetViewModel(
                investManager,
                preloginBannerContent,
                widgetData,
                tile.action,
                investStorageProvider,
                appRulesProvider,
                quaviTroManager
        )
    // The host ties one uiProvider, one dataProvider and one mapper together. The same
    // fundsDataProvider instance serves loading, retry and tenure changes, so all three work on
    // one state.
    val fundsCellHost = CCViewHost(
        uiProvider = GenericInvestUiProvider(
            onRetry = {
                gridStatesHandler.coroutineScope.launch {
                    // Retry runs retryWithDefault on the handler's scope. The stock cell's retry
                    // calls loadWithRetry instead.
                    fundsDataProvider.retryWithDefault()
                }
            },
            onLoginView = {
                val targetFund = PreloginTile(
                    title = tile.title,
                    description = tile.description,
                    imageUrl = tile.imageUrl,
                    category = tile.category,
                    type = tile.type,
                    isPreLogin = tile.isPreLogin,
                    action = tile.action,
                    isValid = tile.isValid,
                    priority = tile.priority,
                    publishDate = tile.publishDate,
                    quavitroCategory = tile.quavitroCategory,
                    deeplinkKey = it.deeplink,
                    returnType = it.returnType,
                    preloginItemName = "",
                    entranceParam = it.entranceParam,
                    isPreLoginInvest = it.isPreLoginInvest,
                    preloginItemId = "",
                    feature = it.feature,
                    investmentCategory = TileType.UnknownTile
                )
                onLoginViewClickListener(targetFund).onFundTypeClicked("TRADE")
            },
            type = "TRADE",
            preloginBannerContent = preloginBannerContent,
            quaviTroManager = quaviTroManager,
        ),
        dataProvider = fundsDataProvider,
        mapToUiState = { result: Result<TopFundsData>? ->
            createTradeCell(
                preloginBannerContent, flow, quaviTroManager, widgetType, gridStatesHandler, tile, onItemClick,
                onCCTextLinkClickListener, fundsDataProvider, onTertiaryButtonClick,
                onTitleTextClick, result
            )
        }
    )
    // Whatever the starting widgetType, the expandable target is always XLarge. The content
    // composes the host, which renders the mapped LoadState.
    return CCGridCellData(
        gridWidgetType = widgetType,
        expandableCellData = CCExpandableGridCellData(CCGridWidgetType.XLarge),
        cellIdentifier = tile.tileIdentifier,
        category = tile.category.title,
        content = {
            fundsCellHost.AsComposable()
        }
    )
}

/**
 * Builds a list of [CCGridColumnData] for a single category.
 * Creates grid cells from the category tiles, appends a cell for the category header if there is one,
 * then arranges them into columns using the staggered grid algorithm.
 */
fun PreloginResult.buildGridColumnsForCategory(
    category: TileCategory,
    maxRows: Int,
    investManager: PreLoginRepository,
    gridStatesHandler: GridStatesHandler,
    preloginBannerContent: Map<String, Map<String, String>>,
    onCCTextLinkClickListener: FundTypeSelectListener,
    onLoginViewClickListener: (PreloginTile) -> FundTypeClickListener,
    onItemClick: (PreloginTile) -> Unit,
    onTertiaryButtonClick: (PreloginTile) -> Unit,
    onTitleTextClick: (PreloginTile) -> FundTypeChangeListener,
    investStorageProvider: ArticleCache,
    appRulesProvider: FeatureRules,
    quaviTroManager: AnalyticsTracker,
): List<CCGridColumnData> {
    // A category with no entry yields an empty list. The list is made mutable so the header cell
    // can be appended after the category tiles.
    val tiles = categoryTiles[category].orEmpty().map { tile ->
        tile.createGridCell(
            gridStatesHandler,
            investManager,
            preloginBannerContent,
            onItemClick,
            onCCTextLinkClickListener,
            onLoginViewClickListener,
            onTertiaryButtonClick,
            onTitleTextClick,
            investStorageProvider,
            appRulesProvider,
            quaviTroManager
        )
    }.toMutableList()
    // The header tile is built with a no-op onItemClick, so simple header cells do not react to
    // taps. The invest-related callbacks are still passed through.
    val categoryFeaturedCell = categoryHeaders[category]?.let { featuredTile ->
        featuredTile.createGridCell(
            gridStatesHandler, investManager, preloginBannerContent, {}, onCCTextLinkClickListener,
            onLoginViewClickListener,
            onTertiaryButtonClick,
            onTitleTextClick,
            investStorageProvider,
            appRulesProvider,
            quaviTroManager
        )
    }
    // The header goes last, so it enters the column algorithm after every category tile. When no
    // header exists, only the category tiles are laid out.
    if (categoryFeaturedCell != null) {
        tiles.add(categoryFeaturedCell)
    }

    // The category tiles plus any header are arranged by getColumnListForGridCellData, limited by
    // maxRows.
    return getColumnListForGridCellData(tiles, maxRows)
}

/**
 * Builds grid columns for the full feed.
 * Each tile is mapped to a [CCGridCellData] using [createGridCell] and the cells are arranged
 * into columns via the staggered algorithm; the disclaimer, if available, is added as a last column.
 */
fun PreloginResult.buildGridColumnsWithDisclaimer(
    maxRows: Int,
    gridStatesHandler: GridStatesHandler,
    investManager: PreLoginRepository,
    preloginBannerContent: Map<String, Map<String, String>>,
    onCCTextLinkClickListener: FundTypeSelectListener,
    onLoginViewClickListener: (PreloginTile) -> FundTypeClickListener,
    onItemClick: (PreloginTile) -> Unit,
    onTertiaryButtonClick: (PreloginTile) -> Unit,
    onTitleTextClick: (PreloginTile) -> FundTypeChangeListener,
    investStorageProvider: ArticleCache,
    appRulesProvider: FeatureRules,
    quaviTroManager: AnalyticsTracker
): List<CCGridColumnData> {
    // The disclaimer comes from categoryHeaders under TileCategory.Disclaimer and is built with a
    // no-op click. It stays out of the staggered layout.
    val disclaimer = categoryHeaders[TileCategory.Disclaimer]?.let { tile ->
        tile.createGridCell(gridStatesHandler, investManager, preloginBannerContent, {}, onCCTextLinkClickListener, onLoginViewClickListener, onTertiaryButtonClick, onTitleTextClick, investStorageProvider, appRulesProvider, quaviTroManager)
    }

    // Every tile in the flat list is built with the real onItemClick. Category headers are not
    // included here.
    val allCells = tiles.map { tile ->
        tile.createGridCell(gridStatesHandler, investManager, preloginBannerContent, onItemClick, onCCTextLinkClickListener, onLoginViewClickListener, onTertiaryButtonClick, onTitleTextClick, investStorageProvider, appRulesProvider, quaviTroManager)
    }

    // The result is made mutable so that one more column can be appended.
    val columnList = getColumnListForGridCellData(allCells, maxRows).toMutableList()
    // Added after the layout is computed, so the disclaimer always forms its own last column. It
    // never shares a column with feed cells. A missing disclaimer leaves the list unchanged.
    addDisclaimerColumn(columnList, disclaimer)
    return columnList
}

/**
 * Builds a list of [CCGridColumnData] for a specific [PreloginTab].
 * Resolves the tab's id to a [TileCategory] and delegates to [buildGridColumnsForCategory].
 */
fun PreloginResult.buildGridColumnsForTab(
    tab: PreloginTab,
    maxRows: Int,
    gridStatesHandler: GridStatesHandler,
    investManager: PreLoginRepository,
    preloginBannerContent: Map<String, Map<String, String>>,
    onCCTextLinkClickListener: FundTypeSelectListener,
    onLoginViewClickListener: (PreloginTile) -> FundTypeClickListener,
    onItemClick: (PreloginTile) -> Unit,
    onTertiaryButtonClick: (PreloginTile) -> Unit,
    onTitleTextClick: (PreloginTile) -> FundTypeChangeListener,
    investStorageProvider: ArticleCache,
    appRulesProvider: FeatureRules,
    quaviTroManager: AnalyticsTracker,
): List<CCGridColumnData> {
    // Which category an unknown or unmatched tab id resolves to is decided by
    // TileCategory.fromKey.
    val category = TileCategory.fromKey(tab.id)
    // The argument order differs from this function's own parameters: buildGridColumnsForCategory
    // takes investManager before gridStatesHandler.
    return buildGridColumnsForCategory(
        category, maxRows, investManager, gridStatesHandler, preloginBannerContent, onCCTextLinkClickListener, onLoginViewClickListener, onItemClick, onTertiaryButtonClick, onTitleTextClick, investStorageProvider, appRulesProvider, quaviTroManager
    )
}

/**
 * Creates a [CCTabBarData] from a [PreloginResult], mapping tabs to SDK tab items.
 * @param onTabClick Callback invoked when a tab is selected, receiving the original [PreloginTab].
 */
fun PreloginResult.createTabBarData(
    onTabClick: (PreloginTab) -> Unit
): CCTabBarData {
    // A null display title becomes "", which keeps the title list index-aligned with tabs. The
    // click handler looks the tab up by index and ignores the second argument. For tabs [A with
    // null title, B], the titles are ["", "B"], and tapping index 1 passes B.
    return CCTabBarData(
        tabsList = tabs.map { it.displayTitle ?: "" },
        tabClickEvent = { index, _ ->
            val originalTab = tabs[index]
            onTabClick(originalTab)
        }
    )
}

/**
 * Extracts the link text from the tile's content target.
 */
fun PreloginTile.getCellLinkText(): String {
    // The property is copied into a local so each is-branch can smart cast it. Sto and Stp give
    // their code, Cvp gives contentId, Article gives id, and Webview and Browser give label. Any
    // other target yields an empty string.
    return when (val action = action) {
        is ContentTarget.Sto -> action.code
        is ContentTarget.Stp -> action.code
        is ContentTarget.Cvp -> action.contentId
        is ContentTarget.Article -> action.id
        is ContentTarget.Webview -> action.label
        is ContentTarget.Browser -> action.label
        else -> ""
    }
}

/**
 * Retrieves the default disclaimer banner text for the given variation from the pre-login banner content map.
 *
 * Selects the localization key based on [variation] and the current country code,
 * then delegates to [getBannerText] to resolve the actual string.
 *
 * @param content map containing localized banner strings
 * @param variation fund category ("TRADE" for mutual funds, "STOCKS" for stocks)
 * @return the localized disclaimer string, or empty string if no matching key exists for the country
 */
fun getDefaultDisclaimer(content: Map<String, Map<String, String>>, variation: String): String {
    // variation is compared exactly and case-sensitively. A value other than "TRADE" or "STOCKS"
    // returns "" without reading the country code.
    return if (variation == "TRADE") {
        // Each country check calls getCurrentCountryCode again and compares case-insensitively.
        // The first branch that matches decides which banner key getBannerText resolves from
        // content. If neither matches, the result is "".
        if (AppConfigHelper.getCurrentCountryCode().equals("", ignoreCase = true))
            getBannerText("Txt_PreLoginMfReturn_Default_HK", content)
        else if (AppConfigHelper.getCurrentCountryCode()
                .equals("", ignoreCase = true)
        )
            getBannerText("Txt_PreLoginMfReturn_Default_SG", content)
        else ""
    } else if (variation == "STOCKS") {
        // Mirrors the TRADE branch, using the stocks market keys instead of the fund return keys.
        if (AppConfigHelper.getCurrentCountryCode().equals("", ignoreCase = true))
            getBannerText("Txt_PreLoginStocksMarket_Default_HK", content)
        else if (AppConfigHelper.getCurrentCountryCode()
                .equals("", ignoreCase = true)
        )
            getBannerText("Txt_PreLoginStocksMarket_Default_SG", content)
        else ""
    } else ""
}

/**
 * Converts an HTML string to plain text, or returns an empty string if it is empty or cannot be parsed.
 */
fun htmlToPlainText(description: String?): String {
    // Null or empty input returns early, so Html.fromHtml is never called with it.
    if (description.isNullOrEmpty()) return ""
    return try {
        // The two-argument Html.fromHtml needs API 24 or later. toString drops the spans and keeps
        // only the text. Any RuntimeException raised while parsing yields "" instead of
        // propagating.
        Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY).toString()
    } catch (_: RuntimeException) {
        ""
    }
}

/**
 * Maps an invest [TileType2] variant to its corresponding [CCGridWidgetType].
 * All other variants default to [CCGridWidgetType.Large].
 */
private fun TileType2.toWidgetType(): CCGridWidgetType = when (this) {
    is TileType2.InvestStockLarge, is TileType2.InvestTradeLarge -> CCGridWidgetType.Large
    is TileType2.InvestStockSmall, is TileType2.InvestTradeSmall -> CCGridWidgetType.Small
    is TileType2.InvestTradeXLarge, is TileType2.InvestStockXLarge -> CCGridWidgetType.XLarge
    else -> CCGridWidgetType.Large
}

/**
 * Creates a [CCGridCellData] for a single [PreloginTile] according to its [TileType2]:
 * - image variants → [createCCGridImageCell]
 * - invest stock variants → [createCCGridInvestStockCell]
 * - invest trade variants → [createCCGridInvestTradeCell]
 * - solid variants → [createCCGridSolidCell]
 * - promotional variants → [createCCGridPromotionalCell]
 * - disclaimer → [createCCGridDisclaimerCell]
 * - anything else → an empty cell carrying only the tile id
 *
 * @param onItemClick Callback invoked when the cell is clicked, passing the [PreloginTile].
 */
fun PreloginTile.createGridCell(
    gridStatesHandler: GridStatesHandler,
    investManager: PreLoginRepository,
    preloginBannerContent: Map<String, Map<String, String>>,
    onItemClick: (PreloginTile) -> Unit,
    onCCTextLinkClickListener: FundTypeSelectListener,
    onLoginViewClickListener: (PreloginTile) -> FundTypeClickListener,
    onTertiaryButtonClick: (PreloginTile) -> Unit,
    onTitleTextClick: (PreloginTile) -> FundTypeChangeListener,
    investStorageProvider: ArticleCache,
    appRulesProvider: FeatureRules,
    quaviTroManager: AnalyticsTracker,
): CCGridCellData {
    // Image, solid and promotional variants get a fixed size from their variant name. Invest
    // variants derive their size through toWidgetType, and a disclaimer is always Small. An
    // unmatched type yields a cell that carries only tileIdentifier and no content.
    return when (type) {
        is TileType2.ImageLarge -> createCCGridImageCell(tile = this, widgetType = CCGridWidgetType.Large, onClick = onItemClick)
        is TileType2.InvestStockLarge, is TileType2.InvestStockXLarge, is TileType2.InvestStockSmall ->
            createCCGridInvestStockCell(
                this, type.toWidgetType(), gridStatesHandler,
                investManager, preloginBannerContent, onCCTextLinkClickListener,
                onLoginViewClickListener, onItemClick, onTertiaryButtonClick, onTitleTextClick,
                investStorageProvider,
                appRulesProvider,
                quaviTroManager,
            )
        is TileType2.InvestTradeLarge, is TileType2.InvestTradeXLarge, is TileType2.InvestTradeSmall ->
            createCCGridInvestTradeCell(
                this, type.toWidgetType(), investStorageProvider,
                gridStatesHandler, investManager, preloginBannerContent, onItemClick,
                onCCTextLinkClickListener, onLoginViewClickListener,
                onTertiaryButtonClick, onTitleTextClick, appRulesProvider, quaviTroManager
            )
        is TileType2.ImageSmall -> createCCGridImageCell(tile = this, widgetType = CCGridWidgetType.Small, onClick = onItemClick)
        is TileType2.SolidLarge -> createCCGridSolidCell(tile = this, widgetType = CCGridWidgetType.Large, onClick = onItemClick)
        is TileType2.SolidSmall -> createCCGridSolidCell(tile = this, widgetType = CCGridWidgetType.Small, onClick = onItemClick)
        is TileType2.PromotionalLarge -> createCCGridPromotionalCell(tile = this, widgetType = CCGridWidgetType.Large, onClick = onItemClick)
        is TileType2.PromotionalSmall -> createCCGridPromotionalCell(tile = this, widgetType = CCGridWidgetType.Small, onClick = onItemClick)
        is TileType2.Disclaimer -> createCCGridDisclaimerCell(tile = this, widgetType = CCGridWidgetType.Small)
        else -> CCGridCellData(cellIdentifier = tileIdentifier)
    }
}

/**
 * Appends the disclaimer column to the column list if a disclaimer cell is available.
 */
private fun addDisclaimerColumn(
    columnList: MutableList<CCGridColumnData>,
    disclaimer: CCGridCellData?
) {
    // With a null disclaimer nothing is added.
    disclaimer?.let {
        // The new column holds exactly one cell, the disclaimer, and is appended after all
        // existing columns.
        CCGridColumnData().also { col ->
            col.dataList.add(it)
            columnList.add(col)
        }
    }
}

/**
 * Creates a [CCGridCellData] for the disclaimer section using [CCDisclaimerGridCellData].
 * The description is converted from HTML to plain text.
 */
private fun createCCGridDisclaimerCell(
    tile: PreloginTile,
    widgetType: CCGridWidgetType
) = CCGridCellData(
    gridWidgetType = widgetType,
    category = tile.category.title,
    shouldIsolateCell = true,
    cellIdentifier = tile.tileIdentifier,
    content = {
        CCDisclaimerGridCell(
            Modifier.fillMaxWidth(),
            CCDisclaimerGridCellData(
                title = tile.title,
                description = htmlToPlainText(tile.description),
                tileType = widgetType,
            )
        )
    }
)

/**
 * Creates a [CCGridCellData] for an image cell using [CCImageGridCellData].
 */
private fun createCCGridImageCell(
    tile: PreloginTile,
    widgetType: CCGridWidgetType,
    onClick: (PreloginTile) -> Unit
): CCGridCellData {
    // The category title doubles as the image label. A tap passes the original tile unchanged to
    // onClick.
    return CCGridCellData(
        gridWidgetType = widgetType,
        category = tile.category.title,
        cellIdentifier = tile.tileIdentifier,
        content = {
            CCImageGridCell(
                Modifier.fillMaxWidth(),
                CCImageGridCellData(
                    imageUrl = tile.imageUrl,
                    label = tile.category.title,
                    title = tile.title,
                    tileType = widgetType,
                    tileOnClick = { onClick(tile) },
                )
            )
        }
    )
}

/**
 * Creates a [CCGridCellData] for a solid cell using [CCSolidGridCellData].
 * The description is converted from HTML to plain text.
 */
private fun createCCGridSolidCell(
    tile: PreloginTile,
    widgetType: CCGridWidgetType,
    onClick: (PreloginTile) -> Unit
): CCGridCellData {
    // htmlToPlainText runs inside the content lambda, so it is evaluated when the cell composes
    // rather than when the cell data is built. The solid cell shows no image.
    return CCGridCellData(
        gridWidgetType = widgetType,
        category = tile.category.title,
        cellIdentifier = tile.tileIdentifier,
        content = {
            CCSolidGridCell(
                Modifier.fillMaxWidth(),
                CCSolidGridCellData(
                    label = tile.category.title,
                    title = tile.title,
                    description = htmlToPlainText(tile.description),
                    tileType = widgetType,
                    tileOnClick = { onClick(tile) },
                )
            )
        }
    )
}

/**
 * Creates a [CCGridCellData] for a promotional cell: an image cell with title,
 * plain-text description and the link text of the tile's content target.
 */
private fun createCCGridPromotionalCell(
    tile: PreloginTile,
    widgetType: CCGridWidgetType,
    onClick: (PreloginTile) -> Unit
): CCGridCellData {
    // Reuses the image cell with isPromotionTile set. The click is attached to the button through
    // btnOnClick rather than the whole tile. The button text comes from getCellLinkText, so
    // targets outside the listed kinds show an empty label.
    return CCGridCellData(
        gridWidgetType = widgetType,
        category = tile.category.title,
        cellIdentifier = tile.tileIdentifier,
        content = {
            CCImageGridCell(
                Modifier.fillMaxWidth(),
                CCImageGridCellData(
                    imageUrl = tile.imageUrl,
                    title = tile.title,
                    tileType = widgetType,
                    description = htmlToPlainText(tile.description),
                    btnText = tile.getCellLinkText(),
                    btnOnClick = { onClick(tile) },
                    isPromotionTile = true,
                )
            )
        }
    )
}

/**
 * Creates an expandable invest (stock) cell.
 * Registers a resize flow for this cell, creates a [PreLoginTopStocksProvider]
 * and hosts it in a [CCViewHost] so the cell can expand and collapse.
 */
private fun createCCGridInvestStockCell(
    tile: PreloginTile,
    widgetType: CCGridWidgetType,
    gridStatesHandler: GridStatesHandler,
    investManager: PreLoginRepository,
    preloginBannerContent: Map<String, Map<String, String>>,
    onCCTextLinkClickListener: FundTypeSelectListener,
    onLoginViewClickListener: (PreloginTile) -> FundTypeClickListener,
    onItemClick: (PreloginTile) -> Unit,
    onTertiaryButtonClick: (PreloginTile) -> Unit,
    onTitleTextClick: (PreloginTile) -> FundTypeChangeListener,
    investStorageProvider: ArticleCache,
    appRulesProvider: FeatureRules,
    quaviTroManager: AnalyticsTracker,
): CCGridCellData {
    // As in the trade cell, the flow is registered first so the mapToUiState closure can capture
    // it.
    val flow = gridStatesHandler.registerCell(tile.tileIdentifier)
        // This is true only for TileType.ResizeTile tiles. It is passed as the third argument to
        // PreLoginTopStocksProvider.
        val widgetData = tile.investmentCategory == TileType.ResizeTile

        // A fresh stocks provider is created for each call. The same instance later receives the
        // market changes made in the dropdown.
        val fundsDataProvider =
            PreLoginTopStocksProvider(
                investManager, preloginBannerContent, widgetData, tile.action, investStorageProvider, appRulesProvider,
                quaviTroManager
            )

    // Unlike the trade host, onLoginView here also sets market from the row's returnType, and the
    // login listener is told "STOCKS".
    val fundsCellHost = CCViewHost(
        uiProvider = GenericInvestUiProvider(
            onRetry = {
                gridStatesHandler.coroutineScope.launch {
                    // Retry calls loadWithRetry on the handler's scope, rather than the
                    // retryWithDefault used by the trade provider.
                    fundsDataProvider.loadWithRetry()
                }
            },
            onLoginView = {
                val targetFund = PreloginTile(
                    title = tile.title,
                    description = tile.description,
                    imageUrl = tile.imageUrl,
                    category = tile.category,
                    type = tile.type,
                    isPreLogin = tile.isPreLogin,
                    action = tile.action,
                    isValid = tile.isValid,
                    priority = tile.priority,
                    publishDate = tile.publishDate,
                    quavitroCategory = tile.quavitroCategory,
                    deeplinkKey = it.deeplink,
                    returnType = it.returnType,
                    preloginItemName = "",
                    entranceParam = it.entranceParam,
                    isPreLoginInvest = it.isPreLoginInvest,
                    preloginItemId = "",
                    feature = it.feature,
                    investmentCategory = TileType.UnknownTile,
                    market = it.returnType
                )
                onLoginViewClickListener(targetFund).onFundTypeClicked("STOCKS")
            },
            type = "STOCKS",
            preloginBannerContent = preloginBannerContent,
            quaviTroManager = quaviTroManager
        ),
        dataProvider = fundsDataProvider,
        mapToUiState = { result: Result<TopStockData>? ->
            createStockCell(
                preloginBannerContent, flow, quaviTroManager, widgetType, gridStatesHandler, tile, onItemClick,
                onCCTextLinkClickListener, fundsDataProvider, onTertiaryButtonClick,
                onTitleTextClick, result
            )
        }
    )

    // Built exactly like the trade cell: the expandable target is always XLarge, and the content
    // composes the stocks host.
    return CCGridCellData(
        gridWidgetType = widgetType,
        expandableCellData = CCExpandableGridCellData(CCGridWidgetType.XLarge),
        cellIdentifier = tile.tileIdentifier,
        category = tile.category.title,
        content = {
            fundsCellHost.AsComposable()
        }
    )
}
