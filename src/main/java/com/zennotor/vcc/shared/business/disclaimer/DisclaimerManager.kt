package com.zennotor.vcc.shared.business.disclaimer

/**
 * Tracks whether the chat disclaimer shown to the customer is out of date.
 */
interface DisclaimerManager {
    fun disclaimerOutdated(): Boolean

    fun outdateDisclaimer()
}
