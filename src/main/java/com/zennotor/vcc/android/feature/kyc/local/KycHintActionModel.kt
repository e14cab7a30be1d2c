package com.zennotor.vcc.android.feature.kyc.local

/**
 * Model for Hint to display.
 *
 * @property message Message from agent to display.
 */
data class KycHintActionModel(
        val message: String
) : KycActionModel
