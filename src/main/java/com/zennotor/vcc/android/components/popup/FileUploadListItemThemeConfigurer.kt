/*
 * Makes every list item label in the upload dialog black; holds no state.
 */
package com.zennotor.vcc.android.components.popup

import android.graphics.Color

import com.zennotor.vcc.android.dialogs.material.theme.DialogThemeBuilder

internal class FileUploadListItemThemeConfigurer : (DialogThemeBuilder.ListItemTheme) -> Unit {

    override fun invoke(listItemTheme: DialogThemeBuilder.ListItemTheme) {
        listItemTheme.apply {
            labelColor = Color.BLACK
        }
    }

    companion object {

        /**
         * Safe to reuse because invoke only sets a constant, so one instance serves all dialogs.
         */
        val instance = FileUploadListItemThemeConfigurer()
    }
}
