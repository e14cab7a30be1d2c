package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.runtime.Composable

/**
 * Data class representing individual grid cell configuration.
 *
 * @property gridWidgetType The type of widget to be rendered in the cell.
 * @property category The category of the cell.
 * @property expandableCellData Data for expandable cells, if applicable.
 * @property cellIdentifier Unique identifier for the cell in the grid.
 * @property shouldIsolateCell Indicates if the cell should be isolated (single cell in a column and row).
 * @property gridSize Function to return the size of the grid cell.
 * @property content The UI rendering of individual cells
 */
data class CCGridCellData (

    val gridWidgetType: CCGridWidgetType = CCGridWidgetType.Small,

    val category: String = "",

    val expandableCellData: CCExpandableGridCellData? = null,

    /**
     * Generated from the current time and four random digits by default.
     */
    val cellIdentifier: String = generateCellIdentifier(),

    val shouldIsolateCell: Boolean = false,

    val content: @Composable () -> Unit = {}
) {
    companion object {
        /**
         * Builds an identifier from the current time and a random number between 1000 and 9999.
         */
        fun generateCellIdentifier(): String {
            // Gives ids like "<millis>_4821". Two cells made in the same millisecond share one of
            // only 9000 suffixes, so the id is not guaranteed unique.
            return "${System.currentTimeMillis()}_${(1000..9999).random()}"
        }
    }

    // Returns a new lambda on every read, reflecting the current gridWidgetType. As a body
    // property, it is left out of equals, hashCode and copy.
    val gridSize: () -> Int get() = { gridWidgetType.size }

}
