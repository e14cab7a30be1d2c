/*
 * Turns a top-stock result into a generic investment widget for the pre-login screen, and builds
 * the request that fetches that result. toWidgetState maps a nullable Result to a LoadState and
 * hands successful data to buildStocksWidget. buildStocksWidget reads its labels from the
 * "PreloginBanner" section of the content map through getBannerText, orders the market dropdown by
 * the current country code, and wires clicks to private handlers. Each of the four private
 * handlers first records an analytics state named "preLoginArticlesBanner" and then calls the
 * caller's callback. The market code is taken from the subtitle text before its first "|" and
 * decides the checked dropdown entry, the quote alias and the market passed in each FundList.
 */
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
import kotlinx.coroutines.flow.StateFlow

/**
 * Public entry point for the fetch request; a null exchange code ends up as the Hong Kong exchange
 * in the private builder.
 */
fun topStockRequest(stockExchangeCode: String?): PreLoginTopStockRequest {
    return buildTopStockRequest(stockExchangeCode)
}

/**
 * A missing "PreloginBanner" section, a missing key, a null value and an empty value all give "",
 * as does any exception, so callers test for emptiness with ifEmpty to choose their own fallback.
 */
fun getBannerText(key: String, contentData: Map<String, Map<String, String>>): String {
    return try {
        contentData["PreloginBanner"]?.get(key).takeIf { !it.isNullOrEmpty() }
            ?: ""
    } catch (e: Exception) {
        ""
    }
}

/**
 * The input must fit the "yyyy-MM-dd HH:mm" pattern, and both patterns use the device's default
 * locale; an unparseable input or an invalid target pattern throws, and the catch turns that into
 * the missing-content placeholder instead of a crash.
 */
fun formatLastPriceDate(
    format: String,
    lastPriceDate: String
): String {
    return try {
        // New formatter instances are made on every call, because SimpleDateFormat keeps mutable
        // state and is not thread-safe to share.
        val originalFormat = SimpleDateFormat(
            "yyyy-MM-dd HH:mm",
            Locale.getDefault()
        )
        val targetFormat = SimpleDateFormat(
            format,
            Locale.getDefault()
        )
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over into the next
        // unit instead of failing.
        val date = originalFormat.parse(lastPriceDate) ?: Date()
        targetFormat.format(date)
    } catch (e: Exception) {
        Constants.UiStringConstants.missingContent
    }
}

/**
 * Module, screen and API path are fixed; only the exchange code varies between requests.
 */
private fun buildTopStockRequest(stockExchangeCode: String?): PreLoginTopStockRequest {
    return PreLoginTopStockRequest(
        moduleName = "ebrokerage",
        screenName = "topTradedStock",
        apiUri = "/openapi/product/productDirectory/investment/v1/prelogin/securitiesBrokerages/stocks/topRank"
    ).apply {
        // Only null falls back to Hong Kong; an empty string is kept as given.
        this.stockExchangeCode = stockExchangeCode
            ?: "HONGKONG_STOCK_EXCHANGE"
    }
}

/**
 * Translates a dropdown content key into an exchange code, for example "Txt_SZ_Dropdown" gives
 * "SHENZHEN_STOCK_EXCHANGE"; null or any unknown key gives Hong Kong, the same default the request
 * builder uses.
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
 * Title, subtitle, link, settings dropdown, optional resize control, one row per quote and a CTA
 * button are assembled into one view model; the click lambdas call the private handlers, which add
 * analytics before forwarding to the callbacks given here.
 */
fun TopStockData.buildStocksWidget(
    reSizeState: StateFlow<ResizeStates>,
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
        titleText = this.titleText,
        subtitleText = this.subtitleText,
        onTitleClick = {
            onTitleClick(quaviTroManager, onTitleTextClick, this)
        },
        textLinkData = this.textLinkText?.let { text ->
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
        settingIcon = InvestDropDownData(
            dropDownIconData = CCBadgeViewData(
                contentDesc = "Settings",
                icon = R.drawable.icon_small_setting,
                iconId = "Settings"
            ),
            closeIconData = CCBadgeViewData(
                contentDesc = "Close",
                icon = R.drawable.buttons_small_close,
                iconId = "Close"
            ),
            dropDownItemsList = when {
                // For Hong Kong the market order comes from the comma-separated
                // "List_HKMarketOrder" text; an empty value becomes an empty list, which ifEmpty
                // replaces with the default five markets. For example "Txt_US_Dropdown,
                // Txt_HK_Dropdown" yields two entries, the second with a leading space that is
                // trimmed below.
                AppConfigHelper.getCurrentCountryCode().equals("HK", ignoreCase = true) -> {
                    val defaultMarketPreference = getBannerText("Txt_PreLoginStocksMarket_Default_HK", contentData)
                    val order = getBannerText("List_HKMarketOrder", contentData).ifEmpty { null }?.split(",") ?: emptyList()
                    order.ifEmpty { listOf(
                        "Txt_HK_Dropdown",
                        "Txt_SH_Dropdown",
                        "Txt_SZ_Dropdown",
                        "Txt_US_Dropdown",
                        "Txt_SG_Dropdown",
                    ) }
                }

                // Singapore follows the same steps with its own list key, and falls back to the
                // same default order as Hong Kong.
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
                    // Any other country ignores the content map and always shows the five markets
                    // in this default order.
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
                val subtitleMapping = when (this.subtitleText.substringBefore("|").trim()) {
                    "HK" -> "Txt_HK_Dropdown"
                    "US" -> "Txt_US_Dropdown"
                    "SH" -> "Txt_SH_Dropdown"
                    "SZ" -> "Txt_SZ_Dropdown"
                    "SG" -> "Txt_SG_Dropdown"
                    else -> "Txt_HK_Dropdown"
                }

                // Each key is trimmed, then its banner text is used both as identifier and as
                // label, with the missing-content placeholder when absent. The entry is checked
                // when its key matches the subtitle prefix; for a subtitle "US | Top" only
                // "Txt_US_Dropdown" is checked, while a subtitle without "|" is compared as a
                // whole and, unless it matches, checks Hong Kong.
                DropDownViewData(
                    identifier = getBannerText(
                        it.trim(),
                        contentData
                    ).ifEmpty { Constants.UiStringConstants.missingContent },
                    isChecked = it.trim() == subtitleMapping,
                    labelContent = TextWithIconLabel(
                        text = getBannerText(it.trim(), contentData).ifEmpty { Constants.UiStringConstants.missingContent },
                        iconRes = when (it.trim()) {
                            "Txt_HK_Dropdown" -> R.drawable.icon_small_market_hong_kong
                            "Txt_SZ_Dropdown" -> R.drawable.icon_small_market_shen_zhen
                            "Txt_SH_Dropdown" -> R.drawable.icon_small_market_shanghai
                            "Txt_SG_Dropdown" -> R.drawable.icon_small_market_singapore
                            "Txt_US_Dropdown" -> R.drawable.icon_small_market_us
                            else -> R.drawable.icon_small_market_hong_kong
                        },
                        iconContentDesc = "flag"
                    )
                )
            },
            onItemSelected = { onDropDownSelectionChanged(it) }
        ),
        resizeData = if (this.isExpandable) InvestResizeData(
            resizeState = reSizeState,
            onResizeClick = onResizeClick,
            expandIconData = CCBadgeViewData(
                contentDesc = "Expand",
                icon = R.drawable.buttons_small_expand,
                iconId = "Expand"
            ),
            collapseIconData = CCBadgeViewData(
                contentDesc = "Collapse",
                icon = R.drawable.buttons_small_collapse,
                iconId = "Collapse"
            ),
        ) else null,
        investInfoList = this.stocksList.map { stockQuote ->
            CCInvestInfoData(
                leftTitle = when {
                    // Hong Kong shows the stock id as title and the name as description, Singapore
                    // swaps the two, and other countries leave both blank.
                    AppConfigHelper.getCurrentCountryCode().equals("HK", ignoreCase = true) -> stockQuote.getStockId() ?: ""
                    AppConfigHelper.getCurrentCountryCode().equals("SG", ignoreCase = true) -> stockQuote.getStockName() ?: ""
                    else -> ""
                },
                gainLossLabelData = CCGainAndLossLabelData(
                    label = "${stockQuote.getChangePriceAmount()?.removePrefix("-")} | ${if (!(stockQuote.getPercentageChange()).toString().contains("-")) "+" else ""}${stockQuote.getPercentageChange()}%",
                    labelType = if (stockQuote.getChangePriceAmount()?.contains("-") == true) {
                        // The label strips the minus sign from the change amount and prefixes "+"
                        // to the percentage unless its text already contains "-"; for amount
                        // "-1.20" and percent "-0.85" the label is "1.20 | -0.85%". The colour
                        // type depends on the amount alone, so a minus in the amount gives LOSS.
                        CCGainAndLossLabelType.LOSS
                    } else {
                        // Any amount without a minus, including a null amount, is shown as a gain.
                        CCGainAndLossLabelType.GAIN
                    }
                ),
                leftDescription = when {
                    // Mirrors the title choice above so each country sees the id and name in
                    // opposite positions.
                    AppConfigHelper.getCurrentCountryCode().equals("HK", ignoreCase = true) -> stockQuote.getStockName() ?: ""
                    AppConfigHelper.getCurrentCountryCode().equals("SG", ignoreCase = true) -> stockQuote.getStockId() ?: ""
                    else -> ""
                },
                rightTitle = stockQuote.getLastPriceAmount() ?: "",
                onClick = {
                    onStockItemClick(stockQuote, this, quaviTroManager, onStockClick)
                })
        },
        ctaData = if (!this.btnLabel.isNullOrEmpty()) {
            // The CTA carries the content label and an analytics-wrapped click only when the label
            // is non-empty.
            CCButtonViewData(
                buttonText = this.btnLabel,
                onClick = {
                    onStocksCtaClick(quaviTroManager, this, onCtaClick)
                })
        } else {
            // Without a label a single-space button is still supplied, so ctaData is never null.
            CCButtonViewData(" ")
        },
        widgetType = widgetType
    )
}

/**
 * Tags the quote with the market prefix and a fixed alternative name before tracking, so the
 * callback receives the already-modified quote.
 */
private fun onStockItemClick(
    stockQuote: TopStockResponse.StockQuote,
    stock: TopStockData,
    quaviTroManager: AnalyticsTracker,
    onClick: (TopStockResponse.StockQuote) -> Unit
) {
    stockQuote.setAlias(stock.subtitleText.substringBefore("|").trim())
    stockQuote.setAltName("ODY_STOCKSERVICES")
    // The page name and last parameter depend on the country: Hong Kong sends "Stock Detail: id",
    // Singapore adds the name and also sends "id:name" as the final value, and other countries
    // send blanks.
    val responseMap = PreLoginQuaviTroHelper.getInstance().bannerParams(
        if (AppConfigHelper.getCurrentCountryCode()
                .equals("HK", ignoreCase = true)
        ) {
            "Stock Detail: ${stockQuote.getStockId()}"
        } else if (AppConfigHelper.getCurrentCountryCode()
                .equals("SG", ignoreCase = true)
        )
            "Stock Detail: ${stockQuote.getStockId()}: ${stockQuote.getStockName()}"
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
        "${stockQuote.getStockId()}:${stockQuote.getStockName()}"
        } else {
            ""
        }
    )

    quaviTroManager.trackStateWithData(
        "preLoginArticlesBanner",
        responseMap
    )
    // The callback runs only after the analytics call returns, so an exception there stops
    // navigation.
    onClick(stockQuote)
}

private fun onStocksCtaClick(
    quaviTroManager: AnalyticsTracker,
    stock: TopStockData,
    onClick: (FundList) -> Unit
) {
    // The button label itself becomes the tracked banner name.
    val responseMap = PreLoginQuaviTroHelper.getInstance().bannerParams(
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
    // The FundList carries the subtitle's market prefix, so the destination opens on the market
    // the widget is showing.
    onClick(
        FundList(
            "PRELOGIN_OFFERS",
            "PRELOGIN_OFFERS",
            stock.subtitleText.substringBefore("|").trim(),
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
    // A fixed banner name is tracked for the title regardless of the displayed title text.
    val responseMap = PreLoginQuaviTroHelper.getInstance().bannerParams(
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
    // Same shape as the CTA's FundList but with a different first two values, which separate title
    // navigation from CTA navigation.
    onClick(
        FundList(
            "ODY_STOCKSERVICES",
            "ODY_STOCKSERVICES",
            stock.subtitleText.substringBefore("|").trim(),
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
    // The text link uses widgetParams rather than bannerParams, passing the link text and a fixed
    // widget name, yet it is recorded under the same state name as the other clicks.
    val responseMap = PreLoginQuaviTroHelper.getInstance().widgetParams(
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
 * A null Result means loading; a success with data becomes a built widget; a success holding null
 * and every failure become an Error state with a "Retry" label for stocks.
 */
fun Result<TopStockData>?.toWidgetState(
    resizeState: StateFlow<ResizeStates>,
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
        this == null -> LoadState.Loading
        isSuccess -> {
            val data = getOrNull()
            if (data != null) {
                LoadState.Success(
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
                // A successful but empty result gives an error with zero retries and no error
                // code.
                LoadState.Error(
                    retryText = "Retry",
                    retryCount = 0,
                    fundType = "STOCKS"
                )
            }
        }
        isFailure -> {
            // A RetryException supplies its retry count and suppresses the error code; an
            // ApplicationException supplies its message as the error code; any other exception
            // gives zero retries and a null code.
            val error = exceptionOrNull()
            LoadState.Error(
                retryText = "Retry",
                retryCount = if (error is RetryException) error.retries else 0,
                fundType = "STOCKS",
                errorCode = if (error is RetryException) null else (error as? ApplicationException)?.message
            )
        }
        else -> LoadState.EmptyState
    }
}
