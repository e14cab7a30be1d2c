package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.CitiAppTheme

object RoundCheckBoxDefaults {
    /**
     * Provides default colors for the round checkbox.
     *
     * @param checkedColor The color of the checkbox when it is checked.
     * @param uncheckedColor The color of the checkbox when it is unchecked.
     * @param checkmarkColor The color of the checkmark when the checkbox is checked.
     * @param checkedBorderColor The color of the border when the checkbox is checked.
     * @param uncheckedBorderColor The color of the border when the checkbox is unchecked.
     * @return A [RoundCheckBoxColors] object containing the specified colors.
     */
    @Composable
    fun colors(
        checkedColor: Color = CitiAppTheme.colors.tapAction,
        uncheckedColor: Color = CitiAppTheme.colors.segmentU0,
        checkmarkColor: Color = CitiAppTheme.colors.segmentU0,
        checkedBorderColor: Color =  CitiAppTheme.colors.segmentU0,
        uncheckedBorderColor: Color =  CitiAppTheme.colors.tapAction,
    ): RoundCheckBoxColors {
        // Named arguments keep each color matched although this order differs from the parameters.
        return RoundCheckBoxColors(
            checkedColor = checkedColor,
            checkedBorderColor=checkedBorderColor,
            checkmarkColor = checkmarkColor,
            uncheckedBorderColor = uncheckedBorderColor,
            uncheckedColor = uncheckedColor
        )
    }
}
