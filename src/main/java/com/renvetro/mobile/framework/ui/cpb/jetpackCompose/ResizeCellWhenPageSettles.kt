package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

/**
 * Expands the specific cell once the pager has had time to reach the correct page.
 *
 * This is a suspending function that, if the pager is not yet on the target page,
 * adds a delay for smooth animation transition, and then triggers cell expansion.
 *
 * @param cellId The identifier of the cell being expanded
 * @param cellPosition The page position containing the cell
 * @param gridStatesHandler Handler containing all state flows for grid cells
 * @param pagerState The pager state controlling the pager
 *
 * @see scrollPagerToCell for the counterpart scrolling the pager first
 */
private suspend fun resizeCellWhenPageSettles(cellId: String,cellPosition : Pair<Int, Int>?,gridStatesHandler: GridStatesHandler, pagerState: PagerState){
    // A null position skips the wait and expands straight away.
    cellPosition?.let { (pageIdx, _) ->
        if (pagerState.currentPage != pageIdx) {
            // The 500 ms wait matches the tween(500) in scrollPagerToCell. It is a fixed wait and
            // is not tied to the scroll actually finishing.
            delay(500L) // approx animation duration
        }
    }
    gridStatesHandler.resizeCell(cellId, true)
}
