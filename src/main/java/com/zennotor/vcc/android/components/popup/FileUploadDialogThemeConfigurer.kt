/*
 * Builds the theme of the file upload dialog: a fixed background color resource, a title color
 * taken from the customization config, and the shared list item theme.
 */
package com.zennotor.vcc.android.components.popup

import android.content.Context

import androidx.core.content.ContextCompat

import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.dialogs.material.theme.DialogThemeBuilder
import com.zennotor.vcc.android.dialogs.material.theme.listItemTheme
import com.zennotor.vcc.shared.configuration.getCitiFastCustomizationConfig

internal data class FileUploadDialogThemeConfigurer(private val context: Context, private val component: CitiPopupRenderingComponent) :
    (DialogThemeBuilder) -> Unit {

    override fun invoke(theme: DialogThemeBuilder) {
        theme.apply {
            backgroundColor = ContextCompat.getColor(context, R.color.citi_bottom_sheet_background)
            val styleProvider = component.styleProvider
            // The config holds a color key, not a color; the style provider turns it into the
            // actual color value.
            titleColor = styleProvider.getColor(styleProvider.getCitiFastCustomizationConfig().clientUploadPopupTitleColor)
            // Uses the single shared configurer instance instead of making a new one for every
            // dialog.
            listItemTheme(FileUploadListItemThemeConfigurer.instance)
        }
    }
}
