/*
 * Draws a pre-login screen only from the state holders passed in, keeping no state of its own. Two
 * launched effects turn ScreenUiState flags into one-shot calls on ScreenAnimationCallbacks. A Box
 * stacks three layers: the optional background image, then a padded column of content, then the
 * toast list.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.fragment.app.Fragment
import app.ui.state.ArticleTabBarUiState
import app.ui.state.ContentUiState
import app.ui.state.GenericPopupUiState
import app.ui.state.LoginWidgetUiState
import app.ui.state.ScreenAnimationCallbacks
import app.ui.state.ScreenUiState
import app.ui.state.ZennoViaUiState
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCFooterView
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCLoginWidget
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCShimmeringGridCell
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCTabBarView
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCToastLayoutView
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.LoginWidgetData
import kotlinx.coroutines.delay

/**
 * The next-gen pre-login home screen: background and logo, service banner lines, article tab bar,
 * login widget, footer and the toast list on top. The animation callbacks report the end of the
 * background animation and of the tile swipe preview.
 */
@Composable
fun HomeContent(
    screenUiState: ScreenUiState,
    actionHandler: ScreenAnimationCallbacks,
    requester: Fragment,
    loginWidgetUiState: LoginWidgetUiState,
    zennoViaUiState: ZennoViaUiState,
    genericPopupUiState: GenericPopupUiState,
    nextScreenRequests: ContentUiState,
    articleTabBarUiState: ArticleTabBarUiState
) {
    // Keyed on the flag, so the effect restarts whenever the flag changes; if it turns false
    // during the delay, the coroutine is cancelled and the callback never runs.
    LaunchedEffect(screenUiState.animateBackground) {
        if (screenUiState.animateBackground) {
            delay(screenUiState.animationDuration)
            actionHandler.onScaleAnimationComplete()
        }
    }
    // Calls back at once each time the flag becomes true; recomposing while it stays true does not
    // call again.
    LaunchedEffect(screenUiState.enableTileSwipePreview) {
        if (screenUiState.enableTileSwipePreview) {
            actionHandler.onTileSwipePreviewEnd()
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // A value of -1 means no background; any other value is passed to painterResource as a
        // drawable id.
        if (screenUiState.backgroundImageRes != -1) {
            Image(
                painter = painterResource(screenUiState.backgroundImageRes),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(top = screenUiState.topPadding, bottom = screenUiState.bottomPadding)
        ) {
            // The service banner's lines, title then description.
            zennoViaUiState.zennoViaData?.dataList?.forEach { item ->
                item.title?.let { CCFooterView(textData = it) }
                item.description?.let { CCFooterView(textData = it) }
            }
            val logoRes = screenUiState.logoRes
            // Copying logoRes to a local lets the null check smart-cast it; the logo needs both
            // showLogo and a non-null id.
            if (screenUiState.showLogo && logoRes != null) {
                Image(painter = painterResource(logoRes), contentDescription = screenUiState.logoContentDesc)
            }
            if (articleTabBarUiState.showTabBar) {
                CCTabBarView(ccTabBarTabsData = articleTabBarUiState.tabBarData)
            }
            if (nextScreenRequests is ContentUiState.ShimmerState) {
                CCShimmeringGridCell()
            }
            // The weighted spacer takes all leftover height, so the login widget and footer sit at
            // the bottom of the padded column.
            Spacer(modifier = Modifier.weight(1f))
            CCLoginWidget(
                LoginWidgetData(
                    loginWidgetUiState.primaryBtnList,
                    loginWidgetUiState.quickActionBtnList,
                    loginWidgetUiState.showWidgetBg
                )
            )
            CCFooterView(textData = screenUiState.footerText)
        }
        // Coming after the Column inside the Box, the toasts draw above everything; only the
        // second element of each popup pair is shown.
        CCToastLayoutView(
            ccToastTileViewDataList = genericPopupUiState.popupViewDataList.map { it.second },
            onItemDismissed = genericPopupUiState.onItemDismissed
        )
    }
}
