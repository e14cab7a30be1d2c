package com.renvetro.mobile.pt3.odyssey4.auth.model

/**
 * Enum representing the different market or country types supported by the app.
 * Each enum constant is associated with a specific key used to check feature rules.
 */
enum class MarketType(val featureRuleKey: String) {
    SINGAPORE(""),// No feature rule key
    HONG_KONG_LOGIN("isNGAStrongAuthEnabled"), // HK-specific feature rule key
    HONG_KONG_REG_RESET("isNGAStrongAuthForRegistrationResetPasswordEnabled") // HK-specific feature rule key for registration and reset password
}
