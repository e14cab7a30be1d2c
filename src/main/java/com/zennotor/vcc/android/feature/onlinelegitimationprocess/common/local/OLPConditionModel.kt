/*
 * A condition text whose obligatory and userChecked flags default to false when omitted.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

data class OLPConditionModel(
    val content: String,
    val obligatory: Boolean = false,
    val userChecked: Boolean = false
)
