package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Model indicating that message sending was blocked.
 */
internal data class MessageSendingBlocked(
    val blocked: Boolean
) : ChatModel
