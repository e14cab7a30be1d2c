package com.zennotor.vcc.shared.configuration

import io.reactivex.Single

/**
 * Extracts deployment specific config.
 */
interface DeploymentSpecificSettingsProvider<out T> {
    /**
     * Result is wrapped in Single; T is covariant.
     */
    fun getOrWaitForSettings(): Single<@UnsafeVariance T>
}
