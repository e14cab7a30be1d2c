package com.zennotor.vcc.android.dialogs.material.theme

import androidx.annotation.ColorInt
import com.zennotor.util.OpenClass

/**
 * The internal constructor allows direct creation only inside this module. Being a data class,
 * equals and hashCode compare all nine properties, including the button, input and list item
 * themes.
 */
@OpenClass
data class DialogTheme internal constructor(
        /**
         * The background color of the dialog
         */
        @ColorInt val backgroundColor: Int,

        /**
         * The title color of the dialog
         */
        @ColorInt val titleColor: Int,

        /**
         * The message color of the dialog (main text)
         */
        @ColorInt val messageColor: Int,

        /**
         * The color of the links inside of the dialog
         */
        @ColorInt val linksColor: Int,

        /**
         * The positive button theme of the dialog
         */
        val positiveButtonTheme: DialogThemeBuilder.ButtonTheme,

        /**
         * The negative button theme of the dialog
         */
        val negativeButtonTheme: DialogThemeBuilder.ButtonTheme,

        /**
         * The neutral button theme of the dialog
         */
        val neutralButtonTheme: DialogThemeBuilder.ButtonTheme,

        /**
         * The input theme is using for the text fields in the dialog
         */
        val inputTheme: DialogThemeBuilder.InputTheme,

        /**
         * The list item theme is using for the list items in the dialog
         */
        val listItemTheme: DialogThemeBuilder.ListItemTheme
)
