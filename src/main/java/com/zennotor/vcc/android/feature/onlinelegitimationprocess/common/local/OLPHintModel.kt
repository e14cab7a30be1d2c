/*
 * Data-class action model saying whether a hint shows, with an optional text resource key and a
 * step group that defaults to NoGroup.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OnlineLegitimationStepTypeGroup

data class OLPHintModel(
    val showHint: Boolean,
    val textResourceKey: String? = null,
    val hintStepGroup: OnlineLegitimationStepTypeGroup = OnlineLegitimationStepTypeGroup.NoGroup,
) : OLPActionModel
