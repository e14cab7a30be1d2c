/*
 * Works out a grid cell's width and height from the container height and the requested row count.
 * When the cells would be shorter than the minimum, or a different number of rows fits, it reports
 * the fitting row count to the registered listener and falls back to the default height. Each
 * listener registration replaces the one before; until a listener is registered, these reports are
 * ignored.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class GridCellSizeHandler(
    val dynamicHeight: Boolean = true,
    val minCellHeight: Dp = 120.dp,
    val defaultCellHeight: Dp = 140.dp,
    val aspectRatio: Float = 1.785f,
    val upperRowCountThreshold: Int = 3
) {

    private var handleMaxRowsChangeRequest: (
            maxRows: Int,
            newHeight: Dp,
            residualSpace: Dp
    ) -> Unit = { _, _, _ -> }

    private fun isCellHeightAcceptable(cellHeight: Dp): Boolean {
        return cellHeight.compareTo(minCellHeight) >= 0
    }

    fun addOnMaxRowsChangeRequestListener(
        listener: (maxRows: Int, newHeight: Dp, residualSpace: Dp) -> Unit
    ) {
        this.handleMaxRowsChangeRequest = listener
    }

    fun getCurrentCellSizeUnits(
        containerHeight: Dp,
        maxRows: Int
    ): Pair<Dp, Dp> {

        val cellHeight = if (dynamicHeight)
            // Splits the height among the rows after 12dp gaps between them: 400dp over 3 rows
            // gives (400-24)/3 ≈ 125.3dp.
            Dp((containerHeight.value - (maxRows - 1) * 12f) / maxRows)
        else
            defaultCellHeight

        // Counts how many minimum-height rows plus gaps fit, capped at the threshold:
        // (400+12)/(120+12) ≈ 3.12 truncates to 3.
        val maxPossibleRows = minOf(
            ((containerHeight.value + 12f) / (minCellHeight.value + 12f)).toInt(),
            upperRowCountThreshold
        )

        // The width is always the height times aspectRatio, whichever height wins.
        val result = if (isCellHeightAcceptable(cellHeight) && maxPossibleRows == maxRows) {
            (cellHeight * aspectRatio) to cellHeight
        } else {
            // request new maxRows and reset cellHeight calculation
            handleMaxRowsChangeRequest(maxPossibleRows, cellHeight, minCellHeight)
            (defaultCellHeight * aspectRatio) to defaultCellHeight
        }

        return Pair(result.first, result.second)
    }
}
