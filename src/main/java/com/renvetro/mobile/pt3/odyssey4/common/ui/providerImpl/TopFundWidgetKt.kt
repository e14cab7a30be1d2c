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
import kotlinx.coroutines.flow.q_2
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
    // Yields "" when the PreloginBanner section or the key is absent, the value is empty, or the
    // lookup throws, so callers can use ifEmpty for fallbacks.
    var translation = ""
    try {
        val value = contentData["PreloginBanner"]?.get(key)
        if (!value.isNullOrEmpty()) {
            translation = value
        }
    } catch (e: Exception) {
    }
    return translation
}

internal fun TopFundsData.toTopFundWidgetData(
    reSizeState: q_2<ResizeStates>,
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
    var dropdownSelectedMarket = buildTypeMarket
    // Return-period options come from content in the market's configured order
    val option = if (AppConfigHelper.getCurrentCountryCode().equals("HK", ignoreCase = true)) {
        getPreloginTranslationData("Txt_PreLoginMfReturn_Default_HK", contentData)
            .ifEmpty { Constants.ContentConstants.MISSING_CONTENT }
        (getPreloginTranslationData("List_HKReturnOrder", contentData).takeIf { it.isNotEmpty() }
            ?.split(",") ?: emptyList()).ifEmpty { emptyList() }
    } else if (AppConfigHelper.getCurrentCountryCode().equals("SG", ignoreCase = true)) {
        getPreloginTranslationData("Txt_PreLoginMfReturn_Default_SG", contentData)
            .ifEmpty { Constants.ContentConstants.MISSING_CONTENT }
        (getPreloginTranslationData("List_SGReturnOrder", contentData).takeIf { it.isNotEmpty() }
            ?.split(",") ?: emptyList()).ifEmpty { emptyList() }
    } else {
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
        contentDescription = "Settings",
        icon = R.drawable.ic_settings_orange,
        contentDescriptionId = "Settings",
    )

    val dropDownCloseIcon = CCBadgeViewData(
        contentDescription = "Close",
        icon = R.drawable.ic_mob_close,
        contentDescriptionId = "Close",
    )
    val dropDownOptionsList = optionList.map { option ->
        val fundTimeActual=(fundTimeChipSelected.toString())
        // Content lists are split on ",", so entries may carry spaces, e.g. "Txt_YTD_Dropdown,
        // Txt_1M_Dropdown" gives " Txt_1M_Dropdown". The lookup and the selection check use the
        // trimmed entry, while the option value keeps the raw one.
        val dropdownOption = getPreloginTranslationData(option.trimStart().trimEnd(), contentData)
            .ifEmpty { Constants.ContentConstants.MISSING_CONTENT }
        val textLabel = TextLabel(dropdownOption)
        // With no chip selected ("null"), the option equal to buildTypeMarket is marked selected;
        // otherwise the one matching the chip is.
        val dropdownSelected = if (fundTimeActual != "null") {
            option.trim() == fundTimeActual
        } else {
            option.trim() == buildTypeMarket
        }
        DropDownViewData(
            value = option, isSelected = dropdownSelected,
            label = textLabel
        )
    }

    val dropDownState = DropDownData(
        closeIcon = dropDownElementData,
        settingsIcon = dropDownCloseIcon,
        options = dropDownOptionsList,
        onSelectionChanged = {
            notifyDropDownSelection(onDropDownSelectionChanged, it)
        }
    )

    // Copied to a local so the null check smart-casts for use inside the click lambda.
    val textLinkText=textLinkText
    val textLinkElementData = if (textLinkText != null) {
        CCTextLinkData(textLinkText, {
            trackBannerClick(quaviTroManager,textLinkText,onTextLinkClick)
        })
    } else {
        null
    }



    // Resize controls are built only for expandable widgets; otherwise resizeData is null.
    val resizeButtonData = if (isExpandable) {
        ResizeData(
            resizeDataState = reSizeState,
            onResizeIconClick = onResizeClick,
            iconViewData = CCBadgeViewData(
                icon = R.drawable.cc_ic_expand,
                contentDescriptionId = "Expand",
                contentDescription = "Expand",
            ),
            iconCollapseViewData = CCBadgeViewData(
                icon = R.drawable.cc_ic_collapse,
                contentDescriptionId = "Collapse",
                contentDescription = "Collapse",
            )
        )
    } else {
        null
    }


    val fundItems = funds.map { fund ->
        if (!fundTimeChipSelected.isNullOrEmpty() && fundTimeChipSelected != "null") {
            // fundTimeChipSelected.toString() gives "null" for a null chip, so that literal is
            // treated like no selection.
            dropdownSelectedMarket = fundTimeChipSelected.toString().trim()
        }
        val fundName = fund.fundName ?: ""
        // Levels outside "1" to "6", including null, show the level 1 text.
        val fundRiksRating = when (fund.productRiskLevel) {
            "1" -> getPreloginTranslationData("Txt_RiskRating_1", contentData)
                .ifEmpty { Constants.ContentConstants.MISSING_CONTENT }
            "2" -> getPreloginTranslationData("Txt_RiskRating_2", contentData)
                .ifEmpty { Constants.ContentConstants.MISSING_CONTENT }
            "3" -> getPreloginTranslationData("Txt_RiskRating_3", contentData)
                .ifEmpty { Constants.ContentConstants.MISSING_CONTENT }
            "4" -> getPreloginTranslationData("Txt_RiskRating_4", contentData)
                .ifEmpty { Constants.ContentConstants.MISSING_CONTENT }
            "5" -> getPreloginTranslationData("Txt_RiskRating_5", contentData)
                .ifEmpty { Constants.ContentConstants.MISSING_CONTENT }
            "6" -> getPreloginTranslationData("Txt_RiskRating_6", contentData)
                .ifEmpty { Constants.ContentConstants.MISSING_CONTENT }
            else -> getPreloginTranslationData("Txt_RiskRating_1", contentData)
                .ifEmpty { Constants.ContentConstants.MISSING_CONTENT }
        }
        // The selected period key picks which return field decides gain or loss; an unknown key
        // falls back to the inception-to-date amount.
        val infoValue =
            when (dropdownSelectedMarket.trim()) {
                "Txt_3Y_Dropdown" -> {
                    // The sign is read from the text: any "-" means LOSS, so zero or a missing
                    // amount counts as GAIN.
                    if (fund.threeYearReturnAmount.toString().contains("-")) LOSS else GAIN
                }

                "Txt_ITD_Dropdown" -> {
                    if (fund.inceptionToDateReturnAmount.toString().contains("-")) LOSS else GAIN
                }

                "Txt_5Y_Dropdown" -> {
                    if (fund.fiveYearReturnAmount.toString().contains("-")) LOSS else GAIN
                }

                "Txt_1M_Dropdown" -> {
                    if (fund.oneMonthReturnAmount.toString().contains("-")) LOSS else GAIN
                }
                "Txt_YTD_Dropdown" -> {
                    if (fund.yearToDateValue.toString().contains("-")) LOSS else GAIN
                }
                "Txt_1Y_Dropdown" -> {
                    if (fund.oneYearReturnAmount.toString().contains("-")) LOSS else GAIN
                }
                else -> {
                    if (fund.inceptionToDateReturnAmount.toString().contains("-")) LOSS else GAIN
                }

            }
       // The same key picks the displayed figure; an unknown key falls back to the one-month
       // amount.
       val valueFirst=
                   when (dropdownSelectedMarket.trim()) {
                       "Txt_3Y_Dropdown" -> fund.threeYearReturnAmount.toString()
                       "Txt_ITD_Dropdown" -> fund.inceptionToDateReturnAmount.toString()
                       "Txt_5Y_Dropdown" -> fund.fiveYearReturnAmount.toString()
                       "Txt_1M_Dropdown" -> fund.oneMonthReturnAmount.toString()
                       "Txt_YTD_Dropdown" -> fund.yearToDateValue.toString()
                       "Txt_1Y_Dropdown" -> fund.oneYearReturnAmount.toString()
                       else -> fund.oneMonthReturnAmount.toString()
                   }
        // The leading minus is dropped because the GAIN/LOSS type carries the direction, e.g.
        // "-3.25" shows as "3.25%" with LOSS.
        val valueSecond= if (valueFirst.contains("-")) valueFirst.removePrefix("-") else valueFirst

        val infoTopRightData = CCGainAndLossLabelData(
            text = "$valueSecond%",
            type = infoValue
        )

        val investInfoData = CCInvestInfoData(
            title = fundName,
            infoTopRight = infoTopRightData,
            infoFirst = fundRiksRating,

            onClicked =  {
                trackFundClick(
                    fund,
                    this,
                    contentData,
                    quaviTroManager,
                    onFundClick
                )
            },
            imageWeight = 0.35f
        )
        dropdownSelectedMarket=buildTypeMarket
        investInfoData
    }
    val ctaButtonVIewData = if (!btnLabel.isNullOrEmpty()) {
        CCButtonViewData(
            text = btnLabel,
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
        // Without a label, a button with a single-space text and no click handler is still built.
        CCButtonViewData(" ")
    }

    return GenericInvestViewData(
        title = title,
        subtitle = subtitle,
        onTitleTextClick = {
            trackTitleClick(
                quaviTroManager,
                onTitleTextClick,
                this,
                contentData
            )
        },
        textLinkData = textLinkElementData,
        dropDownData = dropDownState,
        resizeData = resizeButtonData,
        investInfoDataList = fundItems,
        buttonViewData = ctaButtonVIewData,
        widgetType = widgetType,

        )
}

private fun trackBannerClick(
    quaviTroManager: AnalyticsTracker,
    text:String,
    onClick: () -> Unit
) {
    // Analytics is recorded before the click callback, so the event is sent even if the callback
    // navigates away.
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
    // The period label is set on the fund before onFundClick runs, so the receiver sees the
    // currently selected return period.
    fund.alias = getReturnTypeLabel(
        fundsData.fundTimeChipSelected.toString().trim(),
        contentData
    )
    quaviTroManager.trackStateWithData(
        "preLoginArticlesBanner",
        PreLoginQuaviTroHelper.getInstance().buildTrackingData(
            "Fund Detail: ${fund.fundCode}",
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
    onCtaClick(
        FundList(
            quaviTro = "PRELOGIN_OFFERS",
            quaviTroFundDetails = "PRELOGIN_OFFERS",
            fundTypeRangeTime = getReturnTypeLabel(
                fundsData.fundTimeChipSelected.toString().trim(),
                contentData
            ),
            preloginCta = "toptradedfund",
            tab = "native"
        )
    )
}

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
            quaviTro = "ODY_PRELOGIN_INVEST_MF",
            quaviTroFundDetails = "ODY_PRELOGIN_INVEST_MF",
            fundTypeRangeTime = getReturnTypeLabel(
                fundsData.fundTimeChipSelected.toString().trim(),
                contentData
            ),
            preloginCta = "toptradedfund",
            tab = "native",
            isQuaviTroTitle = "true"
        )
    )
}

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
    val defaultLabel = getPreloginTranslationData(defaultLabelKey, contentData)
    val returnTypeApiParam = getPreloginTranslationData(defaultLabel, contentData)
    // Callers pass fundTimeChipSelected.toString(), so "null" as well as "" means no selection and
    // the market default is used. Markets other than HK read the SG default key.
    return if (returnType.isNotEmpty() && returnType != "null") {
        mapDropdownToPeriod(returnType)
    } else {
        mapDropdownToPeriod(defaultLabel)
    }
}

internal fun mapDropdownToPeriod(returnType: String): String {
    // Any unrecognised value maps to "1_Year".
    return when (returnType) {
        "Txt_1Y_Dropdown" -> "1_Year"
        "Txt_3Y_Dropdown" -> "3_Years"
        "ITD returns" -> "Inception_to_date"
        "Txt_1M_Dropdown" -> "1_Month"
        "Txt_5Y_Dropdown" -> "5_Years"
        "Txt_YTD_Dropdown" -> "Year_to_date"
        else -> "1_Year"
    }
}

/**
 * Returns the Request data body for the API call
 */
private fun createPreLoginRequest(
    rankingType: String,
    sortByReturnType: String
): PreLoginTopFundRequest {
    return PreLoginTopFundRequest(
        "mutualFund",
        "rankedFundProductDetails",
        "/openapi/product/productDirectory/investment/v1/prelogin/mutualFunds/topRank/retrieve"
    ).apply {
        // Any value other than "Top_Performers" becomes "Best_Sellers".
        this.rankingType =
            if (rankingType == "Top_Performers") {
                "Top_Performers"
            } else {
                "Best_Sellers"
            }
        this.sortByReturnType = sortByReturnType
    }
}

internal fun Result<TopFundsData>?.toTopFundWidgetState(
    resizeState: q_2<ResizeStates>,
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
        // A null result means no response has arrived yet, so the loading state is shown.
        this == null -> LoadState.LoadingState.instance
        this.isSuccess -> {
            val data = this.getOrNull()
            if (data != null) {
                LoadState.SuccessState(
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
                // A success carrying a null value is shown as an error with zero retries.
                LoadState.ErrorState(
                    errorMessage = "Retry",
                    retries = 0,
                    source = "TRADE"
                )
            }
        }

        this.isFailure -> {
            val exception = this.exceptionOrNull()
            var retries = 0
            var message: String? = null

            // Only RetryException supplies a retry count; ApplicationException supplies just its
            // message, and any other failure gives no error text.
            if (exception is RetryException) {
                retries = exception.retries
                message = exception.message
            } else if (exception is ApplicationException) {
                message = exception.message
            }

            LoadState.ErrorState(
                errorMessage = "Retry",
                retries = retries,
                source = "TRADE",
                errorText = message
            )
        }

        else -> LoadState.EmptyState.instance
    }
}
