/*
 * Applies a fixed dialog theme when invoked with a DialogThemeBuilder. The background color is
 * read from a color resource through the held context, and the message and title text are both set
 * to opaque black.
 */
package com.zennotor.vcc.android.components.popup

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.android.dialogs.material.builder.alert.AlertDialogBuilder
import com.zennotor.vcc.android.dialogs.material.theme.DialogThemeBuilder

class CitiDialogThemeConfig(
    private val context: Context,
    private val block: AlertDialogBuilder.() -> Unit
) : (DialogThemeBuilder) -> Unit {

    override fun invoke(dialogTheme: DialogThemeBuilder) {
        dialogTheme.backgroundColor = ContextCompat.getColor(context, ResourceIds.color.citi_bottom_sheet_background)
        dialogTheme.messageColor = Color.BLACK
        dialogTheme.titleColor = Color.BLACK
    }
}
