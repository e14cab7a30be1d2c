/*
 * Models a chat message from the outbound source that carries an OutboundMessageData payload.
 */
package com.zennotor.vcc.android.feature.outbound.model

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import java.util.Date

/**
 * Only the payload is required: the author defaults to "SYSTEM", the date to the moment of
 * construction, and the source is always ChatMessageSource.Outbound.
 */
class OutboundMessage constructor(
        author: String = "SYSTEM",
        text: String? = null,
        date: Date = Date(),
        messageNotDelivered: Boolean = false,
        val outboundMessageData: OutboundMessageData
) : ChatMessage(author, text, date, messageNotDelivered, ChatMessageSource.Outbound) {
    /**
     * Appends the payload to the base class text so the string shows both.
     */
    override fun toString(): String {
        return "${super.toString()}, outboundMessageData: $outboundMessageData"
    }
}
