/*
 * Holds three display flags. Because the constructor is private, a ChatConfig can only be made
 * through Builder, and each flag defaults to false.
 */
package com.zennotor.vcc.android.activities.fragments.chat

/**
 * What the chat shows: an introduction message, an inactivity warning, and typing as loading.
 */
class ChatConfig private constructor(
    val introductionMessage: Boolean,
    val inactivityWarning: Boolean,
    val typingNotificationAsLoading: Boolean
) {
    /**
     * Each setter returns the same builder for chaining. build copies the current values, so one
     * builder can make several configs.
     */
    class Builder {
        private var introductionMessage = false
        private var inactivityWarning = false
        private var typingNotificationAsLoading = false

        fun introductionMessage(enabled: Boolean) = apply { introductionMessage = enabled }

        fun inactivityWarning(enabled: Boolean) = apply { inactivityWarning = enabled }

        fun typingNotificationAsLoading(enabled: Boolean) = apply { typingNotificationAsLoading = enabled }

        fun build() = ChatConfig(introductionMessage, inactivityWarning, typingNotificationAsLoading)
    }
}
