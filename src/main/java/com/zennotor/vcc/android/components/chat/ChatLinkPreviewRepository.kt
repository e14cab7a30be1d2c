/*
 * Contract for adding link-preview data to a chat message asynchronously.
 */
package com.zennotor.vcc.android.components.chat

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import io.reactivex.Single

internal interface ChatLinkPreviewRepository {

    fun getLinkPreview(chatMessage: ChatMessage): Single<ChatMessage>
}
