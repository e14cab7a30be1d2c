/*
 * Renders footer text in the theme's footer text style, passing the caller's modifier straight to
 * the Text.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.CitiAppTheme

/**
 * This Compose display a footer text
 */

@Composable
fun CCFooterView(
    textData: String,
    color: Color? = null,
    modifier: Modifier = Modifier,
) {
    // A null color falls back to the theme's text color.
    Text(
        modifier = modifier,
        text = textData,
        color = color ?: CitiAppTheme.colors.textColor,
        style = CitiAppTheme.typography.footerTextStyle
    )
}
