package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import kotlinx.coroutines.delay

/**
 * Expands the specific cell after a delay.
 *
 * This is a suspending function that waits briefly so that a preceding
 * scroll can run before the cell is expanded.
 *
 * @param cellId The identifier of the cell being expanded
 * @param gridStatesHandler Handler containing all state flows for grid cells
 *
 * @see resizeCellWhenPageSettles for the pager counterpart
 */
private suspend fun resizeCellAfterDelay(gridStatesHandler: GridStatesHandler,cellId: String){
    // This fixed 350 ms wait does not track when the scroll finishes. A longer scroll may still be
    // running when the cell expands.
    delay(350)
    gridStatesHandler.resizeCell(cellId, true)
}
