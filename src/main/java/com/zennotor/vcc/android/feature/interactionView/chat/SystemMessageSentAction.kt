package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage

/**
 * Action indicating that system message was sent.
 */
internal data class SystemMessageSentAction(
    val message: ChatMessage
) : ChatActionModel
