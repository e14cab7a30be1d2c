/*
 * Computes grid heights from a per-row cell unit plus fixed gaps, picks a text style set from the
 * cell height and row count, and sizes a cell's horizontal padding. The methods are stateless and
 * share only gridGap.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.gridLabelStyle
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.promotionGridDescriptionStyle
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.promotionGridTitleStyle

/**
 * Utility for grid dimension calculations
 */
internal object GridSizeCalculator {
    /**
     * Row gap, also used as the start padding and as the fallback end padding.
     */
    val gridGap = 12.dp
    val animationSpec = tween<Float>(500)

    private fun baseTextStyles() = GridTextStyles(
        titleStyle = promotionGridTitleStyle,
        descriptionStyle = promotionGridDescriptionStyle,
        labelStyle = gridLabelStyle
    )

    private fun defaultTextStyles() = GridTextStyles(
        titleStyle = promotionGridTitleStyle.copy(fontSize = 15.sp, lineHeight = 20.sp),
        descriptionStyle = promotionGridDescriptionStyle.copy(
            fontSize = 12.sp,
            lineHeight = 16.sp
        ),
        labelStyle = gridLabelStyle
    )

    private fun compactTextStyles() = GridTextStyles(
        titleStyle = promotionGridTitleStyle.copy(fontSize = 13.sp, lineHeight = 20.sp),
        descriptionStyle = promotionGridDescriptionStyle,
        labelStyle = gridLabelStyle
    )

    /**
     * Adds n cells and n-1 gaps, so a 100.dp unit with 3 rows gives 300.dp + 24.dp = 324.dp.
     */
    fun calculateGridHeight(cellHeightUnit: Dp, maxRows: Int): Dp {
        val totalCellHeight = cellHeightUnit * maxRows
        val totalGapHeight = gridGap * (maxRows - 1)
        return totalCellHeight + totalGapHeight
    }

    fun selectTextStyles(
        cellHeightUnit: Dp,
        gridCellSizeHandler: GridCellSizeHandler,
        maxRows: Int
    ): GridTextStyles {
        val minHeightDp = gridCellSizeHandler.minCellHeight

        return when {
            // This check runs first, so a height within the inclusive min-to-default range always
            // gets the default styles regardless of maxRows.
            cellHeightUnit <= gridCellSizeHandler.defaultCellHeight && cellHeightUnit >= minHeightDp -> defaultTextStyles()

            // Otherwise, grids of at most two rows get the smaller compact title.
            maxRows <= 2 -> compactTextStyles()
            else -> baseTextStyles()
        }
    }

    fun calculateGridExtent(
        gridSize: Int,
        cellHeightUnit: Dp,
        maxRows: Int
    ): Dp {
        // A gridSize of -1 means use maxRows; gridSize 2 with an 80.dp unit gives 160.dp + 12.dp =
        // 172.dp.
        val actualVisibleRows = if (gridSize == -1) maxRows else gridSize
        val totalCellHeight = actualVisibleRows * cellHeightUnit
        val totalGapHeight = (actualVisibleRows - 1) * gridGap
        return totalCellHeight + totalGapHeight
    }

    fun calculateCellPadding(screenWidth: Dp, cellWidth: Dp): PaddingValues {
        val remainingSpace = screenWidth - cellWidth
        // A 360.dp screen and a 300.dp cell leave 48.dp of end padding. A zero or negative result,
        // as with a 350.dp cell, falls back to gridGap.
        val individualPadding = remainingSpace - gridGap
        val validRightPadding =
            if (individualPadding > 0.dp) individualPadding else gridGap

        return PaddingValues(
            start = gridGap,
            top = 0.dp,
            end = validRightPadding,
            bottom = 0.dp
        )
    }
}
