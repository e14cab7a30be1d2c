package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Model indicating that message typing was blocked.
 */
internal data class MessageTypingBlocked(
    val blocked: Boolean
) : ChatModel
