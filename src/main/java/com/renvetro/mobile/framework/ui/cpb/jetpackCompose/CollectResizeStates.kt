package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.SharedFlow

/**
 * Attaches a collector to the resize state flow for this cell.
 *
 * This is a suspending function that collects from the resize state flow
 * to track which cell is expanded. Only one cell can be expanded at a time.
 *
 * @param gridStatesHandler Handler containing all state flows for grid cells
 * @param item The cell data containing the cell identifier
 * @param itemIndex Zero-based index of this cell in the current page
 * @param expandedIndex Mutable state that tracks which cell is currently expanded
 *
 * @see ExpandedIndexCollector for the collector implementation
 */
private suspend fun collectResizeStates(gridStatesHandler: GridStatesHandler,item : CCGridCellData,itemIndex : Int,expandedIndex : MutableState<Int?>){
    // If this cell has no flow in the map, the function returns at once and the cell never affects
    // the expanded index.
    val resizeCellStates: SharedFlow<ResizeStates> = gridStatesHandler.resizeStatesMap[item.cellIdentifier] ?: return
    // Collecting a SharedFlow never completes normally, so this suspends until the calling
    // coroutine is cancelled.
    resizeCellStates.collect(ExpandedIndexCollector(itemIndex,expandedIndex))
}
