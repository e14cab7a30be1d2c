/*
 * Downloads a file announced by a SendFileStartedDtoEvent chunk by chunk into one buffer sized
 * from the file's declared size, while the VccFileTransmitter base class supplies offset,
 * chunkSize and the chunk completion and error callbacks. Each chunk request goes to
 * clientOperationRepository for a live transfer or to customerFileDownloadRepository for a
 * historical one, and runs on the RxJava io scheduler. On success the downloader publishes a
 * progress event, bounds-checks the bytes, copies them at the current offset and reports their
 * count to the base class. startTransmission publishes a started event before delegating, and the
 * two notify methods turn the final result into a finished or failed event; only the live one also
 * reports the result to the server.
 */
package com.zennotor.vcc.shared.business.file

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.chat.mapToFileTransferEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadStartedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileTransferFailedReason
import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent
import com.zennotor.vcc.android.exceptions.VccApplicationException
import com.zennotor.vcc.android.repository.ClientOperationRepository
import com.zennotor.vcc.android.repository.CustomerFileDownloadRepository
import com.zennotor.vcc.android.rest.FileSendingFinishedRequest
import com.zennotor.vcc.android.rest.FileTransmissionFinishedResult
import com.zennotor.vcc.android.rest.GetFileChunkRequest
import com.zennotor.vcc.android.rest.GetFileChunkResponse
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.events.PlaybackRateEventsProvider
import com.zennotor.vcc.shared.transmission.ByteHelper
import io.reactivex.Completable
import timber.log.Timber

/**
 * The class is open, and dtoEvent is a public property. The transmission info handed to the base
 * constructor is built by the companion helper, because no instance exists yet at that point.
 */
open class VccFileDownloader(
    interactionEventAggregator: IInteractionEventAggregator,
    playbackRateEventsProvider: PlaybackRateEventsProvider,
    val dtoEvent: SendFileStartedDtoEvent,
    fileTransmissionSpeed: FileTransmissionSpeed,
    private val clientOperationRepository: ClientOperationRepository,
    fileTransmissionConfiguration: IFileTransmissionConfiguration,
    private val customerFileDownloadRepository: CustomerFileDownloadRepository,
) : VccFileTransmitter(
    interactionEventAggregator,
    playbackRateEventsProvider,
    createFileTransmissionInfo(dtoEvent),
    fileTransmissionSpeed,
    fileTransmissionConfiguration
), IVccFileDownloader {

    /**
     * Exposes the constructor's dtoEvent under the interface's property name, so both names always
     * refer to the same event.
     */
    override val sendFileStartedDtoEvent: SendFileStartedDtoEvent
        get() = dtoEvent

    /**
     * Reads the base field _isFileHistorical, which in this class only setFileIsHistorical
     * changes, and only to true. Every event built here passes this flag, so it tags each
     * published transfer as historical or live.
     */
    override val isFileHistorical: Boolean
        get() = _isFileHistorical

    /**
     * Holds the whole file. getBytes hands out this same array, so a caller reading it during a
     * download sees only the chunks copied so far.
     */
    private val downloadedBytes: ByteArray

    init {
        Timber.d("ctor, hashCode: ${hashCode()}, stack: ${Throwable().stackTrace.contentToString()}, dtoEvent:$dtoEvent")
        // The declared Long size is narrowed to Int, and a negative value is raised to zero. For
        // example, size 5000 gives a 5000-byte buffer and size -1 gives an empty one. With an
        // empty buffer, any non-empty chunk fails the fit check.
        downloadedBytes = ByteArray(dtoEvent.dto.size.toInt().coerceAtLeast(0))
        // publicSenderId is only overwritten when callback metadata is present; otherwise it keeps
        // whatever value the base class holds.
        dtoEvent.callbackMetaData?.let {
            publicSenderId = it.senderPublicId
        }
    }

    /**
     * Success handler for a live chunk. A chunk that fails the fit check goes to the live error
     * callback, is not copied and its size is not reported.
     */
    private fun onGetFileChunkCompleted(response: GetFileChunkResponse) {
        Timber.d("onGetFileChunkCompleted, response: %s", response)
        if (!fitsInDownloadedBytes(response.bytes)) {
            Timber.e("onGetFileChunkCompleted, chunk exceeds declared file size")
            onTransmitChunkError(VccApplicationException())
            return
        }
        // The copy uses offset as it stands, so it must happen before the size is handed to the
        // base class's completion callback.
        ByteHelper.appendBytes(offset, downloadedBytes, response.bytes)
        onTransmitChunkCompleted(response.bytes.size, false)
    }

    /**
     * Same as the live handler except that it uses the historical error callback and passes true
     * to the completion callback.
     */
    private fun onGetFileChunkHistoricalCompleted(response: GetFileChunkResponse) {
        Timber.d("onGetFileChunkHistoricalCompleted, response: %s", response)
        if (!fitsInDownloadedBytes(response.bytes)) {
            Timber.e("onGetFileChunkHistoricalCompleted, chunk exceeds declared file size")
            onTransmitChunkHistoricalError(VccApplicationException())
            return
        }
        ByteHelper.appendBytes(offset, downloadedBytes, response.bytes)
        onTransmitChunkCompleted(response.bytes.size, true)
    }

    /**
     * The offset must lie in the range zero to buffer size, and the chunk must fit in the space
     * left. Example: buffer 100, offset 96: 4 bytes fit, 5 do not. Comparing against size minus
     * offset, which those first checks keep non-negative, avoids adding offset and chunk length in
     * Int arithmetic.
     */
    private fun fitsInDownloadedBytes(bytes: ByteArray): Boolean {
        return offset >= 0 && offset <= downloadedBytes.size && bytes.size <= downloadedBytes.size - offset
    }

    /**
     * Returns the live buffer itself rather than a copy.
     */
    override fun getBytes(): ByteArray {
        return downloadedBytes
    }

    /**
     * Builds the request from the DTO's fileId and the given result. The server call is
     * fire-and-forget: its failure is only logged, and the local event below is published whatever
     * the server replies.
     */
    override fun notifyTransmissionFinished(result: FileTransmissionFinishedResult) {
        val sendingFinishedRequest = FileSendingFinishedRequest().apply {
            fileId = sendFileStartedDtoEvent.dto.fileId
            this.result = result
        }

        Timber.d("notifyTransmissionFinished, sendingFinishedRequest: %s", sendingFinishedRequest)

        clientOperationRepository.fileSendingFinished(sendingFinishedRequest).subscribeWithDefaults(
            onError = { Timber.e("clientOperationService.fileSendingFinished, exception: %s", it) },
            onSuccess = { Timber.d("clientOperationService.fileSendingFinished") })

        // Success maps to a finished event. Cancelled maps to a failed event with reason
        // CANCELLED, and any other result maps to one with reason ERRORED, each carrying a new
        // VccApplicationException.
        when (result) {
            FileTransmissionFinishedResult.Success -> {
                interactionEventAggregator.publish(
                    FileDownloadFinishedEvent(
                        fileTransmissionInfo.mapToFileTransferEvent(
                            isFileHistorical,
                            publicSenderId
                        ), result
                    )
                )
            }

            FileTransmissionFinishedResult.Cancelled -> {
                interactionEventAggregator.publish(
                    FileDownloadFailedEvent(
                        fileTransmissionInfo.mapToFileTransferEvent(
                            isFileHistorical,
                            publicSenderId
                        ), FileTransferFailedReason.CANCELLED, VccApplicationException()
                    )
                )
            }

            else -> {
                interactionEventAggregator.publish(
                    FileDownloadFailedEvent(
                        fileTransmissionInfo.mapToFileTransferEvent(
                            isFileHistorical,
                            publicSenderId
                        ), FileTransferFailedReason.ERRORED, VccApplicationException()
                    )
                )
            }
        }
    }

    /**
     * Uses the same result-to-event mapping as the live version, but sends nothing to
     * clientOperationRepository.
     */
    override fun notifyTransmissionHistoricalFinished(result: FileTransmissionFinishedResult) {
        when (result) {
            FileTransmissionFinishedResult.Success -> {
                interactionEventAggregator.publish(
                    FileDownloadFinishedEvent(
                        fileTransmissionInfo.mapToFileTransferEvent(
                            isFileHistorical,
                            publicSenderId
                        ), result
                    )
                )
            }

            FileTransmissionFinishedResult.Cancelled -> {
                interactionEventAggregator.publish(
                    FileDownloadFailedEvent(
                        fileTransmissionInfo.mapToFileTransferEvent(
                            isFileHistorical,
                            publicSenderId
                        ), FileTransferFailedReason.CANCELLED, VccApplicationException()
                    )
                )
            }

            else -> {
                interactionEventAggregator.publish(
                    FileDownloadFailedEvent(
                        fileTransmissionInfo.mapToFileTransferEvent(
                            isFileHistorical,
                            publicSenderId
                        ), FileTransferFailedReason.ERRORED, VccApplicationException()
                    )
                )
            }
        }
    }

    /**
     * One-way switch: nothing in this class sets the flag back to false.
     */
    override fun setFileIsHistorical() {
        _isFileHistorical = true
    }

    /**
     * Listeners receive the started event before the base class begins the transfer, so it
     * precedes any progress event.
     */
    override fun startTransmission() {
        Timber.d("startTransmission")
        interactionEventAggregator.publish(
            FileDownloadStartedEvent(
                fileTransmissionInfo.mapToFileTransferEvent(
                    isFileHistorical,
                    publicSenderId
                )
            )
        )
        super.startTransmission()
    }

    /**
     * The request reads offset and chunkSize from the base class at call time, so the chunk
     * fetched depends on how far the transfer has advanced.
     */
    override fun transmitChunkHistoricalImpl() {
        val getChunkHistoricalRequest = GetFileChunkRequest().apply {
            fileId = sendFileStartedDtoEvent.dto.fileId
            this.offset = this@VccFileDownloader.offset
            size = this@VccFileDownloader.chunkSize
        }
        Timber.d("transmitChunkHistoricalImpl, getChunkHistoricalRequest: %s", getChunkHistoricalRequest)

        Completable.create { emitter ->
            // The completable finishes right away; the chunk request is handled by its own callbacks
            emitter.onComplete()
            // Failures go to the historical error callback. On success, transmissionPercentage is
            // read for the progress event before this chunk's bytes are reported, then the chunk
            // is checked and copied.
            customerFileDownloadRepository.getHistoryFileChunk(getChunkHistoricalRequest)
                .subscribeWithDefaults(onError = {
                    emitter.onError(it)
                    Timber.e("customerFileDownloadService.getHistoryFileChunk, exception: %s", it)
                    onTransmitChunkHistoricalError(it)
                }, onSuccess = {
                    Timber.d(
                        "customerFileDownloadService.getHistoryFileChunk, arg: %s",
                        it
                    )

                    interactionEventAggregator.publish(
                        FileDownloadProgressEvent(
                            fileTransmissionInfo.mapToFileTransferEvent(
                                isFileHistorical,
                                publicSenderId
                            ), transmissionPercentage.toFloat()
                        )
                    )
                    onGetFileChunkHistoricalCompleted(it)
                })
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribeWithDefaults()
    }

    /**
     * Unlike the historical path, the emitter completes only in the success callback, so this
     * Completable stays open until the chunk request answers. Failures go to the live error
     * callback, and progress is again published before the chunk is counted.
     */
    override fun transmitChunkImpl() {
        val getChunkRequest = GetFileChunkRequest().apply {
            fileId = sendFileStartedDtoEvent.dto.fileId
            this.offset = this@VccFileDownloader.offset
            size = this@VccFileDownloader.chunkSize
        }
        Timber.d("transmitChunkImpl, getChunkRequest: %s", getChunkRequest)

        Completable.create { emitter ->

            clientOperationRepository.getFileChunk(getChunkRequest)
                .subscribeWithDefaults(onError = {
                    emitter.onError(it)
                    Timber.e(it, "clientOperationService.getFileChunk, exception")
                    onTransmitChunkError(it)
                }, onSuccess = {
                    Timber.d("clientOperationService.getFileChunk, response: %s", it)
                    emitter.onComplete()

                    interactionEventAggregator.publish(
                        FileDownloadProgressEvent(
                            fileTransmissionInfo.mapToFileTransferEvent(
                                isFileHistorical,
                                publicSenderId
                            ), transmissionPercentage.toFloat()
                        )
                    )
                    onGetFileChunkCompleted(it)
                })
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribeWithDefaults()
    }

    companion object {

        /**
         * Copies the DTO's id, extension, name, size and send time in milliseconds. The Long size
         * is narrowed to Int. A null event source falls back to ConsultantAttachment.
         */
        private fun createFileTransmissionInfo(event: SendFileStartedDtoEvent): FileTransmissionInfo {
            return FileTransmissionInfo().apply {
                fileId = event.dto.fileId.toString()
                extension = event.dto.extension
                name = event.dto.name
                size = event.dto.size.toInt()
                timestamp = event.dto.sendDate.time
                source = event.source ?: ChatMessageSource.ConsultantAttachment
                Timber.d("createFileTransmissionInfo, event: %s", event)
            }
        }
    }

}
