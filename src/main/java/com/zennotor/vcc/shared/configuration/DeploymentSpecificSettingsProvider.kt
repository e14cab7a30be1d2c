package com.zennotor.vcc.shared.configuration

import jo.u_2

/**
 * Extracts deployment specific config.
 */
interface DeploymentSpecificSettingsProvider<out T> {
    /**
     * Result is wrapped in u_2; T is covariant.
     */
    fun getOrWaitForSettings(): u_2<@UnsafeVariance T>
}
