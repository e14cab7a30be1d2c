package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls the list to the specific cell position.
 *
 * This is a suspending function that retrieves the cell position and scrolls
 * the lazy list to the item given by its first component.
 *
 * @param scrollState The list scroll state controlling the lazy list
 * @param cellId The identifier of the cell to scroll to
 * @param gridStatesHandler Handler containing all state flows for grid cells
 *
 * @see scrollPagerToCell for pager scrolling
 */
private suspend fun scrollListToCell(
    gridStatesHandler: GridStatesHandler,
    cellId: String,
    scrollState: LazyListState
) {
    val cellPosition = gridStatesHandler.getCellPosition(cellId)
    // Only the first component of the position is used as the list index. A null position leaves
    // the list where it is.
    cellPosition?.let { (index, _) ->
        scrollState.scrollToItem(index)
    }
}
