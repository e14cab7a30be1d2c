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
     * Generated as a random UUID by default.
     */
    val cellIdentifier: String = generateCellIdentifier(),

    val shouldIsolateCell: Boolean = false,

    val content: @Composable () -> Unit = {}
) {
    companion object {
        /**
         * Builds an identifier from a random UUID.
         */
        fun generateCellIdentifier(): String {
            // Gives a random UUID string, so cells made in the same millisecond still get distinct ids.
            return java.util.UUID.randomUUID().toString()
        }
    }

    // Returns a new lambda on every read, reflecting the current gridWidgetType. As a body
    // property, it is left out of equals, hashCode and copy.
    val gridSize: () -> Int get() = { gridWidgetType.size }

}
