/*
 * Sets both the dialog title color and the message color to the same color resource. ContextCompat
 * resolves the color against the given context on every API level.
 */
package com.zennotor.vcc.android.components.popup

import android.content.Context

import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.dialogs.material.theme.DialogThemeBuilder

import androidx.core.content.ContextCompat

internal class ExistingInteractionThemeConfigurator(
    private val context: Context
) : (DialogThemeBuilder) -> Unit {

    override fun invoke(dialogTheme: DialogThemeBuilder) {
        with(dialogTheme) {
            titleColor = ContextCompat.getColor(context, R.color.citi_survey_title)
            messageColor = ContextCompat.getColor(context, R.color.citi_survey_title)
        }
    }
}
