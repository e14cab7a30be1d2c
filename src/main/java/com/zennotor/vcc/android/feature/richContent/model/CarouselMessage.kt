/*
 * Wraps an existing ChatMessage as a carousel message, copying its fields and marking it delivered
 * and not deleted. The parsed CarouselRichContent is assigned afterwards, and toString appends it
 * to the base text.
 */
package com.zennotor.vcc.android.feature.richContent.model

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.rest.CarouselRichContent

class CarouselMessage(chatMessage: ChatMessage) : RichContentGeneralMessage(
    chatMessage.author, chatMessage.text, chatMessage.time, chatMessage.messageNotDelivered,
    ChatMessageSource.RichContent, true, false, chatMessage.chatMessageId, chatMessage.isHistorical,
    chatMessage.externalId, chatMessage.partyPublicId) {

    var richContent: CarouselRichContent? = null

    override fun toString(): String {
        return super.toString() + ", richContent: " + richContent
    }
}
