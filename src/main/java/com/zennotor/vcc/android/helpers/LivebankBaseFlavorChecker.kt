/*
 * Reports the app's flavor setup through Timber: logFlavorVersion writes one info line with the
 * environment, the fixed release build type, the verification flag and the subclass's checks, and
 * showFlavorEnvironmentWarning logs that line first, then adds a wtf entry when isProperVersion
 * returns false.
 */
package com.zennotor.vcc.android.helpers

import com.zennotor.vcc.android.interaction.model.InteractionConfig
import timber.log.Timber

abstract class LivebankBaseFlavorChecker(private val interactionConfig: InteractionConfig) : FlavorChecker {

    override fun logFlavorVersion() {
        Timber.i("FlavorChecker App flavorEnvironmentType=" + flavorEnvironmentType + ", buildType=release" +
                ", isProperVersion=" + isProperVersion() + ", disableFlavorVerification=" + interactionConfig.disableFlavorVerification + ", isErrorDialogsEnabled:" + isErrorDialogsEnabled())
    }

    override fun showFlavorEnvironmentWarning() {
        logFlavorVersion()
        if (!isProperVersion()) {
            Timber.wtf("FlavorChecker App flavor is ${flavorEnvironmentType}/release/${interactionConfig.disableFlavorVerification}, Please report it as soon as possible!")
        }
    }

    /**
     * Defaults to NONE; subclasses override it to name their environment, which both log messages
     * print.
     */
    open val flavorEnvironmentType: FlavorEnvironmentType
        get() = FlavorEnvironmentType.NONE
}
