/*
 * Callback notified when text resources, and separately settings resources with their fast
 * customization config, finish downloading.
 */
package com.zennotor.vcc.android.components.initializing.callbacks

import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig

interface VccResourcesListener {
    fun onTextResourcesDownloaded()
    fun onSettingsResourcesDownloaded(fastCustomizationConfig: FastCustomizationConfig)
}
