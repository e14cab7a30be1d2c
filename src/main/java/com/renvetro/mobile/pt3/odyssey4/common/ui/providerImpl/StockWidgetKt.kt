package com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl

import com.renvetro.mobile.pt3.R
import app.analytics2.AnalyticsTracker
import app.analytics4.PreLoginQuaviTroHelper
import com.renvetro.mobile.framework.common.error.ApplicationException
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCBadgeViewData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCButtonViewData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCGainAndLossLabelData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCGainAndLossLabelType
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCGridWidgetType
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCInvestInfoData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCTextLinkData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.DropDownViewData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.ResizeStates
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.TextWithIconLabel
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.utils.AppConfigHelper
import com.renvetro.mobile.pt3.starter.dashboard.data.model.PreLoginTopStockRequest
import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopStockResponse
import fund.prelogin.ui.FundList
import fund.prelogin.ui.LoadState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.q_2

fun topStockRequest(stockExchangeCode: String?): PreLoginTopStockRequest {
    return buildTopStockRequest(stockExchangeCode)
}

fun getBannerText(key: String, contentData: Map<String, Map<String, String>>): String {
    return try {
        // An empty value is treated the same as a missing one. The result is never null, only ""
        // when there is nothing.
        contentData["PreloginBanner"]?.get(key).takeIf { !it.isNullOrEmpty() }
            ?: ""
    } catch (e: Exception) {
        ""
    }
}

fun formatLastPriceDate(
    format: String,
    lastPriceDate: String
): String {
    return try {
        val originalFormat = SimpleDateFormat(
            "yyyy-MM-dd HH:mm",
            Locale.getDefault()
        )
        val targetFormat = SimpleDateFormat(
            format,
            Locale.getDefault()
        )
        // DateFormat.parse throws on input whose start does not match "yyyy-MM-dd HH:mm", so bad
        // input lands in the catch below, not in this fallback. Text after a matching start is
        // ignored.
        val date = originalFormat.parse(lastPriceDate) ?: Date()
        targetFormat.format(date)
    } catch (e: Exception) {
        // Any failure, including an invalid target pattern rejected by the SimpleDateFormat
        // constructor, yields the missing-content marker instead of an exception.
        Constants.UiStringConstants.missingContent
    }
}

private fun buildTopStockRequest(stockExchangeCode: String?): PreLoginTopStockRequest {
    return PreLoginTopStockRequest(
        appId = "ebrokerage",
        serviceId = "topTradedStock",
        servicePath = "/openapi/product/productDirectory/investment/v1/prelogin/securitiesBrokerages/stocks/topRank"
    ).apply {
        // A null exchange code defaults to the Hong Kong exchange.
        this.stockExchangeCode = stockExchangeCode
            ?: "HONGKONG_STOCK_EXCHANGE"
    }
}

/**
 * Maps a dropdown content key to an exchange code. A null or unknown key maps to the Hong Kong
 * exchange.
 */
fun exchangeCodeForDropDown(code: String?): String {
    return when(code) {
        "Txt_HK_Dropdown" -> {
            "HONGKONG_STOCK_EXCHANGE"
        }
        "Txt_US_Dropdown" -> {
            "AMERICAN_STOCK_EXCHANGE"
        }
        "Txt_SG_Dropdown" -> {
            "SINGAPORE_STOCK_EXCHANGE"
        }
        "Txt_SZ_Dropdown" -> {
            "SHENZHEN_STOCK_EXCHANGE"
        }
        "Txt_SH_Dropdown" -> {
            "SHANGHAI_STOCK_EXCHANGE"
        }
        else -> {
            "HONGKONG_STOCK_EXCHANGE"
        }
    }
}

/**
 * Builds the stock widget from the top-stock data. Country code decides the market order, the
 * title and subtitle fields, and the analytics text.
 */
fun TopStockData.buildStocksWidget(
    reSizeState: q_2<out ResizeStates>,
    onResizeClick: (Boolean) -> Unit,
    onStockClick: (TopStockResponse.StockQuote) -> Unit,
    onTextLinkClick: () -> Unit,
    onDropDownSelectionChanged: (String) -> Unit,
    onCtaClick: (FundList) -> Unit,
    onTitleTextClick: (FundList) -> Unit,
    contentData : Map<String, Map<String, String>>,
    quaviTroManager: AnalyticsTracker,
    widgetType: CCGridWidgetType,
): GenericInvestViewData {

    return GenericInvestViewData(
        title = this.title,
        description = this.subtitle,
        onTitleClick = {
            onTitleClick(quaviTroManager, onTitleTextClick, this)
        },
        actionLabel = this.textLinkText?.let { text ->
            CCTextLinkData(
                text = text,
                onClick = {
                    onTextLinkClick(
                        quaviTroManager,
                        text,
                        onTextLinkClick
                    )
                }
            )
        },
        dropDownData = DropDownData(
            settingsIcon = CCBadgeViewData(
                contentDescription = "Settings",
                icon = R.drawable.icon_small_setting,
                contentTitle = "Settings"
            ),
            closeIcon = CCBadgeViewData(
                contentDescription = "Close",
                icon = R.drawable.buttons_small_close,
                contentTitle = "Close"
            ),
            items = when {
                AppConfigHelper.getCurrentCountryCode().equals("HK", ignoreCase = true) -> {
                    val defaultMarketPreference = getBannerText("Txt_PreLoginStocksMarket_Default_HK", contentData)
                    // The content value is a comma-separated list of dropdown keys. Entries are
                    // trimmed below, so "Txt_HK_Dropdown, Txt_US_Dropdown" works. A missing or
                    // empty value falls back to the fixed order.
                    val order = getBannerText("List_HKMarketOrder", contentData).ifEmpty { null }?.split(",") ?: emptyList()
                    order.ifEmpty { listOf(
                        "Txt_HK_Dropdown",
                        "Txt_SH_Dropdown",
                        "Txt_SZ_Dropdown",
                        "Txt_US_Dropdown",
                        "Txt_SG_Dropdown",
                    ) }
                }

                AppConfigHelper.getCurrentCountryCode().equals("SG", ignoreCase = true) -> {
                    val defaultMarketPreference = getBannerText("Txt_PreLoginStocksMarket_Default_SG", contentData)
                    val order = getBannerText("List_SGMarketOrder", contentData).ifEmpty { null }?.split(",") ?: emptyList()
                    order.ifEmpty { listOf(
                        "Txt_HK_Dropdown",
                        "Txt_SH_Dropdown",
                        "Txt_SZ_Dropdown",
                        "Txt_US_Dropdown",
                        "Txt_SG_Dropdown",
                    ) }
                }

                else -> {
                    // Countries other than HK and SG always get this fixed order and cannot
                    // reorder it through content.
                    listOf(
                        "Txt_HK_Dropdown",
                        "Txt_SH_Dropdown",
                        "Txt_SZ_Dropdown",
                        "Txt_US_Dropdown",
                        "Txt_SG_Dropdown",
                    )
                }

            }.map {
                // The market prefix of the subtitle decides which entry starts selected
                val subtitleMapping = when (this.subtitle.substringBefore("|").trim()) {
                    "HK" -> "Txt_HK_Dropdown"
                    "US" -> "Txt_US_Dropdown"
                    "SH" -> "Txt_SH_Dropdown"
                    "SZ" -> "Txt_SZ_Dropdown"
                    "SG" -> "Txt_SG_Dropdown"
                    else -> "Txt_HK_Dropdown"
                }

                // The identifier and the label are both the content text for the key. Keys without
                // content all share the missing-content marker as their identifier.
                DropDownViewData(
                    identifier = getBannerText(
                        it.trim(),
                        contentData
                    ).ifEmpty { Constants.UiStringConstants.missingContent },
                    isSelected = it.trim() == subtitleMapping,
                    label = TextWithIconLabel(
                        text = getBannerText(it.trim(), contentData).ifEmpty { Constants.UiStringConstants.missingContent },
                        icon = when (it.trim()) {
                            "Txt_HK_Dropdown" -> R.drawable.icon_small_market_hong_kong
                            "Txt_SZ_Dropdown" -> R.drawable.icon_small_market_shen_zhen
                            "Txt_SH_Dropdown" -> R.drawable.icon_small_market_shanghai
                            "Txt_SG_Dropdown" -> R.drawable.icon_small_market_singapore
                            "Txt_US_Dropdown" -> R.drawable.icon_small_market_us
                            else -> R.drawable.icon_small_market_hong_kong
                        },
                        contentDescription = "flag"
                    )
                )
            },
            onDropDownSelectionChanged = { onDropDownSelectionChanged(it) }
        ),
        resizeData = if (this.expandable) ResizeData(
            resizeState = reSizeState,
            onResizeClick = onResizeClick,
            expand = CCBadgeViewData(
                contentDescription = "Expand",
                icon = R.drawable.buttons_small_expand,
                contentTitle = "Expand"
            ),
            collapse = CCBadgeViewData(
                contentDescription = "Collapse",
                icon = R.drawable.buttons_small_collapse,
                contentTitle = "Collapse"
            ),
        ) else null,
        stockWidget = this.stocks.map { stockQuote ->
            CCInvestInfoData(
                title = when {
                    // HK shows the stock id as the title and the name as the subtitle. SG swaps
                    // them, and other countries show neither.
                    AppConfigHelper.getCurrentCountryCode().equals("HK", ignoreCase = true) -> stockQuote.stockId ?: ""
                    AppConfigHelper.getCurrentCountryCode().equals("SG", ignoreCase = true) -> stockQuote.stockName ?: ""
                    else -> ""
                },
                gainLossLabel = CCGainAndLossLabelData(
                    value = "${stockQuote.changePriceAmount?.removePrefix("-")} | ${if (!(stockQuote.percentageChange).toString().contains("-")) "+" else ""}${stockQuote.percentageChange}%",
                    type = if (stockQuote.changePriceAmount?.contains("-") == true) {
                        CCGainAndLossLabelType.LOSS
                    } else {
                        CCGainAndLossLabelType.GAIN
                    }
                ),
                subtitle = when {
                    AppConfigHelper.getCurrentCountryCode().equals("HK", ignoreCase = true) -> stockQuote.stockName ?: ""
                    AppConfigHelper.getCurrentCountryCode().equals("SG", ignoreCase = true) -> stockQuote.stockId ?: ""
                    else -> ""
                },
                value = stockQuote.lastPriceAmount ?: "",
                onItemClick = {
                    onStockItemClick(stockQuote, this, quaviTroManager, onStockClick)
                })
        },
        buttonData = if (!this.btnLabel.isNullOrEmpty()) {
            CCButtonViewData(
                buttonText = this.btnLabel,
                click = {
                    onStocksCtaClick(quaviTroManager, this, onCtaClick)
                })
        } else {
            // Without a label, a button with a single-space text and no click handler is still
            // supplied.
            CCButtonViewData(" ")
        },
        widgetType = widgetType
    )
}

private fun onStockItemClick(
    stockQuote: TopStockResponse.StockQuote,
    stock: TopStockData,
    quaviTroManager: AnalyticsTracker,
    onClick: (TopStockResponse.StockQuote) -> Unit
) {
    // The quote is changed in place before the callback runs, so the receiver sees the market
    // alias and this service name on the object.
    stockQuote.alias = stock.subtitle.substringBefore("|").trim()
    stockQuote.altName = "ODY_STOCKSERVICES"
    // The first argument names the stock as "Stock Detail: id" for HK and adds ": name" for SG.
    // The last argument is filled only for SG, and both are empty elsewhere.
    val responseMap = PreLoginQuaviTroHelper.instance().bannerParams(
        if (AppConfigHelper.getCurrentCountryCode()
                .equals("HK", ignoreCase = true)
        ) {
            "Stock Detail: ${stockQuote.stockId}"
        } else if (AppConfigHelper.getCurrentCountryCode()
                .equals("SG", ignoreCase = true)
        )
            "Stock Detail: ${stockQuote.stockId}: ${stockQuote.stockName}"
        else {
            ""
        },
        "",
        "Pre-login",
        "Invest:Stock Investment Widget",
        "",
        "",
        "",
        if (AppConfigHelper.getCurrentCountryCode()
                .equals("SG", ignoreCase = true)
        ) {
        "${stockQuote.stockId}:${stockQuote.stockName}"
        } else {
            ""
        }
    )

    // Tracking is sent before navigation, so the event is recorded even if the callback leaves the
    // screen.
    quaviTroManager.trackStateWithData(
        "preLoginArticlesBanner",
        responseMap
    )
    onClick(stockQuote)
}

private fun onStocksCtaClick(
    quaviTroManager: AnalyticsTracker,
    stock: TopStockData,
    onClick: (FundList) -> Unit
) {
    val responseMap = PreLoginQuaviTroHelper.instance().bannerParams(
        stock.btnLabel,
        "",
        "Pre-login",
        "Invest:Stock Investment Widget",
        "",
        "",
        "",
        ""
    )
    quaviTroManager.trackStateWithData(
        "preLoginArticlesBanner",
        responseMap
    )
    // The CTA route uses "PRELOGIN_OFFERS", while the title route below uses "ODY_STOCKSERVICES".
    // Both pass the market prefix of the subtitle.
    onClick(
        FundList(
            "PRELOGIN_OFFERS",
            "PRELOGIN_OFFERS",
            stock.subtitle.substringBefore("|").trim(),
            "toptradedstocks",
            "native",
            "true",
        )
    )
}

private fun onTitleClick(
    quaviTroManager: AnalyticsTracker,
    onClick: (FundList) -> Unit,
    stock: TopStockData
) {
    val responseMap = PreLoginQuaviTroHelper.instance().bannerParams(
        "Top Stock Movers",
        "",
        "Pre-login",
        "Invest:Stock Investment Widget",
        "",
        "",
        "",
        ""
    )
    quaviTroManager.trackStateWithData(
        "preLoginArticlesBanner",
        responseMap
    )
    onClick(
        FundList(
            "ODY_STOCKSERVICES",
            "ODY_STOCKSERVICES",
            stock.subtitle.substringBefore("|").trim(),
            "toptradedstocks",
            "native",
            "true",
        )
    )
}

private fun onTextLinkClick(
    quaviTroManager: AnalyticsTracker,
    text: String,
    onClick: () -> Unit
) {
    val responseMap = PreLoginQuaviTroHelper.instance().widgetParams(
        text,
        "Stock Widget",
        "Invest:Stock Investment Widget",
        "",
        "",
        "",
        ""
    )

    quaviTroManager.trackStateWithData(
        "preLoginArticlesBanner",
        responseMap
    )
    onClick()
}

/**
 * Maps the fetch result to the widget's load state, wiring every callback into the built view
 * data.
 */
fun Result<TopStockData>?.toWidgetState(
    resizeState: q_2<out ResizeStates>,
    onResizeClick: (Boolean) -> Unit,
    onStockClick: (TopStockResponse.StockQuote) -> Unit,
    onTextLinkClick: () -> Unit,
    onDropDownSelectionChanged: (String) -> Unit,
    onCtaClick: (FundList) -> Unit,
    onTitleTextClick: (FundList) -> Unit,
    contentData: Map<String, Map<String, String>>,
    quaviTroManager: AnalyticsTracker,
    widgetType: CCGridWidgetType
): LoadState {
    return when {
        // A null result means no response has arrived yet, so loading is shown rather than an
        // error.
        this == null -> LoadState.LoadingState
        isSuccess -> {
            val data = getOrNull()
            if (data != null) {
                LoadState.SuccessState(
                    data.buildStocksWidget(
                        reSizeState = resizeState,
                        onResizeClick = onResizeClick,
                        onStockClick = onStockClick,
                        onTextLinkClick = onTextLinkClick,
                        onDropDownSelectionChanged = onDropDownSelectionChanged,
                        onCtaClick = onCtaClick,
                        onTitleTextClick = onTitleTextClick,
                        contentData = contentData,
                        quaviTroManager = quaviTroManager,
                        widgetType = widgetType
                    )
                )
            } else {
                // A success carrying null data is shown as an error with no retries recorded.
                LoadState.ErrorState(
                    retryLabel = "Retry",
                    retryCount = 0,
                    testTag = "STOCKS"
                )
            }
        }
        isFailure -> {
            val error = exceptionOrNull()
            LoadState.ErrorState(
                retryLabel = "Retry",
                retryCount = if (error is RetryException) error.retries else 0,
                testTag = "STOCKS",
                label = if (error is RetryException) null else (error as? ApplicationException)?.message
            )
        }
        else -> LoadState.EmptyState
    }
}
