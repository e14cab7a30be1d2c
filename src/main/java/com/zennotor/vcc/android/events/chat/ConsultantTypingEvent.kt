package com.zennotor.vcc.android.events.chat

import com.zennotor.vcc.android.rest.ChatMessageDto
import com.zennotor.vcc.shared.events.CallbackMetaData

/**
 * Event related to information that the consultant is currently typing
 * @param typing - holds the information about the current status
 * @param message - message dto related to the typing
 * @param callbackMetaData - necessary info related to event's context
 */
data class ConsultantTypingEvent(val typing: Boolean, val message: ChatMessageDto, val callbackMetaData: CallbackMetaData)
