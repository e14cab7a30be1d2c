package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Action indicating that someone is typing now.
 */
data class TypingAction(
    val isTyping: Boolean
) : ChatActionModel
