/*
 * Wraps an existing ChatMessage as a buttons message, copying its identifiers, author, text and
 * time while setting delivered to true and deleted to false. richContent stays null until a caller
 * assigns the parsed payload, and messageReplied starts false.
 */
package com.zennotor.vcc.android.feature.richContent.model

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.rest.ButtonsRichContent

class ButtonsMessage(chatMessage: ChatMessage) : RichContentGeneralMessage(
    chatMessage.author, chatMessage.text, chatMessage.time, chatMessage.messageNotDelivered,
    ChatMessageSource.RichContent, true, false, chatMessage.chatMessageId, chatMessage.isHistorical, chatMessage.externalId, chatMessage.partyPublicId) {

    var richContent: ButtonsRichContent? = null
    var messageReplied: Boolean = false

    override fun toString(): String {
        return super.toString() + ", richContent: " + richContent
    }
}
