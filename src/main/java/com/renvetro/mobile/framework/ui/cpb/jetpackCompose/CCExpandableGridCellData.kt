/*
 * Holds the grid widget size a cell takes when expanded, defaulting to XLarge.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

data class CCExpandableGridCellData(
    val expandedWidgetType: CCGridWidgetType = CCGridWidgetType.XLarge
)
