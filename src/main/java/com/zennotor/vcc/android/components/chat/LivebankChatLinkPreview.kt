/*
 * Fetches link metadata for a message's linkUrl. When the response carries image bytes, it caches
 * them and records the cached file name on that same message before emitting it.
 */
package com.zennotor.vcc.android.components.chat

import android.content.Context
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager
import com.zennotor.vcc.android.repository.HyperLinkWithImageOperationRepository
import com.zennotor.vcc.android.rest.GetHyperLinkMetadataRequest
import com.zennotor.vcc.android.rest.GetHyperLinkMetadataResponse
import io.reactivex.Single
import scheduling.BaseAmountEntryUseCase

internal class LivebankChatLinkPreview(
    val context: Context,
    private val hyperLinkWithImageOperationRepository: HyperLinkWithImageOperationRepository,
    private val previewCacheManager: PreviewCacheManager
) : ChatLinkPreviewRepository {

    override fun getLinkPreview(chatMessage: ChatMessage): Single<ChatMessage> {
        // Single.create puts off the repository call until subscription. The whole chain is
        // subscribed on BaseAmountEntryUseCase.io().
        return Single.create<GetHyperLinkMetadataResponse> { emitter ->
            val request = GetHyperLinkMetadataRequest().apply {
                hyperLink = chatMessage.linkUrl
            }

            hyperLinkWithImageOperationRepository.getHyperLinkMetadata(
                request
            ).subscribeWithDefaults(
                { exception ->
                    emitter.onError(exception)
                }
            ) {
                emitter.onSuccess(it)
            }
        }.map {
            // Without image bytes, the message is emitted unchanged. With them, the input message
            // object itself is changed, so anything holding it sees the new previewFileName.
            if (it.imageBytes != null) {
                val imageBytes = it.imageBytes
                val previewFileName = previewCacheManager.savePreview(imageBytes)
                chatMessage.previewFileName = previewFileName
            }
            chatMessage
        }.subscribeOn(BaseAmountEntryUseCase.io())
    }
}
