/*
 * Uploads an in-memory byte array to the file upload repository in steps. A debounced start first
 * sends a prepare request, which returns the server's file id. It then hands chunked sending to
 * the base transmitter, and each chunk goes out with that id and the current offset. On the finish
 * hook it reports the result to the server and publishes started, progress, finished or failed
 * events through the interaction event aggregator. Every network call runs on the RxJava io
 * scheduler, so success handlers run off the caller's thread.
 */
package com.zennotor.vcc.shared.business.file

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.chat.files.events.FileTransferFailedReason
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadStartedEvent
import com.zennotor.vcc.android.components.chat.mapToFileTransferEvent
import com.zennotor.vcc.android.exceptions.VccApplicationException
import com.zennotor.vcc.android.repository.FileUploadRepository
import com.zennotor.vcc.android.repository.OnlineLegitimationRepository
import com.zennotor.vcc.android.rest.FileTransmissionFinishedResult
import com.zennotor.vcc.android.rest.FileUploadingFinishedRequest
import com.zennotor.vcc.android.rest.UploadFileChunkRequest
import com.zennotor.vcc.android.rest.UploadFilePrepareRequest
import com.zennotor.vcc.android.rest.UploadFileType
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.events.PlaybackRateEventsProvider
import com.zennotor.vcc.shared.transmission.ByteHelper
import io.reactivex.Completable
import timber.log.Timber

/**
 * The constructor is protected, so only subclasses can create an uploader; the shared event, speed
 * and configuration dependencies are passed straight to VccFileTransmitter.
 */
open class VccFileUploader protected constructor(
    val fileUploadRepository: FileUploadRepository,
    interactionEventAggregator: IInteractionEventAggregator,
    playbackRateEventsProvider: PlaybackRateEventsProvider,
    byteArray: ByteArray,
    val uploadFileType: UploadFileType,
    dto: FileTransmissionInfo,
    fileTransmissionSpeed: FileTransmissionSpeed?,
    fileTransmissionConfiguration: IFileTransmissionConfiguration,
    val onlineLegitimationRepository: OnlineLegitimationRepository
) : VccFileTransmitter(
    interactionEventAggregator,
    playbackRateEventsProvider,
    dto,
    fileTransmissionSpeed,
    fileTransmissionConfiguration
), IVccFileUploader {

    /**
     * Stays 0 until the first accepted start, so the first call to startTransmission passes the
     * 500 ms check.
     */
    var lastTransmissionTimestamp: Long = 0

    init {
        // Logs the stack trace of the construction so each instance can be traced to the code that
        // created it.
        Timber.d("ctor, hashCode: %s, stack: %s", hashCode(), Throwable().stackTrace.contentToString())
    }

    /**
     * Holds the same array the caller passed in, not a copy, so changes the caller makes to it
     * later show up in the chunks that are sent.
     */
    val bytesToSend: ByteArray = byteArray

    /**
     * Its fileId is overwritten with the id from the prepare response, and every later chunk and
     * finish request uses that id.
     */
    var fileTransmissionInfoDto: FileTransmissionInfo = dto

    /**
     * Optional; copied onto fileTransmissionInfo.path only after a successful prepare, and a null
     * or empty value leaves the existing path alone.
     */
    var filePath: String? = null

    override fun getBytes(): ByteArray = bytesToSend

    /**
     * Repository errors are retried up to two more times (three attempts in all) before the error
     * reaches the emitter.
     */
    private fun finishFileUploading(uploadingFinishedRequest: FileUploadingFinishedRequest) {
        Timber.d("finishFileUploading, uploadingFinishedRequest: %s", uploadingFinishedRequest)
        Completable.create { emitter ->
            fileUploadRepository.fileUploadingFinished(uploadingFinishedRequest).retry(2L)
                .subscribeWithDefaults(
                    onError = { throwable ->
                        Timber.e("fileUploadService.fileUploadingFinished, exception: %s", throwable)
                        emitter.onError(throwable)
                    },
                    onNext = {
                        Timber.i("fileUploadService.fileUploadingFinished")
                        emitter.onComplete()
                        if (isCanceled) {
                            // The photo is cancelled only after the server has acknowledged the
                            // finish request, and only when the transfer was marked cancelled.
                            cancelOnlineLegitimationPhoto()
                        }
                    }
                )
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWithDefaults()
    }

    /**
     * Skips both the debounce and the prepare step, so a caller that uses it directly must already
     * have a valid fileId.
     */
    internal fun runBaseTransmission() {
        Timber.d("runBaseTransmission")
        super.startTransmission()
    }

    /**
     * The prepare request carries the size of the whole byte array and the file id from the DTO as
     * it stood before the server replies.
     */
    private fun startTransmissionFlow() {
        val uploadFilePrepareRequest = UploadFilePrepareRequest().apply {
            setExtension(fileTransmissionInfoDto.extension)
            setName(fileTransmissionInfoDto.name)
            setSize(bytesToSend.size)
            setUploadFileType(this@VccFileUploader.uploadFileType)
            setSendingBack(fileTransmissionInfoDto.isSendingBack)
            setFileId(fileTransmissionInfoDto.fileId)
        }
        Timber.d("startTransmissionFlow, uploadFilePrepareRequest: %s", uploadFilePrepareRequest)

        // Everything in onNext depends on this order: the returned fileId must be stored before
        // the started event is published and chunk sending begins.
        Completable.create { emitter ->
            fileUploadRepository.uploadFilePrepare(uploadFilePrepareRequest).subscribeWithDefaults(
                onError = { throwable ->
                    emitter.onError(throwable)
                    Timber.e("fileUploadService.uploadFilePrepare, exception: %s", throwable)
                },
                onNext = { uploadFilePrepareResponse ->
                    emitter.onComplete()

                    fileTransmissionInfoDto.fileId = uploadFilePrepareResponse.fileId
                    if (!filePath.isNullOrEmpty()) {
                        fileTransmissionInfo.path = filePath
                    }
                    uploadFilePrepareRequest.setFileId(fileTransmissionInfoDto.fileId)
                    Timber.i(
                        "fileUploadService.uploadFilePrepare, uploadFilePrepareResponse: %s",
                        uploadFilePrepareResponse
                    )

                    interactionEventAggregator.publish(
                        FileUploadStartedEvent(
                            fileTransmissionInfo.mapToFileTransferEvent()
                        )
                    )
                    runBaseTransmission()
                }
            )
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWithDefaults()
    }

    fun cancelOnlineLegitimationPhoto() {
        Timber.d("cancelOnlineLegitimationPhoto")
        // Only logs on success; a failure here does not change any event or field of the uploader.
        Completable.create { emitter ->
            onlineLegitimationRepository.cancelOnlineLegitimationPhoto()
                .subscribeWithDefaults(
                    onNext = { Timber.d("onlineLegitimationService.cancelOnlineLegitimationPhoto") })
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWithDefaults()
    }

    /**
     * Overrides the base finish hook and builds the finish request from the server-assigned fileId
     * and this uploader's file type.
     */
    override fun notifyTransmissionFinished(result: FileTransmissionFinishedResult) {
        val uploadingFinishedRequest = FileUploadingFinishedRequest().apply {
            setFileId(fileTransmissionInfoDto.fileId.toString())
            setResult(result)
            setFileType(this@VccFileUploader.uploadFileType)
        }

        Timber.d(
            "notifyTransmissionFinished, result: %s, uploadingFinishedRequest: %s",
            result,
            uploadingFinishedRequest
        )
        // The finish request runs asynchronously, so the events below are published without
        // waiting for the server to acknowledge it.
        finishFileUploading(uploadingFinishedRequest)

        // Success becomes a finished event; Cancelled and every other result become a failed event
        // with reason CANCELLED or ERRORED respectively.
        when (result) {
            FileTransmissionFinishedResult.Success -> {
                interactionEventAggregator.publish(
                    FileUploadFinishedEvent(fileTransmissionInfo.mapToFileTransferEvent(), result)
                )
            }
            FileTransmissionFinishedResult.Cancelled -> {
                interactionEventAggregator.publish(
                    FileUploadFailedEvent(
                        fileTransmissionInfo.mapToFileTransferEvent(),
                        FileTransferFailedReason.CANCELLED,
                        VccApplicationException()
                    )
                )
            }
            else -> {
                interactionEventAggregator.publish(
                    FileUploadFailedEvent(
                        fileTransmissionInfo.mapToFileTransferEvent(),
                        FileTransferFailedReason.ERRORED,
                        VccApplicationException()
                    )
                )
            }
        }
    }

    /**
     * Historical completion is only logged here; the server is not told and no event is published.
     */
    override fun notifyTransmissionHistoricalFinished(result: FileTransmissionFinishedResult) {
        Timber.d("notifyTransmissionHistoricalFinished, result: %s", result)
    }

    override fun startTransmission() {
        Timber.d("startTransmission, lastTransmissionTimestamp: %s", lastTransmissionTimestamp)

        // Ignore a start requested within 500 ms of the previous one
        val currentTransmissionTimeWithThreshold =
            System.currentTimeMillis() - 500
        // Drops the call if the previous accepted start was 500 ms ago or less; with the last
        // start at 10000 ms, a call at 10300 is ignored (10000 >= 9800) and a call at 10600
        // proceeds (10000 < 10100).
        if (lastTransmissionTimestamp >= System.currentTimeMillis() - 500) {
            Timber.d(
                "startTransmission, lastTransmissionTimestamp: %s, currentTransmissionTimeWithThreshold: %s",
                lastTransmissionTimestamp,
                currentTransmissionTimeWithThreshold
            )
            return
        }

        // Set only when a start is accepted, so a call that is ignored does not push the window
        // forward.
        lastTransmissionTimestamp = System.currentTimeMillis()
        startTransmissionFlow()
    }

    /**
     * The historical chunk hook sends nothing in this uploader; it only logs.
     */
    override fun transmitChunkHistoricalImpl() {
        Timber.d("transmitChunkHistoricalImpl")
    }

    override fun transmitChunkImpl() {
        // Takes up to chunkSize bytes starting at offset; chunkSize must be set before this runs,
        // since the !! throws on null.
        val chunkOfArray = ByteHelper.getChunkOfArray(bytesToSend, offset, chunkSize!!)
        val uploadFileChunkRequest = UploadFileChunkRequest().apply {
            setBytes(chunkOfArray)
            setFileId(fileTransmissionInfoDto.fileId)
            setOffset(this@VccFileUploader.offset)
        }
        Timber.d("transmitChunkImpl, uploadFileChunkRequest: %s", uploadFileChunkRequest)

        // Both outcomes are passed back to the base class, on success with the number of bytes
        // sent, so it can advance or stop the transfer.
        Completable.create { emitter ->
            fileUploadRepository.uploadFileChunk(uploadFileChunkRequest).subscribeWithDefaults(
                onError = { throwable ->
                    emitter.onError(throwable)
                    Timber.e(throwable, "fileUploadService.uploadFileChunk, exception")
                    onTransmitChunkError(throwable)
                },
                onNext = { uploadFileChunkResponse ->
                    emitter.onComplete()

                    Timber.i("fileUploadService.uploadFileChunk, uploadFileChunkResponse: %s", uploadFileChunkResponse)
                    onTransmitChunkCompleted(chunkOfArray.size, uploadFileChunkResponse, false)
                }
            )
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWithDefaults()

        // Published right away, while the chunk request still runs on the io scheduler, so it
        // reports transmissionPercentage before this chunk's completion is recorded.
        interactionEventAggregator.publish(
            FileUploadProgressEvent(
                fileTransmissionInfo.mapToFileTransferEvent(),
                transmissionPercentage.toFloat()
            )
        )
    }
}
