/*
 * Turns REST chat DTOs into ChatMessage objects for the chat list. Live messages are built by
 * constructor from a ChatMessageDto, and history items through BaseChatMessage.parse. When the
 * entry type says rich content, a consultant message is handed to the injected parser, which picks
 * a quick-reply, image, carousel or buttons wrapper and fills its content from the message text. A
 * deeplink flag is then set from the same entry type. History results mark quick-reply and button
 * messages as replied, while typing messages skip rich content and deeplink handling and are
 * flagged as previews.
 */
package com.zennotor.vcc.android.components.chat.mappers

import com.zennotor.vcc.android.activities.fragments.chat.BaseChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.feature.richContent.IRichContentParser
import com.zennotor.vcc.android.feature.richContent.model.ButtonsMessage
import com.zennotor.vcc.android.feature.richContent.model.CarouselMessage
import com.zennotor.vcc.android.feature.richContent.model.ImageMessage
import com.zennotor.vcc.android.feature.richContent.model.QuickReplyMessage
import com.zennotor.vcc.android.rest.ChatEntryType
import com.zennotor.vcc.android.rest.ChatHistoryItemDto
import com.zennotor.vcc.android.rest.ChatHistoryItemType
import com.zennotor.vcc.android.rest.ChatMessageDto
import com.zennotor.vcc.android.rest.RichContentType
import javax.inject.Inject
import timber.log.Timber

internal class LivebankChatMessageMapper @Inject constructor(
    private val richContentParser: IRichContentParser
) : ChatMessageMapper {

    /**
     * Only consultant messages carrying the rich-content flag are inspected; every other message,
     * and any unrecognised type, comes back as the same object.
     */
    private fun ChatMessage.extendWithRichContent(isRichContent: Boolean): ChatMessage {
        if (isRichContent && isSourceConsultant()) {
            // Check rich content type and return correct model
            return when (richContentParser.parseRichContentType(this.text)) {
                // Each wrapper is constructed from this message and then filled by the parser
                // method that matches the detected type.
                RichContentType.QuickReplies -> QuickReplyMessage(this).apply {
                    this.richContent = richContentParser.parseQuickReplyRichContent(this.text)
                }
                RichContentType.Image -> ImageMessage(this).apply {
                    this.richContent = richContentParser.parseImageRichContent(this.text)
                }
                RichContentType.Carousel -> CarouselMessage(this).apply {
                    this.richContent = richContentParser.parseCarouselRichContent(this.text)
                }
                RichContentType.Buttons -> ButtonsMessage(this).apply {
                    this.richContent = richContentParser.parseButtonsRichContent(this.text)
                }
                else -> this
            }
        }

        return this
    }

    override fun mapToChatMessage(
        chatMessageDto: ChatMessageDto,
        authorDisplayName: String?,
        source: ChatMessageSource,
        delivered: Boolean,
        deleted: Boolean,
        partyPublicId: String?
    ): ChatMessage {
        // The arguments are positional, so their order must follow the ChatMessage constructor;
        // the DTO's id and externalId go into separate slots with false between them.
        return ChatMessage(
            authorDisplayName,
            chatMessageDto.message,
            chatMessageDto.absoluteTime,
            chatMessageDto.messageNotDelivered,
            source,
            delivered,
            deleted,
            chatMessageDto.id,
            false,
            chatMessageDto.externalId,
            partyPublicId
        ).extendWithRichContent(chatMessageDto.type == ChatEntryType.RichContent).apply {
            // Set on whatever extendWithRichContent returned, whether a wrapper or the plain
            // message.
            deeplink = chatMessageDto.type == ChatEntryType.Deeplink
        }
    }

    override fun mapToChatMessages(chatHistoryItems: Array<ChatHistoryItemDto>): List<ChatMessage> {
        Timber.d("vcc: parsing historical messages. Historical messages length: ${chatHistoryItems.size}")
        val result = ArrayList<ChatMessage>(chatHistoryItems.size)

        val messages: List<ChatMessage> =
            chatHistoryItems.map {
                // Each history item is parsed first and then wrapped when its item type is
                // RichContent.
                val chatMessage = BaseChatMessage.parse(it)
                chatMessage.extendWithRichContent(it.itemType == ChatHistoryItemType.RichContent).apply {
                    this.deeplink = it.itemType == ChatHistoryItemType.Deeplink
                }
            }
        // Quick-reply and button messages from history are flagged as replied by mutating the same
        // objects, which are passed on unchanged otherwise.
        val markedMessages: List<ChatMessage> = messages.map {
            if (it is QuickReplyMessage) {
                it.messageReplied = true
            }
            if (it is ButtonsMessage) {
                it.messageReplied = true
            }
            it
        }

        result.addAll(markedMessages)

        // Logs a warning when the number of mapped messages differs from the number of input
        // items.
        if (chatHistoryItems.size != result.size) {
            Timber.w("Parsing historical messages. SOME REMOVED")
        }
        return result
    }

    override fun mapToTypingMessage(
        chatMessageDto: ChatMessageDto,
        authorDisplayName: String,
        source: ChatMessageSource,
        delivered: Boolean,
        deleted: Boolean
    ): ChatMessage {
        // Uses a nine-argument constructor that receives the DTO's externalId but not its id; no
        // rich-content or deeplink handling is applied.
        return ChatMessage(
            authorDisplayName,
            chatMessageDto.message,
            chatMessageDto.absoluteTime,
            chatMessageDto.messageNotDelivered,
            source,
            delivered,
            deleted,
            chatMessageDto.externalId,
            null
        ).apply {
            previewMessage = true
        }
    }
}
