package com.zennotor.vcc.android.feature.kyc.local

/**
 * Type of hologram sway. Specifies in witch direction user should rotate cellphone to display hologram.
 */
enum class KycHologramSwayType {
    /**
     * User should rotate cellphone horizontally.
     */
    Horizontal,
    /**
     * User should rotate cellphone vertically.
     */
    Vertical
}
