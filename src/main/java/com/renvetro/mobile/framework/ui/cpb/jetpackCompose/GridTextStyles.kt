/*
 * Holds title, description and label text styles, each defaulting to TextStyle.Default.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.ui.text.TextStyle

class GridTextStyles(
    val titleStyle: TextStyle = TextStyle.Default,
    val descriptionStyle: TextStyle = TextStyle.Default,
    val labelStyle: TextStyle = TextStyle.Default,
)
