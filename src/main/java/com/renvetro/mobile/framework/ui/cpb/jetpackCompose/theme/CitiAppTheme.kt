/*
 * Gives theme colors and typography from composition locals; the getters are composable, so read
 * them only during composition.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme

import androidx.compose.runtime.Composable

object CitiAppTheme {
    val colors: CitiAppExtendedThemeColors
        @Composable
        get() = LocalExtendedColors.current

    val typography: CitiAppExtendedTypo
        @Composable
        get() = LocalExtendedTypo.current
}
