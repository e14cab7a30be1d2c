/*
 * Builds a fixed grid for the loading state from five cells, each taking its content from a
 * shimmer lambda property of TileComposeFactoryLambdas. The list and the number 3 go to
 * getColumnListForGridCellData, which turns the cells into columns.
 */
package com.renvetro.mobile.pt3.starter.preloginarticles.presentation.mapper

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCGridCellData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCGridColumnData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCGridWidgetType
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.getColumnListForGridCellData

/**
 * Creates placeholder columns for the loading state.
 * 5 placeholder cells: 2 large cells + 3 small cells, arranged with at most 3 rows.
 */
fun createPlaceholderColumns(): List<CCGridColumnData> {
    // Referenced without parentheses, so this names the object itself rather than creating an
    // instance.
    val factory = TileComposeFactoryLambdas

    // Cells are listed in order, the two Large before the three Small, and each takes a different
    // lambda property of the factory.
    return getColumnListForGridCellData(
        listOf(
            CCGridCellData(
                gridWidgetType = CCGridWidgetType.Large,
                content = factory.shimmerCellLambda1,
            ),
            CCGridCellData(
                gridWidgetType = CCGridWidgetType.Large,
                content = factory.shimmerCellLambda2,
            ),
            CCGridCellData(
                gridWidgetType = CCGridWidgetType.Small,
                content = factory.shimmerCellLambda3,
            ),
            CCGridCellData(
                gridWidgetType = CCGridWidgetType.Small,
                content = factory.shimmerCellLambda4,
            ),
            CCGridCellData(
                gridWidgetType = CCGridWidgetType.Small,
                content = factory.shimmerCellLambda5,
            ),
        ),
        3
    )
}
