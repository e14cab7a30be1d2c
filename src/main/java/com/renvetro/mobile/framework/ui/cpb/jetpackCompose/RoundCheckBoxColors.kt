package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** The colours of a round checkbox, as RoundCheckBoxDefaults.colors() builds them. */
@Immutable
data class RoundCheckBoxColors(
    val checkedColor: Color,
    val uncheckedColor: Color,
    val checkmarkColor: Color,
    val checkedBorderColor: Color,
    val uncheckedBorderColor: Color,
)
