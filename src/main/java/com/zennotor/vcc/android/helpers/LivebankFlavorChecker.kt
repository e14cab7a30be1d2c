/*
 * Production variant of the flavor checker: it names the environment PROD, turns error dialogs off
 * and always reports a proper version, so showFlavorEnvironmentWarning only writes the info line.
 */
package com.zennotor.vcc.android.helpers

import com.zennotor.vcc.android.interaction.model.InteractionConfig
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LivebankFlavorChecker @Inject constructor(private val interactionConfig: InteractionConfig) : LivebankBaseFlavorChecker(interactionConfig) {

    override val flavorEnvironmentType: FlavorEnvironmentType
        get() = FlavorEnvironmentType.PROD

    override fun isErrorDialogsEnabled(): Boolean {
        return false
    }

    override fun isProperVersion(): Boolean {
        return true
    }
}
