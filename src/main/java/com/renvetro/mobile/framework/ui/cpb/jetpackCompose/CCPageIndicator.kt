/*
 * Draws rows of dot indicators that follow a pager or a lazy list and highlight the dot for the
 * current position. CCPageIndicator reads PagerState.currentPage and CCScrollIndicator reads
 * LazyListState.firstVisibleItemIndex. Each keeps its own non-scrollable LazyRow of indicatorCount
 * dots and animates that row to the matching dot whenever the index changes. Each dot's width,
 * colour, alpha and horizontal scale come from its position relative to the current index; the
 * pager version animates width and fade with a spring. LazyListCCPageIndicator and
 * PagerListCCPageIndicator pair an empty list or pager with an indicator bound to the same state,
 * and convertToScrollIndicatorData carries page-indicator styling over to the list version.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.CitiAppTheme

/**
 * Exactly indicatorCount dots are drawn whatever scrollState.pageCount is; pageCount is read only
 * to limit which dots on the left are faded.
 */
@Composable
fun CCPageIndicator(
    modifier: Modifier = Modifier,
    data: CCPageIndicatorData = CCPageIndicatorData(),
    scrollState: PagerState
) {
    // Scroll position of the dot row itself, separate from the pager it follows.
    val lazyListState = rememberLazyListState()
    // indicatorSize is used below as the dot height, and it is this height, in pixels, that feeds
    // the scroll offset.
    val widthPx = with(LocalDensity.current) {
        data.indicatorSize.toPx()
    }
    // derivedStateOf means readers recompose only when the page index changes, not on every pager
    // scroll frame.
    val currentItem by remember { derivedStateOf { scrollState.currentPage } }
    val pageCount = scrollState.pageCount
    // Restarts each time the current page changes. Example: indicatorSize 8dp at density 2 is
    // 16px, and a 400px viewport gives 8 - 200 = -192, so the target dot is requested 192px in
    // from the viewport start.
    LaunchedEffect(currentItem) {
        lazyListState.animateScrollToItem(
            index = currentItem,
            scrollOffset = ((widthPx / 2) - (lazyListState.layoutInfo.viewportSize.width / 2)).toInt()
        )
    }
    // User scrolling is off, so the row moves only through the effect above; Arrangement.Center
    // keeps the dots centred when they all fit.
    LazyRow(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        state = lazyListState,
        userScrollEnabled = false
    ) {
        // With indicatorCount 5 (half = 2), leftNeighbour is true only for dot 4, and only while
        // the current page is 0 or 1.
        items(data.indicatorCount) { item ->
            val isCurrentSelectedItemOrNeighbour =
                item == currentItem
            // Dots far from the selected one are drawn smaller than the others.
            val leftNeighbour = (currentItem < (data.indicatorCount / 2)
                    && item >= data.indicatorCount - 1)
            // With indicatorCount 5 the upper bound is 5 - 2 + 1 = 4, so this marks dot 4 when the
            // current page is 2 and no dot once the page is 3 or more.
            val range = (currentItem >= (data.indicatorCount / 2)
                    && item >= currentItem + (data.indicatorCount / 2)
                    && (item <= data.indicatorCount - (data.indicatorCount / 2) + 1))
            val extremeLeftNeighBour = leftNeighbour || range
            // With indicatorCount 5 and pageCount 5 the last bound is item < 1, so only dot 0
            // qualifies, and only once the current page is above 2.
            val farLeft =
                (item <= currentItem - (data.indicatorCount / 2) && currentItem > (data.indicatorCount / 2)
                        && (item < pageCount - data.indicatorCount + 1))
            // Width springs between selectedDotWidth and unSelectedDotWidth with a low-bouncy
            // spring, so the old and new selected dots resize together.
            val width by animateDpAsState(
                targetValue = if (isCurrentSelectedItemOrNeighbour
                ) data.selectedDotWidth else data.unSelectedDotWidth,
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioLowBouncy,
                )
            )
            // One value drives both alpha and scaleX, so a 0.5 dot is half as opaque and half as
            // wide as its laid-out width; every other unselected dot gets 0.8.
            val transparency by animateFloatAsState(
                targetValue = (if (isCurrentSelectedItemOrNeighbour) 1f else if (farLeft || extremeLeftNeighBour) 0.5f else 0.8f),
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioLowBouncy,
                )
            )

            // The selected dot uses activeColor and the others use inActiveColor, each falling
            // back to the theme's scrollIndicatorColor when null, so with no colours given the
            // dots differ only in width and fade.
            val activeColor = if (isCurrentSelectedItemOrNeighbour) if (data.activeColor != null) data.activeColor else CitiAppTheme.colors.scrollIndicatorColor else if (data.inActiveColor != null) data.inActiveColor else CitiAppTheme.colors.scrollIndicatorColor
            // Padding precedes background, so the 2dp start and 12dp vertical margins stay
            // uncoloured and outside the click area, while the coloured box takes the width and
            // indicatorSize set after it.
            Box(
                modifier = modifier
                    .graphicsLayer {
                        this.alpha = transparency
                        this.scaleX = transparency
                    }
                    .padding(start = 2.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
                    .background(
                        activeColor!!,
                        data.indicatorShape
                    )
                    .width(width)
                    .height(data.indicatorSize)
                    .then(
                        if (data.onClick != null) {
                            // The click handler is attached only when onClick is set, and it
                            // receives the tapped dot's index.
                            Modifier
                                .clickable {
                                    data.onClick.invoke(item)
                                }
                        } else {
                            Modifier
                        }
                    )
            )

            // An empty Spacer padded horizontally by space is 2 × space wide, and none follows the
            // last dot, so 5 dots with space 3dp get 4 gaps of 6dp.
            if (item != data.indicatorCount - 1)
                Spacer(modifier = Modifier.padding(horizontal = data.space))
        }
    }
}

/**
 * Uses the same dot rules as CCPageIndicator but follows the first visible item of the list state
 * in ccScrollIndicatorData, and width and fade switch instantly with no spring.
 */
@Composable
fun CCScrollIndicator(
    modifier: Modifier = Modifier,
    ccScrollIndicatorData: CCScrollIndicatorData
) {
    val lazyListState = rememberLazyListState()
    val widthPx = with(LocalDensity.current) {
        ccScrollIndicatorData.indicatorSize.toPx()
    }
    // The index advances as soon as an item's start scrolls out of view, so the highlight moves
    // while the previous item is still partly visible.
    val currentItem by remember { derivedStateOf { ccScrollIndicatorData.scrollState.firstVisibleItemIndex } }
    // Used only for the farLeft bound; an empty list gives 0, and with indicatorCount 5 the check
    // item < -4 then fails for every dot.
    val totalItemsCount = ccScrollIndicatorData.scrollState.layoutInfo.totalItemsCount
    LaunchedEffect(currentItem) {
        lazyListState.animateScrollToItem(
            index = currentItem,
            scrollOffset = ((widthPx / 2) - (lazyListState.layoutInfo.viewportSize.width / 2)).toInt()
        )
    }
    LazyRow(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        state = lazyListState,
        userScrollEnabled = false
    ) {
        items(ccScrollIndicatorData.indicatorCount) { item ->
            val isCurrentSelectedItemOrNeighbour =
                item == currentItem
            // Dots far from the selected one are drawn smaller than the others.
            val leftNeighbour =
                (currentItem < (ccScrollIndicatorData.indicatorCount / 2) && item >= ccScrollIndicatorData.indicatorCount - 1)
            val range = (currentItem >= (ccScrollIndicatorData.indicatorCount / 2) && item >= currentItem + (ccScrollIndicatorData.indicatorCount / 2) && (item <= ccScrollIndicatorData.indicatorCount - (ccScrollIndicatorData.indicatorCount / 2) + 1))
            val extremeLeftNeighBour = leftNeighbour || range
            val farLeft =
                (item <= currentItem - (ccScrollIndicatorData.indicatorCount / 2) && currentItem > (ccScrollIndicatorData.indicatorCount / 2) && (item < totalItemsCount - ccScrollIndicatorData.indicatorCount + 1))

            val activeColor = if (isCurrentSelectedItemOrNeighbour) if (ccScrollIndicatorData.activeColor != null) ccScrollIndicatorData.activeColor else CitiAppTheme.colors.scrollIndicatorColor else if (ccScrollIndicatorData.inActiveColor != null) ccScrollIndicatorData.inActiveColor else CitiAppTheme.colors.scrollIndicatorColor

            Box(
                modifier = modifier
                    .graphicsLayer {
                        // Evaluated in the layer block with no animation, using the same 1, 0.5
                        // and 0.8 levels as the pager version.
                        val transparency = if (isCurrentSelectedItemOrNeighbour) 1f else if (farLeft || extremeLeftNeighBour) 0.5f else 0.8f
                        this.alpha = transparency
                        this.scaleX = transparency
                    }
                    .padding(start = 2.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
                    .background(
                        activeColor!!,
                        ccScrollIndicatorData.indicatorShape
                    )
                    .width(
                        if (isCurrentSelectedItemOrNeighbour) ccScrollIndicatorData.selectedDotWidth else ccScrollIndicatorData.unSelectedDotWidth
                    )
                    .height(ccScrollIndicatorData.indicatorSize)
                    .then(
                        if (ccScrollIndicatorData.onClick != null) {
                            Modifier
                                .clickable {
                                    ccScrollIndicatorData.onClick.invoke(item)
                                }
                        } else {
                            Modifier
                        }
                    )
            )

            if (item != ccScrollIndicatorData.indicatorCount - 1)
                Spacer(modifier = Modifier.padding(horizontal = ccScrollIndicatorData.space))
        }
    }
}

/**
 * Places a LazyRow above a scroll indicator that shares the same LazyListState, so scrolling the
 * row moves the highlighted dot.
 */
@Composable
fun LazyListCCPageIndicator(scrollState: LazyListState, count: Int) {
    Column(
        modifier = Modifier.padding(top = 20.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            state = scrollState,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The items emit no content; the row is there to be scrolled through the shared state.
            items(count) { }
        }
        // indicatorCount equals count, giving one dot per list item.
        CCScrollIndicator(
            ccScrollIndicatorData = CCScrollIndicatorData(scrollState = scrollState, indicatorCount = count)
        )
        Spacer(modifier = Modifier.padding(vertical = 10.dp))
    }
}

/**
 * Copies each listed styling field and attaches the given list state, so one CCPageIndicatorData
 * can also style a list indicator.
 */
fun CCPageIndicatorData.convertToScrollIndicatorData(scrollState: LazyListState): CCScrollIndicatorData {
    return CCScrollIndicatorData(
        scrollState = scrollState,
        indicatorCount = indicatorCount,
        indicatorSize = indicatorSize,
        selectedDotWidth = selectedDotWidth,
        unSelectedDotWidth = unSelectedDotWidth,
        indicatorShape = indicatorShape,
        space = space,
        activeColor = activeColor,
        inActiveColor = inActiveColor,
        onClick = onClick
    )
}

/**
 * Hosts a HorizontalPager of empty fixed-size pages, then a CCPageIndicator bound to the same
 * PagerState.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerListCCPageIndicator(scrollState: PagerState, count: Int) {
    Column(
        modifier = Modifier.padding(top = 20.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Example: on a 360dp screen the end padding is 360 - 200 - 12 = 148dp, which leaves room
        // for the 12dp start inset and one 200dp page.
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        HorizontalPager(
            state = scrollState,
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            contentPadding = PaddingValues(
                start = 12.dp,
                end = screenWidth - 200.dp - 12.dp
            ),
            pageSize = PageSize.Fixed(200.dp),
            pageSpacing = 12.dp,
            verticalAlignment = Alignment.CenterVertically
        ) {}
    }
    // The indicator and the trailing spacer sit outside the Column, so the caller's layout places
    // them and the Column's 2dp spacing does not apply to them.
    CCPageIndicator(data = CCPageIndicatorData(indicatorCount = count), scrollState = scrollState)
    // Vertical padding of 10dp on an empty Spacer gives it 20dp of height.
    Spacer(modifier = Modifier.padding(vertical = 10.dp))
}
