/*
 * Creates a CitiSurveyDialogThemeBuilder for the config, runs the optional block on it, and
 * returns the builder without calling create.
 */
package com.zennotor.vcc.android.dialogs.material.theme

import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig

fun citiSurveyDialogTheme(fastCustomizationConfig: FastCustomizationConfig, block: CitiSurveyDialogThemeBuilder.() -> Unit = {}): CitiSurveyDialogThemeBuilder {
    return CitiSurveyDialogThemeBuilder(fastCustomizationConfig).apply(block)
}
