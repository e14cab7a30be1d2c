package com.zennotor.vcc.android.feature.kyc.local

/**
 * Model for summary screen.
 *
 * @property title Title to use on summary screen.
 * @property content Content to use on summary screen.
 * @property buttonTitle Text to use on summary screen button.
 */
data class KycSummaryModel(
        val title: String,
        val content: String,
        val buttonTitle: String
) : KycModel
