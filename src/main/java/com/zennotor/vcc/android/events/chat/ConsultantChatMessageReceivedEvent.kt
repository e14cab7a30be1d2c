package com.zennotor.vcc.android.events.chat

import com.zennotor.vcc.android.rest.ChatMessageDto
import com.zennotor.vcc.shared.events.CallbackMetaData

/**
 * Event related to receiving an incoming message during the chat
 * @param message - message dto which holds message necessary's data
 * @param callbackMetaData - necessary info related to event's context
 */
data class ConsultantChatMessageReceivedEvent(val message: ChatMessageDto, val callbackMetaData: CallbackMetaData)
