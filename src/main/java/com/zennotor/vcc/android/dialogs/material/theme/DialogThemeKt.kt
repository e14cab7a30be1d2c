/*
 * Offers a builder DSL: dialogTheme applies demo fallback colors and runs the block, and each
 * extension replaces one sub-theme with a fresh instance configured by its block. Callers still
 * call create() on the returned builder.
 */
@file:JvmName("DialogThemeKt")

package com.zennotor.vcc.android.dialogs.material.theme

import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig

fun dialogTheme(
    fastCustomizationConfig: FastCustomizationConfig,
    block: DialogThemeBuilder.() -> Unit = {}
): DialogThemeBuilder {
    return DialogThemeBuilder(fastCustomizationConfig, DemoDefaultDialogColors()).also(block)
}

/**
 * The new ButtonTheme starts enabledButtonColor at the text color rather than the positive font
 * color, and any earlier changes to the replaced instance are lost.
 */
fun DialogThemeBuilder.positiveButtonTheme(block: DialogThemeBuilder.ButtonTheme.() -> Unit) {
    positiveButtonTheme = this.ButtonTheme().also(block)
}

fun DialogThemeBuilder.negativeButtonTheme(block: DialogThemeBuilder.ButtonTheme.() -> Unit) {
    negativeButtonTheme = this.ButtonTheme().also(block)
}

fun DialogThemeBuilder.neutralButtonTheme(block: DialogThemeBuilder.ButtonTheme.() -> Unit) {
    neutralButtonTheme = this.ButtonTheme().also(block)
}

fun DialogThemeBuilder.listItemTheme(block: DialogThemeBuilder.ListItemTheme.() -> Unit) {
    listItemTheme = this.ListItemTheme().also(block)
}

fun DialogThemeBuilder.inputTheme(block: DialogThemeBuilder.InputTheme.() -> Unit) {
    inputTheme = this.InputTheme().also(block)
}
