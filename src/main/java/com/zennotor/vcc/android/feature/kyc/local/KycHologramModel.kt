package com.zennotor.vcc.android.feature.kyc.local

/**
 * Model for hologram, which should be available to check by user.
 *
 * @property type Hologram's sway.
 * @property title Title of screen.
 */
data class KycHologramModel(
        val title: String,
        val type: KycHologramSwayType
) : KycModel
