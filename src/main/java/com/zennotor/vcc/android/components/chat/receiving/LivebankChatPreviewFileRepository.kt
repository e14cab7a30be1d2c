/*
 * Fetches image previews of chat files, decodes their base64 payload, caches the bytes through
 * PreviewCacheManager and returns the cache file name. Both public methods build a request bounded
 * by the display size. History previews go through the file download repository and are written
 * onto the message. Direct previews go through the client operation repository and return only the
 * name.
 */
package com.zennotor.vcc.android.components.chat.receiving

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager
import com.zennotor.vcc.android.helpers.BitmapHelper
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.repository.ClientOperationRepository
import com.zennotor.vcc.android.repository.CustomerFileDownloadRepository
import com.zennotor.vcc.android.rest.GetFilePreviewRequest

import javax.inject.Inject
import javax.inject.Singleton

import io.reactivex.Single
import io.reactivex.SingleEmitter

import timber.log.Timber

@Singleton
class LivebankChatPreviewFileRepository @Inject constructor(
	private val previewCacheManager: PreviewCacheManager,
	private val customerFileDownloadRepository: CustomerFileDownloadRepository,
	private val clientOperationRepository: ClientOperationRepository
) : ChatPreviewFileRepository {

	/**
	 * Turns the stream into a Single. The first item is decoded and cached, and its file name
	 * becomes the result, while errors go straight to the emitter. Any later item is still saved,
	 * but its onSuccess has no effect on a Single that has already finished.
	 */
	private fun getFilePreview(request: GetFilePreviewRequest): Single<String> = Single.create<String> { emitter: SingleEmitter<String> ->
		Timber.d("getFilePreview: initialize: fileId: ${request.externalFileId}:")

		clientOperationRepository.getFilePreview(request)
			.subscribeWithDefaults(
				onNext = {
					val imageBytes = BitmapHelper.convertToRawBytes(it.previewBase64)
					val fileName = previewCacheManager.savePreview(imageBytes)
					emitter.onSuccess(fileName)
				},
				onError = emitter::onError
			)
	}

	/**
	 * Same decode-and-cache step, but the result is the message passed in, mutated so that
	 * previewFileName holds the cached name. Relies on downloadHistoryFilePreview having already
	 * rejected a null fileId.
	 */
	private fun getHistoryFilePreview(fileMessage: ChatMessage): Single<ChatMessage> = Single.create<ChatMessage> { single: SingleEmitter<ChatMessage> ->
		val fileId = fileMessage.fileId

		customerFileDownloadRepository.getHistoryFilePreview(fileId.previewRequest())
			.subscribeWithDefaults(
				onNext = { response ->
					Timber.d("getHistoryFilePreview: fileId: ${fileMessage.fileId}")
					fileMessage.previewFileName =
						previewCacheManager.savePreview(BitmapHelper.convertToRawBytes(response.previewBase64))
					single.onSuccess(fileMessage)
				},
				onError = single::onError
			)
	}

	/**
	 * Caps the requested preview at the current display width and height.
	 */
	private fun String.previewRequest() = GetFilePreviewRequest().also {
		it.externalFileId = this
		it.maxPreviewWidth = DeviceInfoHelper.getDisplayWidth()
		it.maxPreviewHeight = DeviceInfoHelper.getDisplayHeight()
	}

	override fun downloadHistoryFilePreview(fileMessage: ChatMessage): Single<ChatMessage> {
		// Any one condition skips the request, for example a message whose source is not
		// ConsultantAttachment. Such a message comes back unchanged, with its previewFileName left
		// as it was.
		if ((fileMessage.source != ChatMessageSource.ConsultantAttachment) ||
			!PreviewCacheManager.isSupportedExtension(fileMessage.fileExtension) ||
			fileMessage.fileId == null
		) {
			return Single.just(fileMessage)
		}
		return getHistoryFilePreview(fileMessage)
	}

	override fun getChatPreviewFile(externalFileId: String): Single<String> =
		getFilePreview(externalFileId.previewRequest())
}
