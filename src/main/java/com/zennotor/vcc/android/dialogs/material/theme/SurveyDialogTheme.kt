/*
 * Extends DialogTheme with a main and a secondary color for surveys, and passes every other value
 * unchanged to the base constructor.
 */
package com.zennotor.vcc.android.dialogs.material.theme

/**
 * Because the main and secondary colors are open, a subclass can override them along with the
 * re-declared base properties.
 */
open class SurveyDialogTheme(
    open val mainColor: Int,
    open val secondaryColor: Int,
    override val backgroundColor: Int,
    override val titleColor: Int,
    override val messageColor: Int,
    override val linksColor: Int,
    override val positiveButtonTheme: DialogThemeBuilder.ButtonTheme,
    override val negativeButtonTheme: DialogThemeBuilder.ButtonTheme,
    override val neutralButtonTheme: DialogThemeBuilder.ButtonTheme,
    override val inputTheme: DialogThemeBuilder.InputTheme,
    override val listItemTheme: DialogThemeBuilder.ListItemTheme,
) : DialogTheme(
    backgroundColor, titleColor, messageColor, linksColor,
    positiveButtonTheme, negativeButtonTheme, neutralButtonTheme,
    inputTheme, listItemTheme
)
