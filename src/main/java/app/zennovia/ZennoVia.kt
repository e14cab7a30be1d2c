/*
 * Renders a header row and a banner stacked in a column, over a background layer that covers the
 * whole container and appears or disappears with the banner. One remembered flag, seeded from
 * bannerData, drives both that background and the optional white recoloring of the right-side
 * badges. The banner's dismiss callback is wrapped so that it clears the flag, hiding the
 * background, before the caller's own listener runs.
 */
package app.zennovia

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCBadgeViewData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCHeaderView
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCZennoViaData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCZennoViaView
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.HeaderBadgeLeftIconData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.CitiAppTheme

import kdkj.strings.StringIndexer

/**
 * Displays a header with a service banner below it.
 * Optionally slides the banner background in from the top.
 */
@Composable
fun ZennoVia(
    visible: Boolean = true,
    headerBadgeCount: Int? = null,
    headerText: String = StringIndexer._getString("1203"),
    headerRightBadges: List<CCBadgeViewData> = listOf(),
    bannerData: CCZennoViaData? = null,
    animated: Boolean = true,
    highlightBadges: Boolean = false,
    bannerTopPadding: Dp = 0.dp,
    modifier: Modifier = Modifier
) {
    // Keyed on bannerData's hash, so banner data with a different hash rebuilds the flag from its
    // initial rule. Recompositions with same-hash data keep a dismissed flag false, and a null
    // bannerData hashes to 0.
    var isBannerShown: MutableState<Boolean> = remember(bannerData.hashCode()) {
        // Starts shown only when banner data exists and its dismissBanner is false, so null data
        // starts hidden.
        mutableStateOf(bannerData != null && bannerData.dismissBanner == false)
    }
    // The caller's modifier is chained after these defaults with then, so its size, padding or
    // background apply on top of them.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = Color.Transparent)
            .then(modifier)
    ) {
        // Drawn first, so it sits behind the Column, and matchParentSize makes it cover the whole
        // Box, including the top padding area. When animated, enter slides from minus its full
        // height while fading in (for a 120 px layer, from -120 to 0) over 250 ms, and exit slides
        // back up over 350 ms; otherwise it only fades.
        AnimatedVisibility(
            visible = isBannerShown.value,
            modifier = Modifier.matchParentSize(),
            enter = if (animated) slideInVertically(
                animationSpec = tween(
                    durationMillis = 250,
                    delayMillis = 0,
                    easing = LinearOutSlowInEasing
                )
            ) { -it } + fadeIn() else fadeIn(),
            exit = if (animated) slideOutVertically(
                animationSpec = tween(
                    durationMillis = 350,
                    delayMillis = 0,
                    easing = FastOutLinearInEasing
                )
            ) { -it } + fadeOut() else fadeOut()
        ) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(color = CitiAppTheme.colors.zennoViaBgColor)
            )
        }
        // The banner below gets a copy of bannerData whose dismiss listener sets the flag false
        // before calling the original listener. With no bannerData it gets an already-dismissed
        // placeholder with no text.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = bannerTopPadding)
        ) {
            // CCHeaderView at the top of the banner, shown only when visible
            if (visible) {
                // Reading the flag here makes badge colors recompose when the banner is dismissed.
                val transformedBadges = headerRightBadges.map {
                    // With highlightBadges on and the banner shown, each badge's text becomes
                    // opaque white (ARGB 0xFFFFFFFF); otherwise the badge passes through
                    // unchanged.
                    if (highlightBadges && isBannerShown.value) {
                        it.copy(
                            textColor = 0xFFFFFFFF
                        )
                    } else {
                        it
                    }
                }
                // The optional count goes to the left badge, and headerText defaults to a string
                // looked up by key.
                CCHeaderView(
                    data = HeaderBadgeLeftIconData(
                        leftBadge = headerBadgeCount,
                        text = headerText
                    ),
                    rightBadge = transformedBadges,
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp)
                )
            }

            // CCZennoViaView below the header; a dismissed placeholder when no bannerData is passed in
            CCZennoViaView(
                modifier = Modifier,
                data = bannerData?.copy(
                    onDismissListener = {
                        isBannerShown.value = false
                        bannerData.onDismissListener.invoke()
                    }
                ) ?: CCZennoViaData(bannerText = null, iconRes = -1, dismissBanner = true),
                showAnimation = animated,
            )
        }
    }
}
