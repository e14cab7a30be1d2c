/*
 * Extends the base dialog theme builder with main and secondary colors, and create assembles a
 * SurveyDialogTheme from these plus the inherited colors and component themes.
 */
package com.zennotor.vcc.android.dialogs.material.theme

import androidx.annotation.ColorInt
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig

class CitiSurveyDialogThemeBuilder(fastCustomizationConfig: FastCustomizationConfig) : DialogThemeBuilder(fastCustomizationConfig) {

    /**
     * Defaults to -1 until set, which as an ARGB color int is opaque white.
     */
    @ColorInt
    var mainColor: Int = -1

    @ColorInt
    var secondaryColor: Int = -1

    /**
     * @return dialog theme
     */
    override fun create(): SurveyDialogTheme {
        // Arguments are positional, so their order must follow the SurveyDialogTheme constructor.
        return SurveyDialogTheme(
                mainColor,
                secondaryColor,
                backgroundColor,
                titleColor,
                messageColor,
                linksColor,
                positiveButtonTheme,
                negativeButtonTheme,
                neutralButtonTheme,
                inputTheme,
                listItemTheme
        )
    }
}
