package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

/**
 * Data model for CC Invest Info.
 */
data class CCInvestInfoData(
    val leftTitle: String,
    val gainLossLabelData: CCGainAndLossLabelData,
    val leftDescription: String? = null,
    val rightTitle: String? = null,
    val contentDescription: String? = null,
    val onClick: (() -> Unit)? = null,
    val rightFraction: Float = 0.55f
)
