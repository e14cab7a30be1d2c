package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

/**
 * Suspends and scrolls the pager to the specific cell's page.
 *
 * This is a suspending function that animates the pager to the page
 * holding the target cell, if the cell position is known.
 *
 * @param cellPosition The cell position to navigate to
 * @param pagerState The pager state controlling the pager
 *
 * @see resizeCellWhenPageSettles for the counterpart handling expansion
 */
private suspend fun scrollPagerToCell(cellPosition : Pair<Int, Int>?,pagerState: PagerState){
    // A null position means no scroll. Only the page component is used, and a zero offset settles
    // the page exactly in place.
    cellPosition?.let { (pageIdx, _) ->
        pagerState.animateScrollToPage(
            page = pageIdx,
            pageOffsetFraction = 0f,
            animationSpec = tween(500)
        )
    }
}
