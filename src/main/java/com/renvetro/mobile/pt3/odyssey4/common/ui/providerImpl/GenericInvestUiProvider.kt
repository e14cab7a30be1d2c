/*
 * Renders a rounded investment tile from a LoadState held in Compose State and handed in by
 * whatever drives this CCUIProvider. On each recomposition RenderUI picks banner keys from type
 * and the current country code and looks up display text in the banner map. It then draws a
 * shimmer while loading, GenericInvestView on success, or an action text on error or empty. Error
 * views offer a retry through onRetry while retryCount is below 3, then switch to a login action
 * that passes a FundList to onLoginView. The only state kept across recompositions is
 * isLoginDialog; everything else is recomputed from the constructor arguments and the current
 * LoadState.
 */
package com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl

import fund.prelogin.ui.FundList
import fund.prelogin.ui.LoadState

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import app.analytics2.AnalyticsTracker

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.protocols.CCUIProvider
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.defaultTileBackground
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.utils.AppConfigHelper

/**
 * The constructor values are fixed for the provider's life; preloginBannerContent is read whole
 * for text lookups and also through its PreloginBanner entry.
 */
class GenericInvestUiProvider(
    private val onRetry: () -> Unit,
    private val onLoginView: (FundList) -> Unit,
    private val type: String,
    private val preloginBannerContent: Map<String, Map<String, String>>,
    private val quaviTroManager: AnalyticsTracker
) : CCUIProvider<LoadState> {

    /**
     * Inner map under the PreloginBanner key, or null when that key is absent; in that case the
     * Success, Error and EmptyState branches draw nothing inside the tile box, and only Loading
     * still shows content.
     */
    private val bannerContent = preloginBannerContent["PreloginBanner"]

    @Composable
    override fun RenderUI(state: State<LoadState>, modifier: Modifier) {
        // Reading state.value here makes this composable recompose whenever the load state
        // changes.
        val loadState = state.value
        var widgetName = ""
        var preLoginRetun = ""
        val contentData = preloginBannerContent
        // Remembered across recompositions; it is only ever set to true here, when the retry view
        // is shown, and it gates the second error branch.
        val isLoginDialog = remember { mutableStateOf(false) }
        // Key choice by type and country: TRADE uses the HK key only for HK and the SG key
        // otherwise, while STOCKS uses the SG key only for SG and the HK key otherwise. A third
        // country code, say MY, therefore gets the SG fund key but the HK stocks key. An empty
        // lookup result is replaced by MISSING_CONTENT.
        if(type == "TRADE"){
            if((AppConfigHelper.getCurrentCountryCode()).equals("HK", ignoreCase = true)){
                preLoginRetun = getBannerText("Txt_PreLoginMfReturn_Default_HK", contentData)
                preLoginRetun = preLoginRetun.ifEmpty { Constants.UiStringConstants.MISSING_CONTENT }
            }else{
                preLoginRetun = getBannerText("Txt_PreLoginMfReturn_Default_SG", contentData)
                preLoginRetun = preLoginRetun.ifEmpty { Constants.UiStringConstants.MISSING_CONTENT }
            }
        }else if (type == "STOCKS"){
            if ((AppConfigHelper.getCurrentCountryCode()).equals("SG", ignoreCase = true)){
                preLoginRetun = getBannerText("Txt_PreLoginStocksMarket_Default_SG", contentData)
                preLoginRetun = preLoginRetun.ifEmpty { Constants.UiStringConstants.MISSING_CONTENT }
            }else{
                preLoginRetun = getBannerText("Txt_PreLoginStocksMarket_Default_HK", contentData)
                preLoginRetun = preLoginRetun.ifEmpty { Constants.UiStringConstants.MISSING_CONTENT }
            }
        }else{
            // Any other type keeps a single space, which is then used as the lookup key below.
            preLoginRetun = " "
        }
        // Second lookup: the text found above is itself used as a key into the same content map;
        // widgetName feeds the STOCKS FundList, while TRADE passes preLoginRetun to
        // getReturnTypeLabel instead.
        widgetName = getBannerText(preLoginRetun, contentData)
        // The caller's modifier is chained after the clip and background, so padding in it insets
        // content within the rounded tile background.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(defaultTileBackground)
                .then(modifier)
        ) {
            when (loadState){
                is LoadState.Error -> {
                    Box(
                        modifier = Modifier.align(Alignment.Center)
                    ) {
                        when {
                            // Retry phase: with retryCount 0, 1 or 2 the error's retryText is
                            // shown and tapping it runs onRetry; from 3 on, one of the login
                            // branches below is used.
                            loadState.retryCount < 3 -> {
                                if (bannerContent != null){
                                    isLoginDialog.value = true
                                    ErrorView(loadState.retryText, type, bannerContent,quaviTroManager,loadState.errorCode.toString(), onRetry)
                                }
                            }
                            // Reached with retryCount 3 or more after a retry view has been shown
                            // in this composition; the else branch draws the same login views when
                            // it has not, for example when the first error already arrives with
                            // retryCount 3.
                            isLoginDialog.value && loadState.retryCount >= 3 -> {
                                if (bannerContent != null){
                                    // Branches on the fund type carried by the error, not on the
                                    // provider's type; any value other than TRADE or STOCKS draws
                                    // nothing.
                                    when(loadState.fundType){
                                        "TRADE"->{
                                            // Login action for funds: the FundList gets the
                                            // return-type label derived from preLoginRetun and the
                                            // toptradedfund tag.
                                            ErrorView("Login now",type,bannerContent,quaviTroManager,loadState.errorCode.toString(),{onLoginView(
                                                FundList("ODY_PRELOGIN_INVEST_MF",
                                                    "ODY_PRELOGIN_INVEST_MF",
                                                    getReturnTypeLabel(preLoginRetun, contentData),
                                                    "toptradedfund",
                                                    "native"
                                                )
                                            )})
                                        }
                                        "STOCKS"->{
                                            // Login action for stocks: the FundList gets
                                            // widgetName from the second lookup and the
                                            // toptradedstocks tag.
                                            ErrorView("Login now",type,bannerContent,quaviTroManager,loadState.errorCode.toString(),{onLoginView(
                                                FundList("ODY_STOCKSERVICES",
                                                    "ODY_STOCKSERVICES",
                                                    widgetName,
                                                    "toptradedstocks",
                                                    "native"
                                                )
                                            )})
                                        }
                                    }
                                }
                            }else -> {
                            if (bannerContent != null) {
                                when(loadState.fundType){
                                    "TRADE"->{
                                        ErrorView("Login now",type,bannerContent,quaviTroManager,loadState.errorCode.toString(),{onLoginView(
                                            FundList("ODY_PRELOGIN_INVEST_MF",
                                                "ODY_PRELOGIN_INVEST_MF",
                                                getReturnTypeLabel(preLoginRetun, contentData),
                                                "toptradedfund",
                                                "native"
                                            )
                                        )})
                                    }
                                    "STOCKS"->{
                                        ErrorView("Login now",type,bannerContent,quaviTroManager,loadState.errorCode.toString(),{onLoginView(
                                            FundList("ODY_STOCKSERVICES",
                                                "ODY_STOCKSERVICES",
                                                widgetName,
                                                "toptradedstocks",
                                                "native"
                                            )
                                        )})
                                    }
                                }
                            }
                        }
                        }
                    }
                }
                // Loading needs no banner content; it shows the shimmer in a padded, horizontally
                // centred column.
                LoadState.Loading -> {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp, top = 8.dp, end = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        ShowShimmerView()
                    }
                }
                is LoadState.Success -> {
                    // Success content is drawn only when banner content exists, and the caller's
                    // modifier is applied again to the inner view.
                    bannerContent?.let {
                        GenericInvestView(
                            data = loadState.data,
                            quaviTroManager = quaviTroManager,
                            modifier = modifier.fillMaxWidth()
                        )
                    }
                }

                is LoadState.EmptyState -> {
                    Box(
                        modifier = Modifier.align(Alignment.Center)
                    ) {
                        if (bannerContent != null){
                            // An empty result shows the Login now text, but tapping it runs
                            // onRetry, with UnknownError passed as the error code.
                            ErrorView("Login now",type,bannerContent,quaviTroManager,"UnknownError",onRetry)
                        }
                    }
                }
            }
        }

    }
}

/**
 * The tile's error state: one action text that runs onClick (retry, or opening the login). The
 * banner content, tracker, type and error code are the ones the tile was given.
 */
@Composable
private fun ErrorView(
    actionText: String,
    type: String,
    bannerContent: Map<String, String>,
    quaviTroManager: AnalyticsTracker,
    errorCode: String,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the text itself is clickable, so the tap area is limited to its bounds.
        Text(text = actionText, modifier = Modifier.clickable { onClick() })
    }
}
