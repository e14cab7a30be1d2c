/*
 * Reports a failed interaction creation with an optional title and cause.
 */
package com.zennotor.vcc.android.events.interaction

import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

class InteractionCreationFailedEvent(
    val title: String? = null,
    val message: String = "",
    val exception: Throwable? = null
) {
    /**
     * Returns the connection startup problem text resource when message is empty, and message
     * itself otherwise.
     */
    val safeMessage get() = message.ifEmpty {
        ApplicationTextResourcesKey.ConnectionStartupProblemContent.value
    }
}
