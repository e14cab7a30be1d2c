package com.zennotor.vcc.android.events.chat

import com.zennotor.vcc.android.rest.ChatMessageReadRequest

/**
 * Event related to a chat message delivered to the agent
 * @param dto - holds the read request of the delivered message
 */
data class ChatMessageDeliveredToAgentEvent(val dto: ChatMessageReadRequest)
