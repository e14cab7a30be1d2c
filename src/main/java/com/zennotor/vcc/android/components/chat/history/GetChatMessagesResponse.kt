package com.zennotor.vcc.android.components.chat.history

import com.zennotor.vcc.android.rest.ChatHistoryItemDto

/**
 * One page of chat history, from either the recent-messages or the new-messages call.
 * isSessionHistorical is set only for the new-messages page.
 */
class GetChatMessagesResponse {
    var chatHistoryItems: Array<ChatHistoryItemDto>? = null
    var isSessionHistorical: Boolean = false
}
