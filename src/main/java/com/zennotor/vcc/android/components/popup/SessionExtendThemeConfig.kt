/*
 * Themes the session-extend dialog with a white background. The title and message are both drawn
 * in the same survey-title color resource, which is resolved through the held context each time
 * invoke runs.
 */
package com.zennotor.vcc.android.components.popup

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.android.dialogs.material.theme.DialogThemeBuilder

class SessionExtendThemeConfig(
    private val context: Context
) : (DialogThemeBuilder) -> Unit {

    override fun invoke(dialogTheme: DialogThemeBuilder) {
        dialogTheme.apply {
            titleColor = ContextCompat.getColor(context, ResourceIds.color.citi_survey_title)
            messageColor = ContextCompat.getColor(context, ResourceIds.color.citi_survey_title)
            backgroundColor = Color.WHITE
        }
    }
}
