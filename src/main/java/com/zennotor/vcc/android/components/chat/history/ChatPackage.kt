/*
 * Pairs a chat messages response with the unread count used to request it.
 */
package com.zennotor.vcc.android.components.chat.history

internal data class ChatPackage(
        val response: GetChatMessagesResponse,
        val unreadMessagesCount: Int
)
