/*
 * Describes a gain-or-loss label by its text, type, indicator style and line limits; the content
 * description defaults to the label text.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.ui.text.style.TextOverflow

data class CCGainAndLossLabelData(
    val label: String,
    val labelType: CCGainAndLossLabelType,
    val contentDescription: String = label,
    val labelIndicators: LabelIndicators<*> = LabelIndicators.PlusMinus,
    val maxLines: Int = 1,
    val labelOverflow: TextOverflow = TextOverflow.Clip
)
