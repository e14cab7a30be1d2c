/*
 * Draws a horizontally scrolling tab bar whose underline indicator is sized to the text of the
 * selected tab rather than to the whole tab. CCTabBarView keeps a state list holding one Dp width
 * per tab. Each CustomTab writes its measured text width into that list when its text is laid out,
 * and the indicator reads the entry for the selected index. customTabIndicatorOffset then centres
 * a bar of that width within the tab's span and animates both its position and width. Colours fall
 * back to CitiAppTheme whenever CCTabBarData leaves them null.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.CitiAppTheme

/**
 * Selection and click handling stay with the caller: the selected index is read from
 * ccTabBarTabsData and clicks are reported through tabClickEvent with the index and text.
 */
@Composable
internal fun CCTabBarView(modifier: Modifier = Modifier,
                          ccTabBarTabsData: CCTabBarData = CCTabBarData()) {
    // Density is read once here and passed down, so every tab converts its measured pixel width to
    // Dp the same way.
    val density = LocalDensity.current
    // all tabs width
    val tabsWidthList = remember(ccTabBarTabsData) { mutableStateListOf(*Array<Dp>(ccTabBarTabsData.tabsList.size) { 0.dp }) }
    // The indicator indexes both tabPositions and the width list with selectedTabIndex, so it is
    // drawn only when that index is a valid tab; an empty list shows no indicator.
    ScrollableTabRow(selectedTabIndex = ccTabBarTabsData.selectedTabIndex,
        modifier = modifier.fillMaxWidth(), backgroundColor = ccTabBarTabsData.tabBackgroundColor
            ?: CitiAppTheme.colors.tabBarBgColor,
        contentColor = ccTabBarTabsData.unSelectedContentColor ?: CitiAppTheme.colors.tabUnselectedContentColor,
        edgePadding = 0.dp, indicator = { tabPositions ->
            if (ccTabBarTabsData.selectedTabIndex in tabPositions.indices) TabRowDefaults.Indicator(
                modifier = Modifier.customTabIndicatorOffset(currentTabPosition = tabPositions[ccTabBarTabsData.selectedTabIndex].let { CustomTabPosition(it.left, it.width) }, tabWidth = tabsWidthList[ccTabBarTabsData.selectedTabIndex]),
                height = 2.dp,
                color = ccTabBarTabsData.tabIndicatorColor ?: CitiAppTheme.colors.tabBarIndicatorColor
            )
        }, divider = { /* No divider */ },
        tabs = {
            ccTabBarTabsData.tabsList.forEachIndexed { index, tabText ->
                val isSelectedTab = ccTabBarTabsData.selectedTabIndex == index
                // Each tab gets its own index into the shared width list, and it is the only
                // writer of that slot.
                CustomTab(density = density,
                    tabPosition = index,
                    tabWidthList = tabsWidthList,
                    text = tabText,
                    isSelectedTab = isSelectedTab,
                    modifier = Modifier.padding(horizontal = ccTabBarTabsData.tabPadding, vertical = 2.dp),
                    selectedTabTextContentColor = ccTabBarTabsData.selectedContentColor
                        ?: CitiAppTheme.colors.tabBarSelectedContentColor,
                    unselectedTabTextContentColor = ccTabBarTabsData.unSelectedContentColor
                        ?: CitiAppTheme.colors.tabUnselectedContentColor,
                    onClick = { ccTabBarTabsData.tabClickEvent(index, tabText) },
                    onClickAnnounceContent = ccTabBarTabsData.onClickAnnounceContent)
            }
        })
}

/**
 * An unselected colour that is not supplied defaults to the selected colour at medium alpha.
 */
@Composable
private fun CustomTab(density: Density,
                      tabPosition: Int,
                      tabWidthList: MutableList<Dp>,
                      text: String,
                      isSelectedTab: Boolean,
                      modifier: Modifier = Modifier,
                      selectedTabTextContentColor: Color = LocalContentColor.current,
                      unselectedTabTextContentColor: Color = selectedTabTextContentColor.copy(alpha = ContentAlpha.medium),
                      onClick: () -> Unit = {},
                      onClickAnnounceContent: String = "") {
    // The interaction source is remembered so press state survives recomposition and can drive the
    // bold weight below.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    Box(modifier = modifier.then(Modifier
        .semantics {
            role = Role.Tab
            selected = isSelectedTab
            // This supplies onClickAnnounceContent as the click label that accessibility services
            // read out. No action is passed here; the click itself comes from the modifier that
            // follows.
            onClick(label = onClickAnnounceContent, action = null)
        }
        .clickableWithoutIndication(interactionSource = interactionSource,
            onClick = onClick)), contentAlignment = Alignment.Center) {
        // onTextLayout stores the text's laid-out width at this tab's index. Because the list is
        // snapshot state, the indicator recomposes with the new width, and the bar grows from 0.dp
        // to the text width after the first layout.
        Text(modifier = Modifier.padding(0.dp),
            onTextLayout = { textLayoutResult -> tabWidthList[tabPosition] = with(density) { textLayoutResult.size.width.toDp() } },
            text = text,
            color = if (isSelectedTab) selectedTabTextContentColor else unselectedTabTextContentColor,
            style = CitiAppTheme.typography.tabBarTextStyle,
            fontWeight = FontWeight(if (isPressed || isSelectedTab) 700 else 400),
            textAlign = TextAlign.Center)
    }
}

// Modifier extension for custom tab indicator
private fun Modifier.customTabIndicatorOffset(currentTabPosition: CustomTabPosition, tabWidth: Dp): Modifier = composed(inspectorInfo = debugInspectorInfo {
    // Only the inspector shows these values; they have no effect on layout.
    name = "customTabIndicatorOffset"
    value = currentTabPosition
}) {
    // Width and offset use the same 350 ms FastOutSlowInEasing tween, so the bar slides and
    // resizes together when the selection changes.
    val animatedWidth = animateDpAsState(targetValue = tabWidth, animationSpec = tween(durationMillis = 350, easing = FastOutSlowInEasing), label = "")
    // This centres the bar within the span from left to right. For example, with left 100, right
    // 220 and tabWidth 60, the offset is (100 + 220 − 60) / 2 = 130, leaving 30 on each side.
    val centeredTabIndicatorOffset = (currentTabPosition.left + currentTabPosition.right - tabWidth) / 2
    val animateOffset = animateDpAsState(targetValue = centeredTabIndicatorOffset, animationSpec = tween(durationMillis = 350, easing = FastOutSlowInEasing), label = "")
    // wrapContentSize(BottomStart) pins the bar to the row's bottom-left corner before offset
    // shifts it, so the offset is measured from the row's start edge.
    fillMaxWidth().wrapContentSize(Alignment.BottomStart).offset(x = animateOffset.value).width(animatedWidth.value)
}
