/*
 * Resolves dialog colors from a customization config, falling back field by field to a
 * DefaultDialogColors set, and exposes them as mutable theme properties. Callers adjust those
 * properties, then create() bundles the current values into a DialogTheme. Button, list item and
 * input sub-themes are inner classes, so each new instance seeds its fields from the owning
 * builder's resolved colors.
 */
package com.zennotor.vcc.android.dialogs.material.theme

import android.graphics.Color
import com.zennotor.vcc.android.R as R_2
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig

open class DialogThemeBuilder(
    fastCustomizationConfig: FastCustomizationConfig,
    defaultDialogColors: DefaultDialogColors = DemoDefaultDialogColors()
) {

    /**
     * Each default takes the config value when it is non-null and the fallback string otherwise.
     * Color.parseColor throws IllegalArgumentException on text it cannot parse, so a bad value
     * from either source fails construction.
     */
    internal val defaultTextColor: Int =
        Color.parseColor(fastCustomizationConfig.clientPopupFontColor ?: defaultDialogColors.defaultTextColor)
    private val defaultLinksColor: Int =
        Color.parseColor(fastCustomizationConfig.clientLinkFontColor ?: defaultDialogColors.defaultLinksColor)
    private val defaultBackgroundColor: Int =
        Color.parseColor(fastCustomizationConfig.clientPopupColor ?: defaultDialogColors.defaultBackgroundColor)
    private val defaultPositiveFontColor: Int =
        Color.parseColor(fastCustomizationConfig.clientPositiveButtonsFontColor ?: defaultDialogColors.defaultPositiveFontColor)
    private val defaultNegativeFontColor: Int =
        Color.parseColor(fastCustomizationConfig.clientNegativeButtonsFontColor ?: defaultDialogColors.defaultNegativeFontColor)
    private val defaultIconColor: Int =
        Color.parseColor(fastCustomizationConfig.clientMainColor ?: defaultDialogColors.defaultIconColor)
    private val defaultHighlightColor: Int =
        Color.parseColor(fastCustomizationConfig.messageNotificationColor ?: defaultDialogColors.defaultHighlightColor)

    /**
     * The defaults above must stay declared before these properties and the sub-theme
     * initializers, because Kotlin runs initializers in order and an earlier read would see 0.
     */
    var backgroundColor = defaultBackgroundColor

    var titleColor = defaultTextColor

    var messageColor = defaultTextColor

    var linksColor = defaultLinksColor

    var positiveButtonTheme = ButtonTheme().apply {
        enabledButtonColor = defaultPositiveFontColor
    }

    var negativeButtonTheme = ButtonTheme().apply {
        enabledButtonColor = defaultNegativeFontColor
    }

    /**
     * The neutral button reuses the negative font color, and the disabled color of every button
     * stays at the text color.
     */
    var neutralButtonTheme = ButtonTheme().apply {
        enabledButtonColor = defaultNegativeFontColor
    }

    var listItemTheme = ListItemTheme()

    var inputTheme = InputTheme()

    /**
     * Reads the properties at call time, so call it only after all customization is done.
     */
    open fun create(): DialogTheme {
        return DialogTheme(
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

    inner class InputTheme {

        var inputTextColor = defaultTextColor

        var inputHintColor = defaultTextColor

        var inputUnderLineColor = defaultTextColor

        var enabledPasswordIcon = R_2.drawable.ic_password_eye

        var disabledPasswordIcon = R_2.drawable.ic_password_eye_off

    }

    inner class ListItemTheme {

        var labelColor = defaultTextColor

        var iconColor = defaultIconColor

        var highlightColor = defaultHighlightColor
    }

    /**
     * Both colors start at the text color; only the builder's three initial button themes replace
     * enabledButtonColor.
     */
    inner class ButtonTheme {

        var enabledButtonColor: Int = defaultTextColor

        var disabledButtonColor: Int = defaultTextColor
    }
}
