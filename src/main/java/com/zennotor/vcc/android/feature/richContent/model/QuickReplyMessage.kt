/*
 * Wraps an existing ChatMessage as a quick reply message, copying its fields and marking it
 * delivered and not deleted. It holds the parsed QuickReplyRichContent, set after construction,
 * plus a messageReplied flag that starts false.
 */
package com.zennotor.vcc.android.feature.richContent.model

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.rest.QuickReplyRichContent

class QuickReplyMessage(chatMessage: ChatMessage) : RichContentGeneralMessage(chatMessage.author, chatMessage.text, chatMessage.time,
    chatMessage.messageNotDelivered, ChatMessageSource.RichContent, true, false, chatMessage.chatMessageId, chatMessage.isHistorical,
    chatMessage.externalId, chatMessage.partyPublicId) {

    var richContent: QuickReplyRichContent? = null
    var messageReplied: Boolean = false

    override fun toString(): String {
        return super.toString() + ", richContent: " + richContent
    }
}
