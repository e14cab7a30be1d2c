package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

/**
 * Data class representing the configuration for a cell in a grid.
 *
 * @property color The color of the cell, represented as a Long.
 * @property gridSize The grid size of this cell. Defaults to 1.
 * @property textInside Text to display inside the cell. Defaults to an empty string.
 */
data class LazyCellGridData(
    val color: Long = 0,
    val gridSize: Int = 1,
    var textInside: String = ""
    )
