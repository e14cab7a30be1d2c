/*
 * Builds the pre-login top-fund widget's view model, plus the API request and load state around
 * it. Text comes from a content map whose "PreloginBanner" section is keyed by dropdown and rating
 * keys. Most labels therefore pass through getPreloginTranslationData and fall back to the
 * missing-content constant. toTopFundWidgetState picks a LoadState from the fetch result and, on
 * success, calls toTopFundWidgetData, which assembles the dropdown, the optional link, the resize
 * control, the fund rows and the CTA. Each click handler records an analytics state before calling
 * its callback. The fund, CTA and title handlers read dropdownChosenTime at click time and turn it
 * into an API period through getReturnTypeLabel and mapDropdownToPeriod.
 */
package com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl

import com.renvetro.mobile.pt3.R
import app.analytics2.AnalyticsTracker
import app.analytics4.PreLoginQuaviTroHelper
import com.renvetro.mobile.framework.common.error.ApplicationException
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCBadgeViewData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCButtonViewData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCGainAndLossLabelData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCGainAndLossLabelType.GAIN
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCGainAndLossLabelType.LOSS
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCGridWidgetType
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCInvestInfoData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCTextLinkData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.DropDownViewData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.ResizeStates
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.TextLabel
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.utils.AppConfigHelper
import com.renvetro.mobile.pt3.starter.dashboard.data.model.PreLoginTopFundRequest
import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopFundResponse
import fund.prelogin.ui.FundList
import fund.prelogin.ui.LoadState
import kotlinx.coroutines.flow.StateFlow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Returns the pre-login banner text for the given key, or an empty string when it is missing.
 */
fun getPreloginTranslationData(
    key: String,
    contentData: Map<String, Map<String, String>>
): String {
    // Starts empty, so a missing section, a missing key or an empty value all give "", which
    // callers replace with fallback text through ifEmpty.
    var translation = ""
    // Any exception thrown during the lookup is swallowed, and the empty string is returned.
    try {
        val value = contentData["PreloginBanner"]?.get(key)
        if (!value.isNullOrEmpty()) {
            translation = value
        }
    } catch (e: Exception) {
    }
    return translation
}

/**
 * Maps this TopFundsData to a GenericInvestViewData. buildTypeMarket is the dropdown key used when
 * no period has been chosen, and every lambda passed in is only stored here, to run later on user
 * interaction.
 */
internal fun TopFundsData.toTopFundWidgetData(
    reSizeState: StateFlow<ResizeStates>,
    onResizeClick: (Boolean) -> Unit,
    onFundClick: (TopFundResponse.FundProductDetail) -> Unit,
    onTextLinkClick: () -> Unit,
    onDropDownSelectionChanged: (String) -> Unit,
    onCtaClick: (FundList) -> Unit,
    onTitleTextClick: (FundList) -> Unit,
    contentData: Map<String, Map<String, String>>,
    buildTypeMarket: String,
    quaviTroManager: AnalyticsTracker,
    widgetType: CCGridWidgetType
): GenericInvestViewData {
    // Period key for the fund row being built; the loop below overrides it per row and resets it
    // to buildTypeMarket after each one.
    var dropdownSelectedMarket = buildTypeMarket
    // Return-period options come from content in the market's configured order
    val option = if (AppConfigHelper.getCurrentCountryCode().equals("HK", ignoreCase = true)) {
        // For HK and SG the option keys come from a comma-separated content list, compared
        // case-insensitively by country. For example "Txt_YTD_Dropdown, Txt_1Y_Dropdown" yields
        // "Txt_YTD_Dropdown" and " Txt_1Y_Dropdown" with its leading space, and a missing list
        // yields no options at all.
        getPreloginTranslationData("Txt_PreLoginMfReturn_Default_HK", contentData)
            .ifEmpty { Constants.ContentConstants.missingContent }
        (getPreloginTranslationData("List_HKReturnOrder", contentData).takeIf { it.isNotEmpty() }
            ?.split(",") ?: emptyList()).ifEmpty { emptyList() }
    } else if (AppConfigHelper.getCurrentCountryCode().equals("SG", ignoreCase = true)) {
        getPreloginTranslationData("Txt_PreLoginMfReturn_Default_SG", contentData)
            .ifEmpty { Constants.ContentConstants.missingContent }
        (getPreloginTranslationData("List_SGReturnOrder", contentData).takeIf { it.isNotEmpty() }
            ?.split(",") ?: emptyList()).ifEmpty { emptyList() }
    } else {
        // Every other market gets these six fixed period keys in this order.
        listOf(
            "Txt_YTD_Dropdown",
            "Txt_1M_Dropdown",
            "Txt_1Y_Dropdown",
            "Txt_3Y_Dropdown",
            "Txt_5Y_Dropdown",
            "Txt_ITD_Dropdown"
        )
    }

    val optionList = option

    val dropDownElementData = CCBadgeViewData(
        contentDesc = "Settings",
        icon = R.drawable.ic_settings_orange,
        iconId = "Settings",
    )

    val dropDownCloseIcon = CCBadgeViewData(
        contentDesc = "Close",
        icon = R.drawable.ic_mob_close,
        iconId = "Close",
    )
    // One dropdown entry per option key. The identifier keeps the raw key, spaces included, while
    // the text lookup and the checked comparison use the trimmed key.
    val dropDownOptionsList = optionList.map { option ->
        val fundTimeActual=(dropdownChosenTime.toString())
        val dropdownOption = getPreloginTranslationData(option.trimStart().trimEnd(), contentData)
            .ifEmpty { Constants.ContentConstants.missingContent }
        val textLabel = TextLabel(dropdownOption)
        // toString turns a null choice into "null", so that literal means nothing is chosen and
        // the entry equal to buildTypeMarket is checked instead. Example: a choice of
        // "Txt_1Y_Dropdown" checks the " Txt_1Y_Dropdown" entry; with no choice and
        // buildTypeMarket "Txt_YTD_Dropdown", only the YTD entry is checked.
        val dropdownSelected = if (fundTimeActual != "null") {
            option.trim() == fundTimeActual
        } else {
            option.trim() == buildTypeMarket
        }
        DropDownViewData(
            identifier = option, isChecked = dropdownSelected,
            labelContent = textLabel
        )
    }

    // Selecting an entry passes its untrimmed identifier to onDropDownSelectionChanged through
    // notifyDropDownSelection.
    val dropDownState = InvestDropDownData(
        dropDownIconData = dropDownElementData,
        closeIconData = dropDownCloseIcon,
        dropDownItemsList = dropDownOptionsList,
        onItemSelected = {
            notifyDropDownSelection(onDropDownSelectionChanged, it)
        }
    )

    // The property is copied into a local so the null check can narrow it to non-null; when it is
    // null, no link is shown.
    val textLinkText=textLinkText
    val textLinkElementData = if (textLinkText != null) {
        CCTextLinkData(textLinkText, {
            // Tracks the link text first, then runs onTextLinkClick.
            trackBannerClick(quaviTroManager,textLinkText,onTextLinkClick)
        })
    } else {
        null
    }



    // Only expandable data gets a resize control. It shares reSizeState and onResizeClick with the
    // caller and carries both the expand and collapse icons.
    val resizeButtonData = if (isExpandable) {
        InvestResizeData(
            resizeState = reSizeState,
            onResizeClick = onResizeClick,
            expandIconData = CCBadgeViewData(
                icon = R.drawable.cc_ic_expand,
                iconId = "Expand",
                contentDesc = "Expand",
            ),
            collapseIconData = CCBadgeViewData(
                icon = R.drawable.cc_ic_collapse,
                iconId = "Collapse",
                contentDesc = "Collapse",
            )
        )
    } else {
        null
    }


    // A non-empty choice other than "null" overrides the default period key for this row. That key
    // picks both the return value shown and its gain or loss type.
    val fundItems = fundsList.map { fund ->
        if (!dropdownChosenTime.isNullOrEmpty() && dropdownChosenTime != "null") {
            // dropdownChosenTime.toString() gives "null" for a null chip, so that literal is
            // treated like no selection.
            dropdownSelectedMarket = dropdownChosenTime.toString().trim()
        }
        // A null fund name shows as an empty title.
        val fundName = fund.getFundName() ?: ""
        // Risk levels "1" to "6" map to their own rating text; any other level, null included,
        // shows the level-1 text.
        val fundRiksRating = when (fund.getProductRiskLevel()) {
            "1" -> getPreloginTranslationData("Txt_RiskRating_1", contentData)
                .ifEmpty { Constants.ContentConstants.missingContent }
            "2" -> getPreloginTranslationData("Txt_RiskRating_2", contentData)
                .ifEmpty { Constants.ContentConstants.missingContent }
            "3" -> getPreloginTranslationData("Txt_RiskRating_3", contentData)
                .ifEmpty { Constants.ContentConstants.missingContent }
            "4" -> getPreloginTranslationData("Txt_RiskRating_4", contentData)
                .ifEmpty { Constants.ContentConstants.missingContent }
            "5" -> getPreloginTranslationData("Txt_RiskRating_5", contentData)
                .ifEmpty { Constants.ContentConstants.missingContent }
            "6" -> getPreloginTranslationData("Txt_RiskRating_6", contentData)
                .ifEmpty { Constants.ContentConstants.missingContent }
            else -> getPreloginTranslationData("Txt_RiskRating_1", contentData)
                .ifEmpty { Constants.ContentConstants.missingContent }
        }
        // The sign is read from the text form of the chosen period's return: any "-" in it makes
        // the label LOSS, otherwise GAIN.
        val infoValue =
            when (dropdownSelectedMarket.trim()) {
                "Txt_3Y_Dropdown" -> {
                    if (fund.getThreeYearReturnAmount().toString().contains("-")) LOSS else GAIN
                }

                "Txt_ITD_Dropdown" -> {
                    if (fund.getInceptionToDateReturnAmount().toString().contains("-")) LOSS else GAIN
                }

                "Txt_5Y_Dropdown" -> {
                    if (fund.getFiveYearReturnAmount().toString().contains("-")) LOSS else GAIN
                }

                "Txt_1M_Dropdown" -> {
                    if (fund.getOneMonthReturnAmount().toString().contains("-")) LOSS else GAIN
                }
                "Txt_YTD_Dropdown" -> {
                    if (fund.getYearToDateValue().toString().contains("-")) LOSS else GAIN
                }
                "Txt_1Y_Dropdown" -> {
                    if (fund.getOneYearReturnAmount().toString().contains("-")) LOSS else GAIN
                }
                else -> {
                    if (fund.getInceptionToDateReturnAmount().toString().contains("-")) LOSS else GAIN
                }

            }
       // The same period key selects the number that is displayed.
       val valueFirst=
                   when (dropdownSelectedMarket.trim()) {
                       "Txt_3Y_Dropdown" -> fund.getThreeYearReturnAmount().toString()
                       "Txt_ITD_Dropdown" -> fund.getInceptionToDateReturnAmount().toString()
                       "Txt_5Y_Dropdown" -> fund.getFiveYearReturnAmount().toString()
                       "Txt_1M_Dropdown" -> fund.getOneMonthReturnAmount().toString()
                       "Txt_YTD_Dropdown" -> fund.getYearToDateValue().toString()
                       "Txt_1Y_Dropdown" -> fund.getOneYearReturnAmount().toString()
                       else -> fund.getOneMonthReturnAmount().toString()
                   }
        // The sign is carried by the label type, so the minus is dropped from the text. Example:
        // "-4.2" becomes "4.2%" with LOSS, and "7.1" becomes "7.1%" with GAIN.
        val valueSecond= if (valueFirst.contains("-")) valueFirst.removePrefix("-") else valueFirst

        val infoTopRightData = CCGainAndLossLabelData(
            label = "$valueSecond%",
            labelType = infoValue
        )

        // The click lambda captures this TopFundsData, so the period used for the fund's alias is
        // the one chosen when the row is tapped, not when it was built.
        val investInfoData = CCInvestInfoData(
            leftTitle = fundName,
            gainLossLabelData = infoTopRightData,
            leftDescription = fundRiksRating,

            onClick =  {
                trackFundClick(
                    fund,
                    this,
                    contentData,
                    quaviTroManager,
                    onFundClick
                )
            },
            rightFraction = 0.35f
        )
        // Reset so the next row starts again from buildTypeMarket before its own override check.
        dropdownSelectedMarket=buildTypeMarket
        investInfoData
    }
    // With no label the CTA still exists, as a button holding a single space and with no click
    // handler passed.
    val ctaButtonVIewData = if (!btnLabel.isNullOrEmpty()) {
        CCButtonViewData(
            buttonText = btnLabel,
            onClick = {
                trackCtaClick(
                    quaviTroManager,
                    this,
                    onCtaClick,
                    contentData
                )
            }
        )
    } else {
        CCButtonViewData(" ")
    }

    // The title click records analytics and then opens the fund list with whatever period is
    // current at that moment.
    return GenericInvestViewData(
        titleText = titleText,
        subtitleText = subtitleText,
        onTitleClick = {
            trackTitleClick(
                quaviTroManager,
                onTitleTextClick,
                this,
                contentData
            )
        },
        textLinkData = textLinkElementData,
        settingIcon = dropDownState,
        resizeData = resizeButtonData,
        investInfoList = fundItems,
        ctaData = ctaButtonVIewData,
        widgetType = widgetType,

        )
}

/**
 * Records the "preLoginArticlesBanner" state with the tapped text and the fixed widget names, so
 * the state is sent before onClick runs.
 */
private fun trackBannerClick(
    quaviTroManager: AnalyticsTracker,
    text:String,
    onClick: () -> Unit
) {
    quaviTroManager.trackStateWithData(
        "preLoginArticlesBanner",
        PreLoginQuaviTroHelper.getInstance().buildTrackingData(
            text,
            "Fund Widget",
            "Invest:Mutual Fund Widget",
            "",
            "",
            "",
            ""
        )
    )
    onClick()
}

private fun trackFundClick(
    fund: TopFundResponse.FundProductDetail,
    fundsData: TopFundsData,
    contentData: Map<String, Map<String, String>>,
    quaviTroManager: AnalyticsTracker,
    onFundClick: (TopFundResponse.FundProductDetail) -> Unit
) {
    // Sets the fund's alias to the API period before onFundClick, so the callback receives the
    // fund with it already set. For example "Txt_3Y_Dropdown" gives "3_Years", and no choice gives
    // the market default.
    fund.setAlias(getReturnTypeLabel(
        fundsData.dropdownChosenTime.toString().trim(),
        contentData
    ))
    // The tracking label includes the fund code of the tapped row.
    quaviTroManager.trackStateWithData(
        "preLoginArticlesBanner",
        PreLoginQuaviTroHelper.getInstance().buildTrackingData(
            "Fund Detail: ${fund.getFundCode()}",
            "Fund Widget",
            "Invest:Mutual Fund Widget",
            "",
            "",
            "",
            ""
        )
    )
    onFundClick(fund)
}

/**
 * Tracks the button label, then asks the caller to open the offers list for the current period.
 */
private fun trackCtaClick(
    quaviTroManager: AnalyticsTracker,
    fundsData: TopFundsData,
    onCtaClick: (FundList) -> Unit,
    contentData: Map<String, Map<String, String>>
) {
    quaviTroManager.trackStateWithData(
        "preLoginArticlesBanner",
        PreLoginQuaviTroHelper.getInstance().buildTrackingData(
            fundsData.btnLabel,
            "Fund Widget",
            "Invest:Mutual Fund Widget",
            "",
            "",
            "",
            ""
        )
    )
    // page and deeplink are both "PRELOGIN_OFFERS"; returnType falls back to the market default
    // when nothing is chosen.
    onCtaClick(
        FundList(
            page = "PRELOGIN_OFFERS",
            deeplink = "PRELOGIN_OFFERS",
            returnType = getReturnTypeLabel(
                fundsData.dropdownChosenTime.toString().trim(),
                contentData
            ),
            feature = "toptradedfund",
            entranceParam = "native"
        )
    )
}

/**
 * Follows the same flow as trackCtaClick, but uses a fixed tracking label and the invest list
 * page, flagged as pre-login.
 */
private fun trackTitleClick(
    quaviTroManager: AnalyticsTracker,
    onTitleTextClick: (FundList) -> Unit,
    fundsData: TopFundsData,
    contentData: Map<String, Map<String, String>>
) {
    quaviTroManager.trackStateWithData(
        "preLoginArticlesBanner",
        PreLoginQuaviTroHelper.getInstance().buildTrackingData(
            "Top Performing Funds",
            "Fund Widget",
            "Invest:Mutual Fund Widget",
            "",
            "",
            "",
            ""
        )
    )
    onTitleTextClick(
        FundList(
            page = "ODY_PRELOGIN_INVEST_MF",
            deeplink = "ODY_PRELOGIN_INVEST_MF",
            returnType = getReturnTypeLabel(
                fundsData.dropdownChosenTime.toString().trim(),
                contentData
            ),
            feature = "toptradedfund",
            entranceParam = "native",
            isPreLoginInvest = "true"
        )
    )
}

/**
 * Forwards the selected identifier unchanged.
 */
private fun notifyDropDownSelection(
    onDropDownSelectionChanged: (String) -> Unit,
    identifier: String
) {
    onDropDownSelectionChanged(identifier)
}

/**
 * Returns the API return-period value for the given return type, or for the market's default one
 */
internal fun getReturnTypeLabel(
    returnType: String,
    contentData: Map<String, Map<String, String>>
): String {
    val defaultLabelKey = if (AppConfigHelper.getCurrentCountryCode()
            .equals("HK", ignoreCase = true)
    ) {
        "Txt_PreLoginMfReturn_Default_HK"
    } else {
        "Txt_PreLoginMfReturn_Default_SG"
    }
    // The default key's content value is passed to mapDropdownToPeriod as a dropdown key. Example:
    // if it holds "Txt_5Y_Dropdown", an unset choice maps to "5_Years"; if it is missing, "" maps
    // to "1_Year".
    val defaultLabel = getPreloginTranslationData(defaultLabelKey, contentData)
    val returnTypeApiParam = getPreloginTranslationData(defaultLabel, contentData)
    // Callers pass dropdownChosenTime.toString(), so "null" as well as "" means no selection and
    // the market default is used. Markets other than HK read the SG default key.
    return if (returnType.isNotEmpty() && returnType != "null") {
        mapDropdownToPeriod(returnType)
    } else {
        mapDropdownToPeriod(defaultLabel)
    }
}

/**
 * Turns a dropdown key into the API return-period value. "ITD returns" is also accepted for
 * inception to date, and any unknown key, "" included, gives "1_Year".
 */
internal fun mapDropdownToPeriod(returnType: String): String {
    return when (returnType) {
        "Txt_1Y_Dropdown" -> "1_Year"
        "Txt_3Y_Dropdown" -> "3_Years"
        "Txt_ITD_Dropdown", "ITD returns" -> "Inception_to_date"
        "Txt_1M_Dropdown" -> "1_Month"
        "Txt_5Y_Dropdown" -> "5_Years"
        "Txt_YTD_Dropdown" -> "Year_to_date"
        else -> "1_Year"
    }
}

/**
 * Returns the Request data body for the API call
 */
internal fun createPreLoginRequest(
    rankingType: String,
    sortByReturnType: String?
): PreLoginTopFundRequest {
    // Product type, API name and endpoint path are fixed; the ranking type and sort are set after
    // construction.
    return PreLoginTopFundRequest(
        "mutualFund",
        "rankedFundProductDetails",
        "/openapi/product/productDirectory/investment/v1/prelogin/mutualFunds/topRank/retrieve"
    ).apply {
        // Only the exact "Top_Performers" is kept; any other value, including different letter
        // case, becomes "Best_Sellers".
        this.rankingType =
            if (rankingType == "Top_Performers") {
                "Top_Performers"
            } else {
                "Best_Sellers"
            }
        // Passed through as given, null included.
        this.sortByReturnType = sortByReturnType
    }
}

/**
 * Maps a fetch result to the widget's load state. A null result means still loading, a success is
 * converted through toTopFundWidgetData with defaultMarket as its buildTypeMarket, and a failure
 * becomes an error with a retry label.
 */
internal fun Result<TopFundsData>?.toTopFundWidgetState(
    resizeState: StateFlow<ResizeStates>,
    onResizeClick: (Boolean) -> Unit,
    onFundClick: (TopFundResponse.FundProductDetail) -> Unit,
    onTextLinkClick: () -> Unit,
    onDropDownSelectionChanged: (String) -> Unit,
    onCtaClick: (FundList) -> Unit,
    onTitleTextClick: (FundList) -> Unit,
    contentData: Map<String, Map<String, String>>,
    defaultMarket: String,
    quaviTroManager: AnalyticsTracker,
    widgetType: CCGridWidgetType
): LoadState {
    return when {
        this == null -> LoadState.Loading
        this.isSuccess -> {
            val data = this.getOrNull()
            // A success that holds null is shown as an error with zero retries and no error code.
            if (data != null) {
                LoadState.Success(
                    data.toTopFundWidgetData(
                        resizeState,
                        onResizeClick,
                        onFundClick,
                        onTextLinkClick,
                        onDropDownSelectionChanged,
                        onCtaClick,
                        onTitleTextClick,
                        contentData,
                        defaultMarket,
                        quaviTroManager,
                        widgetType
                    )
                )
            } else {
                LoadState.Error(
                    retryText = "Retry",
                    retryCount = 0,
                    fundType = "TRADE"
                )
            }
        }

        this.isFailure -> {
            val exception = this.exceptionOrNull()
            var retries = 0
            var message: String? = null

            // Only RetryException supplies a retry count. ApplicationException adds just its
            // message, and any other exception gives a count of 0 and no error code.
            if (exception is RetryException) {
                retries = exception.retries
                message = exception.message
            } else if (exception is ApplicationException) {
                message = exception.message
            }

            LoadState.Error(
                retryText = "Retry",
                retryCount = retries,
                fundType = "TRADE",
                errorCode = message
            )
        }

        else -> LoadState.EmptyState
    }
}
