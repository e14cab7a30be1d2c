/*
 * Holds the title, description, colors, tile size and optional click action for a disclaimer grid
 * cell.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.ui.graphics.Color

data class CCDisclaimerGridCellData(
    val title: String = "",
    val titleColor: Color = Color.Unspecified,
    val titleMaxLine: Int = -1,
    val description: String = "",
    val descriptionColor: Color = Color.Unspecified,
    val tileType: CCGridWidgetType = CCGridWidgetType.Small,
    val tileOnClick: (() -> Unit)? = null,
) : BaseGridCellData {
    override fun getCellContentDesc(): String {
        // Joins title and description on separate lines to form the cell's content description.
        return "$title\n$description"
    }
}
