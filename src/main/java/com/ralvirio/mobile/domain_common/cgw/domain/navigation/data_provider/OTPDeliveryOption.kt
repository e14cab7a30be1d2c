/*
 * Enumerates the OTP delivery channels, pairing each constant with two string values.
 */
package com.ralvirio.mobile.domain_common.cgw.domain.navigation.data_provider

enum class OTPDeliveryOption(private val apiValue: String, private val key: String) {
    SMS("SMS", "SMS"),
    SOFT_TOKEN("SOFT_TOKEN", "SOFT_TOKEN"),
    /**
     * This is the only constant whose strings differ from its own name.
     */
    HARD_TOKEN("VASCO_TOKEN", "VASCO_TOKEN")
    ;
}
