/*
 * Wraps an existing ChatMessage as an image message, copying its fields and marking it delivered
 * and not deleted. The ImageRichContent payload starts null, is set by the caller, and is appended
 * by toString.
 */
package com.zennotor.vcc.android.feature.richContent.model

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.rest.ImageRichContent

class ImageMessage(chatMessage: ChatMessage) : RichContentGeneralMessage(
    chatMessage.author, chatMessage.text, chatMessage.time, chatMessage.messageNotDelivered,
    ChatMessageSource.RichContent, true, false, chatMessage.chatMessageId, chatMessage.isHistorical,
    chatMessage.externalId, chatMessage.partyPublicId) {

    var richContent: ImageRichContent? = null

    override fun toString(): String {
        return super.toString() + ", richContent: " + richContent
    }
}
