package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.ui.graphics.Color

/**
 * CCSolidGridCellData class represents the data relative to a grid cell containing a solid background
 *
 *
 * @property label : String - The grid cell label text
 * @property labelColor : Color - The grid cell label color
 * @property title : String - The grid cell title text
 * @property titleColor : Color - The grid cell title color
 * @property titleMaxLine : Int - The grid cell title maximum number of lines
 * @property description : String - The grid cell description text
 * @property descriptionColor : Color - The grid cell description color
 * @property descriptionMaxLine : Int - The grid cell description maximum number of lines
 * @property tileType : CCGridWidgetType - The grid cell tile type
 * @property tileOnClick : (() -> Unit)? - Event callback triggered when clicking the grid cell
 */
data class CCSolidGridCellData(
    val label: String = "",
    val labelColor: Color = Color.Unspecified,
    val title: String = "",
    val titleColor: Color = Color.Unspecified,
    val titleMaxLine: Int = -1,
    val description: String = "",
    val descriptionColor: Color = Color.Unspecified,
    val descriptionMaxLine: Int = -1,
    val tileType: CCGridWidgetType = CCGridWidgetType.Small,
    val tileOnClick: (()-> Unit)? = null
) : BaseGridCellData {
    /**
     * With all three texts empty, this returns an empty string.
     */
    override fun getCellContentDesc(): String {
        val stringBuilder = java.lang.StringBuilder()

        stringBuilder.append(label)

        if (stringBuilder.isNotEmpty()) {
            stringBuilder.append("\n")
        }

        stringBuilder.append(title)

        // This checks the whole builder, not just the title, so a newline follows whenever the
        // label or title is non-empty. Label "A", empty title and description "C" give "A\n\nC";
        // label "A", title "B" and empty description end in a trailing newline.
        if (stringBuilder.isNotEmpty()) {
            stringBuilder.append("\n")
        }

        stringBuilder.append(description)

        return stringBuilder.toString()
    }
}
