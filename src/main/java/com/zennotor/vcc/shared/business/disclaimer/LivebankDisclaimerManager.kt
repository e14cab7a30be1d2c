/*
 * Remembers which session ids have had their disclaimer marked outdated; disclaimerOutdated checks
 * the current session id against that in-memory list, which only grows and may hold duplicates.
 */
package com.zennotor.vcc.shared.business.disclaimer

import com.zennotor.vcc.shared.interaction.ISessionObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class LivebankDisclaimerManager @Inject constructor(val sessionObject: ISessionObject) : DisclaimerManager {

    private val outdatedDisclaimers = mutableListOf<String>()

    override fun disclaimerOutdated(): Boolean = outdatedDisclaimers.contains(sessionObject.sessionId)

    override fun outdateDisclaimer() {
        outdatedDisclaimers.add(sessionObject.sessionId)
    }
}
