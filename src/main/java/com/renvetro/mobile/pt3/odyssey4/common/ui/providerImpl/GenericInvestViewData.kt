/*
 * Draws an investment widget card in Jetpack Compose, along with a separate shimmer placeholder.
 * GenericInvestView stacks a header above a vertically scrolling list of entries, and wraps both
 * in one merged, focusable semantics node. The header keeps local state for the settings dropdown:
 * its open flag, a copy of the items and the selected identifier. Two effects keep that copy in
 * step with the incoming data and with the selection. The resize state held in data.resizeData is
 * collected by both the header and the list, so a resize toggle redraws the icon and changes how
 * many entries are shown.
 */
package com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl

import app.analytics2.AnalyticsTracker
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.ButtonType
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCBadgeView
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCButtonView
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCDropDownView
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCGridWidgetType
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCInvestInfoView
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCShimmerLayout
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCTextLink
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.DropDownViewData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.ResizeStates
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.CitiAppTheme
import app.analytics4.PreLoginQuaviTroHelper
import unnamed.ScrollViewCarousel
import unnamed.ScrollViewCarouselDefaults

@Composable
private fun RenderInvestInfoList(data: GenericInvestViewData, modifier: Modifier = Modifier) {
    Box (modifier = modifier) {
        // One scroll state is shared by the thin ScrollViewCarousel bar and the Column's
        // verticalScroll, so the bar follows the list's scroll position.
        val scrollStateCarousel = rememberScrollState()

        ScrollViewCarousel(
            state = scrollStateCarousel,
            modifier = Modifier
                .padding(end = 2.dp)
                .fillMaxHeight()
                .width(4.dp)
                .align(Alignment.CenterEnd),
            colors = ScrollViewCarouselDefaults.colors(
                thumbColor = CitiAppTheme.colors.textColor.copy(alpha = 0.5f),
                trackColor = Color.Transparent,
            )
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollStateCarousel)
                .padding(horizontal = 12.dp)
        ) {
            // This is null when the widget has no resizeData. It also becomes null if the state
            // flow holds null, and the size rules below treat that the same as not collapsed.
            val resize: ResizeStates? = data.resizeData?.resizeState?.collectAsState()?.value
            // Collapsed (or non-resizable) widgets show only a limited number of entries
            val list =
                if (data.widgetType == CCGridWidgetType.Small
                    && (resize == ResizeStates.Collapsed || data.resizeData == null)
                ) {
                    // Small collapsed widget with 5 entries: only the first 2 are shown, each with
                    // leftDescription and rightTitle cleared. With 0 or 1 entries the list is
                    // shown unchanged, and those fields are not cleared.
                    if (data.investInfoList.size >= 2){
                        data.investInfoList.subList(0, 2).map { it.copy(leftDescription = null, rightTitle = null) }
                    } else {
                        data.investInfoList
                    }
                } else if (data.widgetType == CCGridWidgetType.Large
                    && (resize == ResizeStates.Collapsed || data.resizeData == null)
                ) {
                    // Large collapsed widget with 15 entries: the first 10 are shown. With 10 or
                    // fewer, all are shown. No fields are cleared for the Large type.
                    if (data.investInfoList.size >= 10){
                        data.investInfoList.subList(0, 10)
                    } else {
                        data.investInfoList
                    }
                }
                else {
                    // Expanded widgets, and any other widget type, show every entry.
                    data.investInfoList
                }

            list.forEach {
                CCInvestInfoView(
                    data = it,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // The CTA button is skipped only when buttonText is exactly a single space. When
            // ctaData is null the comparison is true, but the let below then draws nothing.
            if (data.ctaData?.buttonText != " ") {
                data.ctaData?.let {
                    // The caller's button data is drawn with its type forced to TERTIARY, whatever
                    // type it arrived with.
                    CCButtonView(
                        buttonData = it.copy(
                            btnType = ButtonType.TERTIARY,
                        )
                    )
                }
            }
            // Trailing gap so the last item or button does not sit flush against the bottom edge
            // while scrolling.
            Spacer(modifier = Modifier.height(4.dp))
        }
    }


}

@Composable
fun ShowShimmerView(){
    // The placeholder passes an empty content block, so all it shows is the shimmer layout sized
    // by shimmerBG.
    CCShimmerLayout(
        Modifier.shimmerBG()
    ) {
    }
}

/**
 * Clips to 8dp rounded corners, pads 12dp, fills the full width and wraps its height.
 */
private fun Modifier.shimmerBG(): Modifier =
    composed {
        then(
            Modifier
                .clip(RoundedCornerShape(8.dp))
                .padding(12.dp)
                .fillMaxWidth(1f)
                .wrapContentHeight()
        )
    }

@Composable
fun GenericInvestView(data: GenericInvestViewData,
                      quaviTroManager: AnalyticsTracker,
                      modifier: Modifier = Modifier) {

    // mergeDescendants makes accessibility services read the whole card as one node. focusable()
    // lets the card take focus as a single unit.
    Box(modifier = Modifier.semantics(mergeDescendants = true) {
        focused = true
    }.focusable()) {
        // The caller's modifier sizes the Column, not the outer Box, and the 12dp top padding is
        // added after it.
        Column(modifier = modifier.then(Modifier.padding(top = 12.dp))) {
            RenderInvestHeader(data, quaviTroManager)
            Spacer(modifier = Modifier.height(8.dp))
            // weight(1f) gives the list whatever height is left after the header and the 8dp
            // spacer, so the list scrolls inside that space.
            RenderInvestInfoList(data, Modifier.fillMaxWidth().weight(1f))
        }
    }
}

@Composable
private fun RenderInvestHeader(data: GenericInvestViewData,
                               quaviTroManager: AnalyticsTracker) {

    val scrollState = rememberScrollState()
    // Switches the settings slot between the dropdown and the badge that opens it.
    var openDropDown by remember { mutableStateOf(false) }
    // Local copy of the dropdown items. The two effects below edit it in place, and the same list
    // instance is handed to CCDropDownView.
    val dropDownItemsList = remember { mutableStateListOf<DropDownViewData>() }
    // Holds the identifier of the last picked item. It is reported back both on selection and on
    // dismissal.
    var currentSelectedItem by remember { mutableStateOf("") }

    // Keyed on data, this restarts and reads the new items when the caller passes new data. A
    // null items list keeps the current items instead of clearing them.
    LaunchedEffect(data) {
        // snapshotFlow emits the current value straight away. It emits again only when snapshot
        // state read inside the block changes. A new data instance restarts the effect anyway.
        snapshotFlow { data.settingIcon?.dropDownItemsList }
            .collect { value ->
                value?.let {
                    // The list is cleared and refilled rather than reassigned, so the instance
                    // held by CCDropDownView stays the same. The checked marks now come from the
                    // new items until the selection changes again.
                    dropDownItemsList.clear()
                    dropDownItemsList.addAll(value)
                }
            }
    }

    // Marks the item matching the current selection as selected
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once for the life of the header. It reacts only to changes
        // of currentSelectedItem. The first emission is the initial value, and if no identifier
        // matches it, the list is left as is.
        snapshotFlow { currentSelectedItem }
            .collect { value ->
                val index = dropDownItemsList.indexOfFirst { it.identifier == value }

                if (index != -1 && index >= 0 && index <= dropDownItemsList.lastIndex) {
                    // Items a (checked), b and c with c selected: a is replaced by an unchecked
                    // copy, then c by a checked copy. That leaves at most one item checked.
                    for (i in dropDownItemsList.indices) {
                        if (i != index && dropDownItemsList[i].isChecked) {
                            // Items are replaced with copies instead of being changed in place, so
                            // the state list records the change and the dropdown recomposes.
                            dropDownItemsList[i] = dropDownItemsList[i].copy(isChecked = false)
                        }
                    }
                    dropDownItemsList[index] = dropDownItemsList[index].copy(isChecked = true)
                }
            }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Row(modifier = Modifier
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        // A title that contains "Funds" in any letter case, such as "Top Mutual
                        // funds", is tracked with the fund labels. Every other title uses the
                        // stock labels.
                        if (
                            data.titleText.contains("Funds", ignoreCase = true)
                        ) {

                            quaviTroManager.trackStateWithData(
                                "preLoginArticlesBanner",
                                PreLoginQuaviTroHelper.getInstance().buildEventData(data.titleText,
                                    "Fund Widget",
                                    "Invest:Mutual Fund Widget", "", "", "", ""
                                    )
                            )
                        }
                        else {
                            quaviTroManager.trackStateWithData(
                                "preLoginArticlesBanner",
                                PreLoginQuaviTroHelper.getInstance().buildEventData(data.titleText,
                                    "Stock Widget",
                                    "Invest:Stock Investment Widget", "", "", "", ""
                                )
                            )
                        }

                        // The caller's title handler runs after the analytics event on every
                        // click, whichever label branch was taken.
                        data.onTitleClick.invoke()
                    },
                text = data.titleText,
                color = CitiAppTheme.colors.segmentU0,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = CitiAppTheme.typography.bold_16_18)

            // Without settingIcon, neither the badge nor the dropdown is drawn, and the effects
            // only act on the local list.
            data.settingIcon?.let { dropDown ->
                Box (modifier = Modifier.size(16.dp))
                {
                    if (openDropDown) {
                        // Picking an item and dismissing both close the menu and call
                        // onItemSelected. A dismissal reports the previous selection unchanged.
                        CCDropDownView(
                            titleText = "Select",
                            alignment = Alignment.TopEnd,
                            itemsList = dropDownItemsList,
                            onItemSelected = { identifier, _ ->
                                currentSelectedItem = identifier
                                openDropDown = false
                                dropDown.onItemSelected(currentSelectedItem)
                            },
                            onDismissed = {
                                openDropDown = false
                                dropDown.onItemSelected(currentSelectedItem)
                            },
                            dropDownIconData = dropDown.closeIconData
                                .copy(modifier = Modifier.size(16.dp))
                        )
                    } else {
                        // The badge's onClick is replaced, so this lambda tracks the event and
                        // toggles the menu. It then still calls the icon's original onClick, read
                        // from dropDown.dropDownIconData.
                        CCBadgeView(
                            data = dropDown.dropDownIconData.copy(
                                modifier = Modifier.size(16.dp),
                                onClick = {
                                    if (
                                        data.titleText.contains("Funds", ignoreCase = true)
                                    ) {
                                        quaviTroManager.trackStateWithData(
                                            "preLoginArticlesBanner",
                                            PreLoginQuaviTroHelper.getInstance().buildEventData("Invest Settings",
                                                "Fund Widget",
                                                "Invest:Mutual Fund Widget", "", "", "", ""
                                                )
                                        )
                                    }
                                    else {
                                        quaviTroManager.trackStateWithData(
                                            "preLoginArticlesBanner",
                                            PreLoginQuaviTroHelper.getInstance().buildEventData("Invest Settings",
                                                "Stock Widget",
                                                "Invest:Stock Investment Widget", "", "", "", ""
                                            )
                                        )
                                    }
                                    if (openDropDown) {
                                        dropDown.onItemSelected(currentSelectedItem)
                                    }
                                    openDropDown = !openDropDown
                                    dropDown.dropDownIconData.onClick?.invoke()
                                }
                                )
                        )
                    }
                }
            }

            // Without resizeData, no resize icon is shown, and the list treats the widget as
            // collapsed for its size limits.
            data.resizeData?.let { resize ->
                val resizeState by resize.resizeState.collectAsState()
                // When the widget is expanded, the collapse icon is shown and a tap calls
                // onResizeClick(false). In every other state the expand icon calls
                // onResizeClick(true).
                val iconData = if (resizeState == ResizeStates.Expanded) {
                    resize.collapseIconData.copy(
                        onClick = {
                            resize.onResizeClick.invoke(false)
                        }
                    )
                } else {
                    resize.expandIconData.copy(
                        onClick = {
                            resize.onResizeClick.invoke(true)
                        }
                    )
                }
                // The chosen icon is drawn at a fixed 16dp, matching the settings badge.
                CCBadgeView(data = iconData.copy(modifier = Modifier.size(16.dp)))
            }


        }

        // Inside horizontalScroll the Text gets unbounded width, so a long subtitle scrolls
        // sideways instead of wrapping onto more lines.
        Box(
            modifier = Modifier
                .horizontalScroll(scrollState)
                .wrapContentHeight()
        ) {
            Text(
                text = data.subtitleText,
                modifier = Modifier.wrapContentWidth(),
                color = CitiAppTheme.colors.segmentU2,
                style = CitiAppTheme.typography.light_11_16
            )
        }
        // The text link row appears only when textLinkData is present, as the last element of the
        // header.
        data.textLinkData?.let {
            CCTextLink(
                data = it,
                modifier = Modifier.wrapContentSize()
            )
        }
    }
}
