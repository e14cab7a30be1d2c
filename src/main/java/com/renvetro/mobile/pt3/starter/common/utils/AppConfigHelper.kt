package com.renvetro.mobile.pt3.starter.common.utils

import com.renvetro.mobile.framework.common.utils.AppConfigProvider

/**
 * Utility class for accessing app configuration and country information
 */
object AppConfigHelper {

    /**
     * Get current country code from AppConfig
     * @return country code from AppConfig, or "HK" when AppConfig is not active
     */
    @JvmStatic
    fun getCurrentCountryCode(): String {
        // The country code is read only while AppConfig is active; otherwise the fixed default
        // applies.
        return if (AppConfigProvider.isActive) {
            AppConfigProvider.countryCode
        } else {
            "HK" // Default fallback if AppConfig is not active
        }
    }

}
