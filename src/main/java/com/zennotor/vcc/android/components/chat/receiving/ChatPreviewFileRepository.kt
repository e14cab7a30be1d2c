package com.zennotor.vcc.android.components.chat.receiving

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import io.reactivex.Single

/**
 * Preview downloads for chat file messages; results come wrapped in Single.
 */
internal interface ChatPreviewFileRepository {

    fun downloadHistoryFilePreview(fileMessage: ChatMessage): Single<ChatMessage>

    /**
     * Looks up a preview by external file id, yielding a String.
     */
    fun getChatPreviewFile(externalFileId: String): Single<String>
}
