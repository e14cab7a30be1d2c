package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.itemsIndexed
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.CitiAppTheme
import kotlinx.coroutines.delay

/**
 * Displays a list of [CCToastViewData] objects as a scrollable, vertically arranged column of toast items.
 *
 * @param modifier Modifier for styling and positioning the column.
 * @param arrangement Vertical arrangement of items. Use [Arrangement.Bottom] to reverse order.
 * @param ccToastTileViewDataList The list of toast data objects to display.
 * @param onItemDismissed Callback triggered when an item is dismissed via ID.
 * @param animationEnabled Whether slide and fade animations should be enabled.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CCToastLayoutView(
    modifier: Modifier = Modifier,
    arrangement: Arrangement.Vertical = Arrangement.Top,
    ccToastTileViewDataList: List<CCToastViewData>,
    onItemDismissed: (String) -> Unit = {},
    animationEnabled: Boolean = true
) {
    LazyColumn(
        modifier = modifier.padding(top = 44.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // arrangement only reverses the item order and flips the slide side. Column spacing stays
        // 12 dp either way. For example, [A, B, C] is shown as [C, B, A] for Arrangement.Bottom.
        val dataList = if (arrangement == Arrangement.Bottom) ccToastTileViewDataList.reversed()
        else ccToastTileViewDataList

        // Keys come from the data's hashCode, so two equal entries share a key. LazyColumn needs
        // unique keys, so the list must not hold duplicates. Changing any field of an item gives
        // it a new key and a fresh entry.
        itemsIndexed(
            items = dataList,
            key = { _, item -> item.hashCode() }
        ) { _, data ->

            var isVisible by remember(data.hashCode()) { mutableStateOf(false) }

            // Toggle visibility after first composition
            LaunchedEffect(data.hashCode()) {
                // The flag starts false and is set true after the first composition.
                // AnimatedVisibility then sees a false-to-true change and plays the enter
                // animation instead of appearing at once.
                isVisible = true
            }

            // Define enter animation: slide in + fade in
            val enter = if (animationEnabled) {
                // A positive start offset enters from the right, a negative one from the left. On
                // a 360 px wide item the slide starts at +360 or -360.
                slideInHorizontally(
                    initialOffsetX = { fullWidth ->
                        // Direction based on arrangement
                        if (arrangement == Arrangement.Bottom) fullWidth else -fullWidth
                    },
                    animationSpec = tween(durationMillis = 150, easing = FastOutSlowInEasing)
                ) + fadeIn()
            } else fadeIn()

            // Define exit animation: slide out + fade out
            val exit = if (animationEnabled) {
                // Exit leaves toward the same side that entry came from, over 250 ms against 150
                // ms for entry.
                slideOutHorizontally(
                    targetOffsetX = { fullWidth ->
                        if (arrangement == Arrangement.Bottom) fullWidth else -fullWidth
                    },
                    animationSpec = tween(durationMillis = 250, easing = LinearOutSlowInEasing)
                ) + fadeOut()
            } else fadeOut()

            // animateItemPlacement slides the remaining items into place when one is added or
            // removed.
            AnimatedVisibility(
                enter = enter,
                exit = exit,
                visible = isVisible,
                modifier = Modifier.animateItemPlacement(
                    tween(
                        durationMillis = 250,
                        easing = FastOutSlowInEasing
                    )
                )
            ) {
                // The named argument ccToastTileViewData selects the internal single-toast
                // overload, so this is not a recursive call. The wrapped isVisible also sets the
                // local flag, so a hide plays the exit animation. On dismissal the item's own
                // listener runs before the parent's onItemDismissed.
                CCToastLayoutView(
                    modifier = modifier,
                    ccToastTileViewData = data.copy(
                        isVisible = {
                            isVisible = it
                            data.isVisible(it) // notify external state if needed
                        },
                        onDismissListener = {
                            data.onDismissListener(it)
                            onItemDismissed(it) // notify parent of dismissal
                        }
                    )
                )
            }
        }
    }
}

/**
 * Displays a single toast as a floating popup with alignment and animation.
 *
 * @param offset Vertical offset in dp from anchor alignment.
 * @param modifier Modifier for styling.
 * @param ccToastTileViewData Toast data including text, alignment, color, and callbacks.
 * @param animationEnabled Whether slide and fade animations should be enabled.
 */
@Composable
fun CCToastTileView(
    offset : Dp = 44.dp,
    modifier : Modifier = Modifier,
    ccToastTileViewData : CCToastViewData,
    animationEnabled : Boolean = true
) {
    var isVisible by remember(ccToastTileViewData.hashCode()) { mutableStateOf(false) }

    // Trigger animation after first composition
    LaunchedEffect(ccToastTileViewData.hashCode()) {
        // Same as in the list: starting hidden makes the enter animation run on first show.
        isVisible = true
    }

    val alignment = ccToastTileViewData.alignment

    // Only the vertical offset is used. The dp value is rounded to pixels, so 44 dp at density 2.0
    // is 88 px below the alignment anchor.
    Popup(
        alignment = alignment,
        offset = IntOffset(0, with(LocalDensity.current) { offset.roundToPx() }),

        ) {
        // Enter animation: slide in from start + fade in
        val enter = if (animationEnabled) {
            // This always slides from the left, whatever the popup alignment is.
            slideInHorizontally(
                // Start offset from the left side of the screen (negative value)
                initialOffsetX = { fullWidth -> -fullWidth },

                // Animation specification for smooth transition
                animationSpec = tween(
                    durationMillis = 150,         // Duration of slide-in animation in milliseconds
                    easing = FastOutSlowInEasing  // Easing curve for smooth acceleration and deceleration
                )
            ) + fadeIn()                 // Combine slide-in with fade-in effect
        } else fadeIn()

        // Exit animation: slide out to start + fade out
        val exit = if (animationEnabled) {
            slideOutHorizontally(
                // Target offset to slide the item out to the left side (negative value)
                targetOffsetX = { fullWidth -> -fullWidth },

                // Animation specification for smooth exit
                animationSpec = tween(
                    durationMillis = 250,         // Duration of slide-out animation in milliseconds
                    easing = LinearOutSlowInEasing // Easing curve for gradual deceleration at the end
                )
            ) + fadeOut()                 // Combine slide-out with fade-out effect
        } else fadeOut()

        AnimatedVisibility(
            visible = isVisible,
            enter = enter,
            exit = exit
        ) {
            // Only isVisible is wrapped here. onDismissListener goes through unchanged.
            CCToastLayoutView(
                modifier = modifier,
                ccToastTileViewData = ccToastTileViewData.copy(isVisible = {
                    isVisible = it
                    ccToastTileViewData.isVisible(it)
                    // Notify parent or controller if needed
                }
                )
            )
        }
    }
}

/**
 * Returns a background color based on the toast type.
 *
 * @param type Type of toast (e.g., POSITIVE, ERROR, etc.)
 * @return Corresponding [Color] from theme.
 */
@Composable
private fun setBackgroundColor(type: CCToastType) : Color{
    // As a when expression over the enum, this must cover every CCToastType. A new type will not
    // compile until it gets a branch.
    return when(type){
        CCToastType.NEW_ITEM->{
            CitiAppTheme.colors.toastGlobalStateNews
        }
        CCToastType.POSITIVE -> {
            CitiAppTheme.colors.toastGlobalStatePositive
        }
        CCToastType.NEUTRAL ->{
            CitiAppTheme.colors.toastGlobalStateNeutral
        }
        CCToastType.ERROR ->{
            CitiAppTheme.colors.toastGlobalStateError
        }
        CCToastType.PROMOTION ->{
            CitiAppTheme.colors.toastGlobalStatePromotion
        }
        CCToastType.RECOMMENDATION ->{
            CitiAppTheme.colors.toastGlobalStateRecommendation
        }
        CCToastType.TIME_SENSITIVE ->{
            CitiAppTheme.colors.toastGlobalStateSensitive
        }

    }
}


/**
 * Composable UI for rendering a single toast item with message and optional close icon.
 *
 * Automatically dismisses itself after visible time duration.
 *
 * @param ccToastTileViewData Toast data including text, visibility duration, callbacks.
 * @param modifier Modifier for styling.
 */
@Composable
internal fun CCToastLayoutView(ccToastTileViewData: CCToastViewData , modifier: Modifier = Modifier) {
    // The duration is whole seconds, cut down by integer division. For example, 4500 ms gives 4,
    // so the toast is dismissed after about 4 s. Any value under 1000, zero or negative dismisses
    // on the first run of the effect.
    var timeLeft by remember(ccToastTileViewData) { mutableStateOf(ccToastTileViewData.dismissViewInMills / 1000) }
    // Keyed on true, so the countdown runs once per entry into composition and does not restart
    // when the data changes.
    LaunchedEffect(key1 = true) {
        while (timeLeft > 0L) {
            // If the toast leaves composition, the coroutine is cancelled here, and neither
            // callback below runs.
            delay(1000L)
            timeLeft--
        }
        // Hide first, so the wrapped callback can start the exit animation, then report the
        // itemId.
        ccToastTileViewData.isVisible(false)

        ccToastTileViewData.onDismissListener(ccToastTileViewData.itemId)
    }
    Column(modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
        ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(setBackgroundColor(ccToastTileViewData.toastType) , RoundedCornerShape( 4.dp))
            ,
            contentAlignment = Alignment.CenterStart
            ) {
            Row(verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        horizontal = 12.dp,
                        vertical = 8.dp
                    ),
                ) {
                // weight(1f, true) gives the text all width the close icon does not take.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(1f,true), contentAlignment = Alignment.CenterStart){
                    Text(
                        text = ccToastTileViewData.text,
                        modifier = Modifier.fillMaxWidth(),
                        style = CitiAppTheme.typography.toastTextStyle,
                        color = CitiAppTheme.colors.segmentU0,
                        overflow = TextOverflow.Visible,
                    )

                }
                // The close icon reserves a fixed 20 dp only when it is shown. Without it the text
                // takes the whole row.
                if(ccToastTileViewData.showCloseIcon){
                    Box(modifier = Modifier.size(20.dp), contentAlignment = Alignment.TopEnd){
                        Image(
                            painter = painterResource(R.drawable.close_white),
                            contentDescription = ccToastTileViewData.imageContentDesc,
                            modifier = Modifier
                                .padding(
                                    // adding top paddings for a proper placement of close icon inside the bar
                                    top = 2.dp
                                )
                                .clickable {
                                    // Same order as the timed dismissal: hide, then report the
                                    // itemId.
                                    ccToastTileViewData.isVisible(false)
                                    ccToastTileViewData.onDismissListener(ccToastTileViewData.itemId)
                                },
                            alignment = Alignment.TopCenter,
                        )
                    }
                }

            }
        }
    }
}
