/*
 * Declares how REST chat data becomes ChatMessage objects: single live messages, typing previews
 * and whole history arrays. Unless callers say otherwise, mapped messages count as delivered, not
 * deleted, and have no party public id.
 */
package com.zennotor.vcc.android.components.chat.mappers

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.rest.ChatHistoryItemDto
import com.zennotor.vcc.android.rest.ChatMessageDto

interface ChatMessageMapper {
    fun mapToChatMessage(chatMessageDto: ChatMessageDto, authorDisplayName: String?, source: ChatMessageSource, delivered: Boolean = true, deleted: Boolean = false, partyPublicId: String? = null): ChatMessage

    fun mapToChatMessages(chatHistoryItems: Array<ChatHistoryItemDto>): List<ChatMessage>

    fun mapToTypingMessage(chatMessageDto: ChatMessageDto, authorDisplayName: String, source: ChatMessageSource, delivered: Boolean = true, deleted: Boolean = false): ChatMessage
}
