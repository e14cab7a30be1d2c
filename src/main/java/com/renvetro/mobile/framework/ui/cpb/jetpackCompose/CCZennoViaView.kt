/*
 * Shows a banner with a vertical list of line items, an optional countdown and a scroll indicator,
 * and hides it when the countdown ends or the close icon is tapped. The public CCZennoViaView
 * keeps a visibility flag for AnimatedVisibility and wraps the data's isVisible callback so that
 * hiding the banner also plays the exit transition. The private overload owns the countdown and
 * the timer switch, runs the one-second tick loop and draws the fixed-height background box.
 * ShowVerticalZennoViaList puts ZennoViaItemRow items in a LazyColumn beside a ScrollViewCarousel
 * that reads the same list state. Both ways of closing call isVisible(false) and then
 * onDismissListener, in that order.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.CitiAppTheme
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.zennoViaScrollBgColor

import kotlinx.coroutines.delay

import unnamed.ScrollViewCarousel
import unnamed.ScrollViewCarouselDefaults

/**
 * Represents a Custom Service Banner View
 *
 * This composable enables a Custom Service Banner UI to be shown in any of the app's existing screens
 *
 * @param modifier - Container [Modifier] to help style Service Banner view ex: adding background etc.
 * @param ccZennoViaData -a [CCZennoViaData] is enclosure layer to possess required service banner data
 * @param isAnimationEnabled - slides the banner vertically in addition to fading it when shown or hidden
 */
@Composable
fun CCZennoViaView(
    modifier: Modifier = Modifier,
    ccZennoViaData: CCZennoViaData,
    isAnimationEnabled: Boolean = false
) {
    // The flag starts false and is remembered per hashCode of the data, so new data with a
    // different hash resets it and the enter transition plays again; starting at true would show
    // the banner with no enter animation.
    var isVisible by remember(ccZennoViaData.hashCode()) { mutableStateOf(false) }
    // Runs after the first composition and again whenever the data's hashCode changes, turning the
    // flag to true so AnimatedVisibility sees a false-to-true change and animates in.
    LaunchedEffect(key1 = ccZennoViaData.hashCode(),
        block = {
            isVisible = true
        })

    AnimatedVisibility(
        visible = isVisible,
        enter = if (isAnimationEnabled) {
            // With animation on, the banner slides down from one full height above its place
            // (initialOffsetY is minus its own height) over 150 ms while fading in.
            slideInVertically(
                animationSpec = tween(durationMillis = 150, easing = LinearOutSlowInEasing),
                initialOffsetY = { -it }
            ) + fadeIn()
        } else {
            fadeIn()
        },
        exit = if (isAnimationEnabled) {
            // The exit runs longer, at 250 ms, sliding up by the banner's full height while fading
            // out.
            slideOutVertically(
                animationSpec = tween(durationMillis = 250, easing = FastOutLinearInEasing),
                targetOffsetY = { -it }
            ) + fadeOut()
        } else {
            fadeOut()
        }
    ) {
        // The copied data's isVisible first updates the local flag, so isVisible(false) from the
        // inner view starts the exit animation, and then forwards the value to the caller's own
        // callback.
        Box {
            //Refresh the content of CCZennoVia and update the state
            CCZennoViaView(
                modifier = modifier,
                ccZennoViaData = ccZennoViaData.copy(isVisible = {
                    isVisible = it
                    ccZennoViaData.isVisible(it)
                })
            )
        }
    }
}

/**
 * Represents a Custom Service Banner View
 *
 * This composable enables a Custom Service Banner UI to be shown in any of the app's existing screens
 *
 * @param modifier - Container [Modifier] to help style Service Banner view ex: adding background etc.
 * @param ccZennoViaData -a [CCZennoViaData] is enclosure layer to possess required service banner data
 */
@Composable
private fun CCZennoViaView(modifier: Modifier = Modifier, ccZennoViaData: CCZennoViaData) {
    // Seconds left, starting from timerInSeconds and reset whenever the data object compares
    // unequal to the one remembered.
    var timeLeft by remember(ccZennoViaData) {
        mutableStateOf(ccZennoViaData.timerInSeconds)
    }
    //State to check and update if the timer text is turned on or off
    var isTimerTextOn by remember(ccZennoViaData) {
        mutableStateOf(
            ccZennoViaData.showTimer
        )
    }
    // When dismissBanner is true nothing is drawn and no countdown starts.
    if (!ccZennoViaData.dismissBanner) {
        //Update the timer state
        if (isTimerTextOn) {
            // This effect is only in the composition while the timer is on, so turning the timer
            // off cancels the loop and neither callback fires. Example: timerInSeconds 3 gives
            // three one-second waits with timeLeft going 2, 1, 0, then isVisible(false) and
            // onDismissListener; a start value of 0 or less skips the loop and dismisses at once.
            LaunchedEffect(
                key1 = ccZennoViaData.hashCode(),
                block = {
                    while (timeLeft > 0) {
                        // delay suspends and can be cancelled, which is what lets leaving the
                        // composition stop the countdown between ticks.
                        delay(1000)
                        timeLeft--
                    }
                    ccZennoViaData.isVisible(false)
                    ccZennoViaData.onDismissListener()
                }
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth().padding(0.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The graphicsLayer alpha of 0.98 draws the whole banner slightly translucent.
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .background(Color.Transparent)
                    .graphicsLayer(alpha = 0.98f)
            ) {
                // The height is fixed at 125 dp, so longer item lists scroll inside the LazyColumn
                // rather than growing the banner.
                Box(
                    modifier = modifier
                        .wrapContentHeight()
                        .wrapContentWidth()
                        //Helper ext to set the main background color to Service Banner
                        .ifElseConditional(
                            ccZennoViaData.showBackground to Modifier.background(
                                CitiAppTheme.colors.zennoViaBgColor,
                                RoundedCornerShape(16.dp)
                            )
                        )
                        .height(125.dp)
                        .pointerInput(ccZennoViaData) {
                            // Any press anywhere on the banner turns the timer off for good, which
                            // stops the countdown, hides the timer text and lifts the four-line
                            // limit on descriptions; long press and tap do nothing more.
                            detectTapGestures(
                                onLongPress = { },
                                onPress = {
                                    isTimerTextOn = false
                                },
                                onTap = { }
                            )
                        }
                        .then(Modifier.pointerInput(Unit) { })
                ) {
                    // This padding is asymmetric, at 16 dp on the start side and 5 dp on the end
                    // side, which leaves room for the scroll indicator on the right.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 10.dp, end = 5.dp, bottom = 10.dp)
                    ) {
                        //ShowZennoVia
                        ShowVerticalZennoViaList(
                            list = ccZennoViaData.dataList,
                            isTimerTextOn = isTimerTextOn,
                            timeLeft = timeLeft,
                            timerPrefix = ccZennoViaData.timerContentPrefix,
                            timerSuffix = ccZennoViaData.timerContentSuffix,
                            closeIconId = ccZennoViaData.closeIcon,
                            closeIconDesc = ccZennoViaData.closeIconContentDesc,
                            closeIconClickAnnounce = ccZennoViaData.closeIconClickAnnounce
                        ) {
                            // The close icon passes false here, so a tap hides the banner through
                            // the wrapped callback and then notifies the dismiss listener.
                            ccZennoViaData.isVisible(it)
                            ccZennoViaData.onDismissListener()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one list item: icon and title on the first line, an optional timer and close icon on the
 * right, and the description below. The title appears only when an icon is present. The close icon
 * and its tint follow the item's iconTintColor, or white when that is null.
 */
@Composable
private fun ZennoViaItemRow(
    data: ZennoViaLineItemData = ZennoViaLineItemData(),
    showCloseIcon: Boolean = false,
    isTimerTextOn: Boolean = false,
    timeLeft: Int = 0,
    timerPrefix: String = "",
    timerSuffix: String = "",
    closeIconId: Int,
    closeIconDesc: String?,
    closeIconClickAnnounce: String?,
    onCloseClick: (Boolean) -> Unit
) {
    Box(modifier = Modifier.wrapContentHeight().fillMaxWidth()) {
        Column(modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier.align(Alignment.CenterVertically).weight(1f)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The title is only shown together with an icon
                        if (data.icon != null) {
                            // The icon is cropped to a 20 dp square and tinted white when
                            // iconTintColor is null.
                            Image(
                                painter = painterResource(data.icon),
                                contentDescription = data.iconContentDesc,
                                modifier = Modifier.padding(start = 0.dp).size(20.dp),
                                contentScale = ContentScale.Crop,
                                colorFilter = ColorFilter.tint(data.iconTintColor ?: Color.White)
                            )
                            // The title is cut to one line with an ellipsis and falls back to the
                            // theme's title style.
                            if (data.title != null) {
                                Text(
                                    text = data.title,
                                    modifier = Modifier.padding(start = 8.dp),
                                    color = Color.White,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = data.titleStyle ?: CitiAppTheme.typography.zennoViaTitleStyle
                                )
                            }
                        }
                    }
                }
                // The close area only appears for rows where showCloseIcon is set; otherwise this
                // box is empty.
                Box(modifier = Modifier.align(Alignment.CenterVertically).padding(0.dp)) {
                    if (showCloseIcon) {
                        Row(
                            modifier = Modifier.padding(start = 5.dp, end = 0.dp),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            if (isTimerTextOn) {
                                // There is a space between prefix and number but none before the
                                // suffix; prefix "Closes in", timeLeft 7 and suffix "s" give
                                // "Closes in 7s".
                                Text(
                                    text = timerPrefix + " " + timeLeft + timerSuffix,
                                    modifier = Modifier.padding(end = 5.dp),
                                    color = Color.White,
                                    style = CitiAppTheme.typography.zennoViaCloseLabelStyle
                                )
                            }
                            // The painterResource call needs closeIconId to be a valid drawable id
                            // even when the description strings are null.
                            Image(
                                painter = painterResource(closeIconId),
                                contentDescription = closeIconDesc,
                                modifier = Modifier
                                    .size(20.dp)
                                    .padding(start = 0.dp)
                                    .semantics {
                                        role = Role.Button
                                        // This marks the icon as a button and gives
                                        // closeIconClickAnnounce as the click label for
                                        // accessibility, while the tap itself is handled by
                                        // clickable below.
                                        onClick(label = closeIconClickAnnounce, action = null)
                                    }
                                    .clickable { onCloseClick(false) },
                                colorFilter = ColorFilter.tint(data.iconTintColor ?: Color.White)
                            )
                        }
                    }
                }
            }
            // The start padding of 28 dp equals the 20 dp icon plus the title's 8 dp start
            // padding, so the description lines up under the title; the end padding of 34 dp keeps
            // it clear of the close area.
            if (data.description != null) {
                // The description is limited to four lines while the timer runs and is unlimited
                // once a press has turned the timer off.
                Text(
                    text = data.description,
                    modifier = Modifier.padding(start = 28.dp, top = 2.dp, end = 34.dp),
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (isTimerTextOn) 4 else Int.MAX_VALUE,
                    style = data.titleStyle ?: CitiAppTheme.typography.zennoViaDescriptionStyle
                )
            }
        }
    }
}

/**
 * Lays out the items in a weighted LazyColumn and draws a scroll indicator beside it; only the
 * first item gets the close icon and timer.
 */
@Composable
private fun ShowVerticalZennoViaList(
    list: List<ZennoViaLineItemData>?,
    isTimerTextOn: Boolean = false,
    timeLeft: Int = 10,
    timerPrefix: String = "",
    timerSuffix: String = "",
    closeIconId: Int,
    closeIconDesc: String?,
    closeIconClickAnnounce: String?,
    onCloseClick: (Boolean) -> Unit
) {
    Row {
        val listState = rememberLazyListState()
        // A null list draws no column, but the indicator is still drawn with an empty list state.
        if (list != null) {
            LazyColumn(
                modifier = Modifier.weight(1f),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The key joins each item's hashCode with its index, so equal items at different
                // places still get distinct keys; two equal items with hash h at 0 and 1 get "h0"
                // and "h1".
                itemsIndexed(list, key = { index, item -> "${item.hashCode()}$index" }) { index, item ->
                    ZennoViaItemRow(
                        data = item,
                        showCloseIcon = index == 0,
                        isTimerTextOn = isTimerTextOn,
                        timeLeft = timeLeft,
                        timerPrefix = timerPrefix,
                        timerSuffix = timerSuffix,
                        closeIconId = closeIconId,
                        closeIconDesc = closeIconDesc,
                        closeIconClickAnnounce = closeIconClickAnnounce,
                        onCloseClick = onCloseClick
                    )
                }
            }
        }
        // The carousel gets the same listState as the LazyColumn, so its 4 by 24 dp thumb follows
        // the list's scroll position, using the scroll color at 50% alpha for the thumb and 20%
        // for the track.
        Column(horizontalAlignment = Alignment.End) {
            // Scroll position indicator for the banner list
            ScrollViewCarousel(
                listState,
                Modifier
                    .padding(start = 7.dp, top = 4.dp, end = 0.dp, bottom = 6.dp)
                    .size(width = 4.dp, height = 24.dp)
                    .weight(1f),
                colors = ScrollViewCarouselDefaults.colors(
                    thumbColor = zennoViaScrollBgColor.copy(alpha = 0.5f),
                    trackColor = zennoViaScrollBgColor.copy(alpha = 0.2f)
                )
            )
        }
    }
}
