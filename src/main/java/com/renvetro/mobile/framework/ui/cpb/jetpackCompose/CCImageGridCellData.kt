/*
 * Holds the content, colors, click handlers and layout options for one image grid tile, and joins
 * its label, title and description into a single accessibility description through the
 * BaseGridCellData contract.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.ui.graphics.Color

data class CCImageGridCellData(
        val imageRes: Int? = null,
        val imageUrl: String? = null,
        val loadImgFromUrl: Boolean = true,
        val imagePlaceHolderRes: Int? = null,
        val imageBackgroundColor: Color = Color.Unspecified,
        val imageContentDesc: String = "",
        val label: String = "",
        val labelColor: Color = Color.Unspecified,
        val title: String = "",
        val titleColor: Color = Color.Unspecified,
        val titleMaxLine: Int = -1,
        val tileType: CCGridWidgetType = CCGridWidgetType.Small,
        val description: String = "",
        val descriptionColor: Color = Color.Unspecified,
        val descriptionMaxLine: Int = -1,
        val btnText: String = "",
        val btnOnClick: () -> Unit = {},
        val showGradientOverlay: Boolean = true,
        val tileOnClick: (() -> Unit)? = null,
        val isPromotionTile: Boolean = false,
        val isDarkPromotionTile: Boolean = false) : BaseGridCellData {

    // Label, title and description, separated by line breaks once any text precedes them
    override fun getCellContentDesc(): String {
        // Example: label empty, title "Sale", description "Now" gives "Sale\nNow"; no break goes
        // before the title because the builder is still empty at that point.
        val cellContentDesc = StringBuilder()
        cellContentDesc.append(label)
        if (cellContentDesc.isNotEmpty()) {
            cellContentDesc.append("\n")
        }
        cellContentDesc.append(title)
        // Tests the whole builder, not just the title, so a label alone still adds a second break:
        // label "A" with empty title and description returns "A\n\n".
        if (cellContentDesc.isNotEmpty()) {
            cellContentDesc.append("\n")
        }
        cellContentDesc.append(description)
        return cellContentDesc.toString()
    }
}
