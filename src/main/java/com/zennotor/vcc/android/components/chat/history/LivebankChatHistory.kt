package com.zennotor.vcc.android.components.chat.history

import com.zennotor.vcc.android.rest.GetNewMessagesResponse
import com.zennotor.vcc.android.rest.GetRecentChatMessagesResponse

internal fun GetRecentChatMessagesResponse.mapToGetChatMessagesResponse(): GetChatMessagesResponse {
    val result = GetChatMessagesResponse()
    result.chatHistoryItems = this.chatHistoryItems
    return result
}

internal fun GetNewMessagesResponse.mapToGetMessagesResponse(): GetChatMessagesResponse {
    val result = GetChatMessagesResponse()
    result.chatHistoryItems = this.newestItems
    // Only responses built from new messages are marked historical. Recent-message responses keep
    // the default.
    result.isSessionHistorical = true
    return result
}
