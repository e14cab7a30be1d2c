/*
 * Renders a reorderable list: a column of item tiles beside a column of up/down arrow pairs, one
 * pair per item. Tapping an arrow calls handleReorderItemClick, which keeps the tapped item, has
 * reOrderItemList swap it with its neighbour in the shared SnapshotStateList, and then reports the
 * item's value, old index and new index to the matching listener on ItemImageView. Because the
 * list is snapshot state, the swap itself recomposes both columns in their new order. Items before
 * selectedItemPosition never get an enabled arrow, so they stay fixed.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.CitiAppTheme

@Composable
fun CCReOrderingWidget(
    modifier: Modifier,
    itemList: SnapshotStateList<ItemDataView>,
    imageView: ItemImageView,
    selectedItemPosition: Int = 0,
    needScrollable: Boolean = false
) {
    // Reading the size through derivedStateOf lets adding or removing items recompose the arrow
    // loop with the new count.
    val itemsCount by remember { derivedStateOf { itemList.size } }
    Box(modifier) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier.wrapContentHeight()
        ) {
            // Both columns share one scroll state so tiles and arrows scroll together.
            val scrollState = rememberScrollState()
            // Tiles take the remaining width through weight(1f) while the arrow column keeps its
            // own width. Tile height (44dp) equals the icon size, and both columns use 12dp
            // spacing, so each arrow pair lines up beside its tile.
            Column(modifier = Modifier
                .ifElseConditional(needScrollable to Modifier.verticalScroll(scrollState))
                .weight(1f)
                .wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                for (item in itemList) {
                    // Tiles are built with enabled = false, so they are marked disabled and carry
                    // no content description; each item's description is read through its arrow
                    // buttons instead.
                    CCTileView(Modifier.fillMaxWidth().height(44.dp), item, false)
                }
            }
            Column(modifier = Modifier
                .wrapContentHeight()
                .ifElseConditional(needScrollable to Modifier.verticalScroll(scrollState)),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.End
            ) {
                // The loop runs over indexes rather than items because the click handlers need the
                // position to swap.
                for (i in 0..<itemsCount) {
                    Box(
                        Modifier.wrapContentSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Row {
                            // With 4 items and selectedItemPosition 1: row 0 has no arrows
                            // enabled, row 1 only down, row 2 both, and row 3 only up. The
                            // selected row can move down but never up past its own position.
                            val upArrowEnabled = itemsCount > selectedItemPosition && i > selectedItemPosition
                            // The spoken label joins the item's description and the arrow's
                            // description with a space.
                            CCRoundIconView(
                                upArrowEnabled,
                                imageView.upArrowIcon,
                                itemList[i].itemContentDesc + " " + imageView.upArrowIconContentDesc,
                                { handleReorderItemClick(i, itemList, true, imageView) })
                            Spacer(modifier = Modifier.width(12.dp))
                            // Down is off for the last row, so index + 1 stays inside the list
                            // when the handler runs.
                            val downArrowEnabled: Boolean =
                                itemsCount > selectedItemPosition && i >= selectedItemPosition && i < itemList.size - 1
                            CCRoundIconView(
                                downArrowEnabled,
                                imageView.downArrowIcon,
                                itemList[i].itemContentDesc + " " + imageView.downArrowIconContentDesc,
                                { handleReorderItemClick(i, itemList, false, imageView) })
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun CCTileView(modifier: Modifier, item: ItemDataView, enabled: Boolean = true) {
    // The shadow comes before clip so it is drawn outside the rounded shape. Padding comes last,
    // which keeps a 12dp inset inside the coloured background.
    Box(modifier = modifier
        .shadow(
            elevation = 24.dp, shape = RoundedCornerShape(8.dp),
            spotColor = Color.Black.copy(alpha = 0.05f), ambientColor = Color.Black.copy(alpha = 0.05f)
        )
        .semantics(mergeDescendants = true) {
            // Only an enabled tile gets a label. Otherwise it is only flagged as disabled.
            if (enabled) {
                contentDescription = item.itemContentDesc
            } else {
                disabled()
            }
        }
        .clip(RoundedCornerShape(8.dp))
        .background(CitiAppTheme.colors.segmentU0)
        .padding(12.dp), contentAlignment = Alignment.CenterStart) {
        // The text is marked disabled itself. Because the box merges descendants, the tile is read
        // as a single node.
        Text(text = item.itemValue,
            modifier = Modifier.semantics { disabled() },
            overflow = TextOverflow.Visible,
            style = CitiAppTheme.typography.customSortTextStyle,
            color = CitiAppTheme.colors.segmentU7)
    }
}

@Composable
private fun CCRoundIconView(
    enabled: Boolean,
    iconId: Int,
    contentDescription: String,
    onClick: () -> Unit
) {
    // contentDescription is null here because the semantics block below supplies the label, and
    // only when the icon is enabled.
    Image(
        painter = painterResource(iconId),
        contentDescription = null,
        modifier = Modifier
            .size(44.dp)
            .ifElseConditional(
                enabled to Modifier.shadow(
                    elevation = 24.dp, shape = CircleShape,
                    spotColor = Color.Black.copy(alpha = 0.05f), ambientColor = Color.Black.copy(alpha = 0.05f)
                )
            )
            .clip(CircleShape)
            .semantics {
                // An enabled icon is announced as a button with its label. A disabled one is only
                // flagged as disabled.
                if (enabled) {
                    this.role = Role.Button
                    this.contentDescription = contentDescription
                } else {
                    this.disabled()
                }
            }
            .clickable {
                // A disabled icon still receives taps through clickable, but this guard drops
                // them.
                if (enabled) {
                    onClick()
                }
            }
            .background(
                color = if (enabled) {
                    CitiAppTheme.colors.segmentU0
                } else {
                    // Disabled icons drop to 30% alpha for both background and tint, and they get
                    // no shadow.
                    CitiAppTheme.colors.segmentU0.copy(alpha = 0.3f)
                }
            )
            .padding(6.dp),
        contentScale = ContentScale.FillHeight,
        colorFilter = ColorFilter.tint(
            color = if (enabled) CitiAppTheme.colors.tapAction
            else CitiAppTheme.colors.tapAction.copy(alpha = 0.3f)
        ),
    )
}

fun handleReorderItemClick(index: Int, itemList: SnapshotStateList<ItemDataView>, isMovingUp: Boolean, imageView: ItemImageView) {
    val tmp = itemList[index]
    // The item is read before reordering because after the swap the slot at index holds the
    // neighbour.
    val selectedPosition = reOrderItemList(index, itemList, isMovingUp)
    // Moving "B" up from index 2 reports ("B", 2, 1) to the up listener.
    if (isMovingUp) imageView.upArrowIconClickListener.invoke(
        tmp.itemValue, index, selectedPosition
    ) else imageView.downArrowIconClickListener.invoke(
        tmp.itemValue, index, selectedPosition
    )
}

fun reOrderItemList(
    index: Int, itemList: SnapshotStateList<ItemDataView>, isMovingUp: Boolean
): Int {
    // Moving up from index 2 sets selectedPosition to 1, swaps rows 2 and 1, and returns 1. There
    // is no bounds check, so index - 1 or index + 1 must be valid. With a non-negative
    // selectedItemPosition, the arrow enabling rules ensure this.
    var selectedPosition = index
    return if (isMovingUp) {
        selectedPosition--
        swapItems(itemList, index, selectedPosition)
        index - 1
    } else {
        selectedPosition++
        swapItems(itemList, index, selectedPosition)
        index + 1
    }
}

/** Swaps the two rows in place, so the list's observers see the move. */
private fun swapItems(itemList: SnapshotStateList<ItemDataView>, from: Int, to: Int) {
    // The row is held first so it is not lost when the from slot is overwritten. When from equals
    // to, the list ends unchanged.
    val moved = itemList[from]
    itemList[from] = itemList[to]
    itemList[to] = moved
}
