package com.zennotor.vcc.android.components.chat.receiving

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import jo.u_2

/**
 * Preview downloads for chat file messages; results come wrapped in u_2.
 */
internal interface ChatPreviewFileRepository {

    fun downloadHistoryFilePreview(fileMessage: ChatMessage): u_2<ChatMessage>

    /**
     * Looks up a preview by external file id, yielding a String.
     */
    fun getChatPreviewFile(externalFileId: String): u_2<String>
}
