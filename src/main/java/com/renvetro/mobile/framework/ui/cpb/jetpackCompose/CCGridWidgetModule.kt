/*
 * Renders a grid widget with an optional tab bar, picking one of two layouts from the
 * accessibility setting. When accessibility is on, it shows a scrollable staggered grid driven by
 * a lazy list state, with a scroll indicator. Otherwise it shows a paged staggered grid driven by
 * the pager state, with a page indicator. Both layouts share the grid columns, the size and state
 * handlers and the indicator count rule. Changing the selected tab returns the active layout to
 * its first item or page.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.LocalAccessibilityConfig

import kotlinx.coroutines.launch

@Composable
fun CCGridWidgetModule(
    gridWidgetData: SnapshotStateList<CCGridColumnData>,
    data: CCGridWidgetModuleData,
    pagerState: PagerState = rememberPagerState(0) {
        // The page count is read from the snapshot list, so the pager follows columns being added
        // or removed.
        gridWidgetData.size
    },
    modifier: Modifier = Modifier
) {
    // Keyed on the tab data's hash, so new tab data resets the selection to its selectedTabIndex.
    // Local taps otherwise survive recomposition.
    var selectedTab by remember(data.tabBarData.hashCode()) {
        mutableStateOf(data.tabBarData.selectedTabIndex)
    }
    val scrollState = rememberLazyListState()
    val isAccessibilityEnabled = LocalAccessibilityConfig.current.isAccessibilityEnabled
    val coroutineScope = rememberCoroutineScope()
    // Return to the first item whenever the selected tab changes
    LaunchedEffect(selectedTab){
        coroutineScope.launch {
            if (isAccessibilityEnabled){
                scrollState.scrollToItem(0)
            }else {
                // Animates over 350 ms rather than jumping, unlike the accessible path.
                pagerState.animateScrollToPage(0, animationSpec = tween(350, easing = FastOutSlowInEasing))
            }
        }
    }

    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        if (data.showTabBar) {
            CCTabBarView(
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 8.dp),
                ccTabBarTabsData = CCTabBarData(
                    tabsList = data.tabBarData.tabsList,
                    selectedTabIndex = selectedTab,
                    tabIndicatorColor = data.tabBarData.tabIndicatorColor,
                    tabBackgroundColor = data.tabBarData.tabBackgroundColor,
                    selectedContentColor = data.tabBarData.selectedContentColor,
                    unSelectedContentColor = data.tabBarData.unSelectedContentColor,
                    tabClickEvent = { index, tabName ->
                        run {
                            // Tapping the current tab does nothing. For example, with tab 1
                            // selected, tapping 1 is ignored, while tapping 2 sets 2, calls
                            // tabClickEvent(2, name) and triggers the reset effect above.
                            if (selectedTab != index) {
                                selectedTab = index
                                data.tabBarData.tabClickEvent.invoke(index, tabName)
                            }
                        }
                    },
                )

            )
        }
        Spacer(modifier = Modifier.height(12.dp).fillMaxWidth())
        if (isAccessibilityEnabled) {
            // weight(1f) gives the grid whatever height remains after the tab bar, spacer and
            // indicator, so the Column needs a bounded height.
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f)
            ) {
                CCStaggeredGridWithScroll(
                    modifier = Modifier.matchParentSize(),
                    columnList = gridWidgetData,
                    gridCellSizeHandler = data.gridCellSizeHandler,
                    gridStatesHandler = data.gridStatesHandler,
                    scrollState = scrollState
                )
            }
            // The indicator reads the same list state as the grid. Its count uses
            // scrollIndicatorCount if set, or else one per column: null with 4 columns gives 4.
            CCScrollIndicator(
                modifier = Modifier.wrapContentSize(),
                ccScrollIndicatorData = data.scrollIndicatorData.convertToScrollIndicatorData(
                    scrollState
                ).copy(
                    indicatorCount = data.scrollIndicatorCount ?: gridWidgetData.size
                )
            )
        } else {
            // Takes the remaining height in the same way as the accessible branch.
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f)
            ) {
                CCStaggeredGrid(
                    modifier = Modifier.matchParentSize(),
                    columnList = gridWidgetData,
                    gridCellSizeHandler = data.gridCellSizeHandler,
                    gridStatesHandler = data.gridStatesHandler,
                    pagerState = pagerState,
                )
            }
            // Uses the same count rule, but is driven by the pager passed to the grid.
            CCPageIndicator(
                modifier = Modifier.wrapContentSize(),
                data = data.scrollIndicatorData.copy(
                    indicatorCount = data.scrollIndicatorCount ?: gridWidgetData.size
                ),
                scrollState = pagerState
            )
        }
    }
}
