/*
 * Uploads a file's bytes to a remote service in three phases: a prepare call that returns the file
 * id, a throttled sequence of chunk uploads sent one at a time in offset order, and a finishing
 * call once progress is completed. Each acknowledged chunk is turned into a progress value
 * carrying the id and a percentage. The chain is built lazily and runs on the IO scheduler only
 * when subscribed.
 */
package com.zennotor.vcc.android.feature.fileupload

import com.zennotor.util.extensions.delayEach
import com.zennotor.util.extensions.maxCORE
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.rest.FileTransmissionFinishedResult
import com.zennotor.vcc.android.rest.FileUploadingFinishedRequest
import com.zennotor.vcc.android.rest.UploadFileChunkRequest
import com.zennotor.vcc.android.rest.UploadFilePrepareRequest
import com.zennotor.vcc.shared.business.file.IFileTransmissionConfiguration
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class LivebankFileUploader @Inject constructor(
    val config: IFileTransmissionConfiguration,
    val fileUploadService: FileUploadServiceWrapper
) : FileUploader {

    override fun upload(file: UploadFileModel): Observable<FileUploadProgress> {
        // These checks run when upload is called, not on subscription, so invalid input throws
        // IllegalArgumentException directly to the caller.
        require(isFileContentValid(file.fileBytes))
        require(isFileNameValid(file.fileName))
        require(isFileExtensionValid(file.fileExtension))

        // Falls back to a chunk size of 100 when the configured value yields null.
        val maxChunkSizeFromConfig = config.fileTransmissionChunkSizes.maxCORE() ?: 100
        // Set inside the prepare callback and read by the later map and flatMap stages; this works
        // only because those stages run after prepare has emitted, otherwise reading it throws
        // UninitializedPropertyAccessException.
        lateinit var receivedFileId: String

        val squashedChunkCompletionObservables: Observable<FileUploadProgress> = fileUploadService
            .uploadFilePrepare(mapFileModelToUploadFilePrepareRequestDto(file))
            .flatMapObservable { receivedFilePrepareData ->

                receivedFileId = receivedFilePrepareData.fileId

                Observable.fromIterable(splitByteArrayIntoChunks(file.fileBytes, maxChunkSizeFromConfig, receivedFilePrepareData.fileId))
                    .delayEach(safeGetThrottlingTime(config), TimeUnit.MILLISECONDS)
            }
            .concatMap { fileChunk ->
                fileUploadService.uploadFileChunk(constructFileChunkRequestDto(chunk = fileChunk)).map { fileChunk }.toObservable()
            }
            .doOnError { throwable -> Timber.e("Error occurred during uploadFileChunk: $throwable") }
            .map { latestFileChunk ->

                val doneSoFarPercentage = calculateUploadProgress(file, latestFileChunk.second, maxChunkSizeFromConfig)
                // Progress is derived from the chunk that the server has just acknowledged,
                // because concatMap waits for each chunk upload before it starts the next.
                FileUploadProgress(receivedFileId, doneSoFarPercentage)
            }
            .flatMap { fileUploadingProgress ->
                if (fileUploadingProgress.isCompleted()) fileUploadService.fileUploadingFinished(
                    constructFileFinishedRequestDto(file, receivedFileId)
                ).doOnError { throwable -> Timber.e("Error occurred during fileUploadingFinished: $throwable") }
                    .andThen(Observable.just(fileUploadingProgress))
                else Observable.just(fileUploadingProgress)
            }
            .subscribeOn(Schedulers.io())

        return squashedChunkCompletionObservables
    }

    /**
     * Routes each progress value to onSuccess and any error from the chain to onFailure.
     */
    override fun upload(file: UploadFileModel, onSuccess: (FileUploadProgress) -> Unit, onFailure: (Throwable) -> Unit) {
        upload(file).subscribeWithDefaults({ onFailure(it) }) { onSuccess(it) }
    }

    private fun isFileContentValid(bytes: ByteArray): Boolean = bytes.isNotEmpty()
    private fun isFileNameValid(fileName: String): Boolean = fileName.isNotBlank()
    /**
     * isNotBlank is checked first so that first() never runs on an empty string; for example,
     * ".pdf" passes and "pdf" fails.
     */
    private fun isFileExtensionValid(extension: String): Boolean = extension.isNotBlank() && extension.first() == '.'

    private fun mapFileModelToUploadFilePrepareRequestDto(file: UploadFileModel) = UploadFilePrepareRequest().apply {
        this.size = file.fileBytes.size
        this.name = file.fileName
        this.uploadFileType = file.uploadFileType
        this.fileId = file.fileId
        this.extension = file.fileExtension
        this.sendingBack = false
        this.filePath = file.filePath
    }

    /**
     * Enforces a floor of 100 ms between chunks; a configured 40 becomes 100, while 250 stays 250.
     */
    fun safeGetThrottlingTime(config: IFileTransmissionConfiguration): Long {
        return maxOf(config.fileTransmissionMinimumIntervalMs, 100).toLong()
    }

    /**
     * The triple holds the chunk bytes, the byte offset and the file id, in the order that
     * splitByteArrayIntoChunks builds them.
     */
    private fun constructFileChunkRequestDto(chunk: Triple<List<Byte>, Int, String>): UploadFileChunkRequest = UploadFileChunkRequest().apply {
        val (chunkBytes, chunkOffset, fileId) = chunk
        this.fileId = fileId
        this.offset = chunkOffset
        this.bytes = chunkBytes.toByteArray()
    }

    private fun constructFileFinishedRequestDto(file: UploadFileModel, fileId: String) = FileUploadingFinishedRequest().apply {
        this.fileId = fileId
        this.result = FileTransmissionFinishedResult.Success
        this.fileType = file.uploadFileType
    }

    /**
     * Only the last chunk can be shorter than chunkSize; 250 bytes with size 100 gives offsets 0,
     * 100 and 200, and the last chunk holds 50 bytes. A non-positive chunkSize makes chunked
     * throw.
     */
    fun splitByteArrayIntoChunks(byteArray: ByteArray, chunkSize: Int, fileId: String): List<Triple<List<Byte>, Int, String>> {
        return byteArray
            .asIterable()
            .chunked(chunkSize)
            .mapIndexed { index, bytes -> Triple(bytes, index * chunkSize, fileId) }
    }

    fun calculateUploadProgress(file: UploadFileModel, chunkOffset: Int, chunkSize: Int): Float {
        // Adds a full chunkSize even for a short last chunk and then clamps the result. With 250
        // bytes and size 100, the chunks give 40, 80 and 120, and 120 is clamped to 100.
        val progress = ((chunkOffset + chunkSize).toFloat() / file.fileBytes.size.toFloat() * 100)
        return progress.coerceIn(0f, 100f)
    }
}
