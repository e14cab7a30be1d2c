/*
 * Keeps an in-memory registry of the chat files in one interaction, keyed by file id, and keeps it
 * in step with transfer events from the receiving and sending components and with pages of history
 * files fetched from the repository. Each transfer callback builds a new LiveBankFile in the state
 * that matches the event (queued, transferring, finished or canceled) and stores it through
 * putFile. That replaces any earlier entry for the id but carries over its deleted flag and known
 * path. Listeners are then told either that the list changed or that one file's progress moved.
 * History loading pages backwards in time and sets noMoreHistoryFiles once a short page or an
 * expired item appears, after which further requests answer at once. Read properties hide entries
 * flagged as deleted.
 */
package com.zennotor.vcc.shared.business.file

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.chat.files.callbacks.ChatFileTransferListener
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadAddedToQueueEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadStartedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileTransferEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadStartedEvent
import com.zennotor.vcc.android.components.chat.receiving.FilesReceivingComponent
import com.zennotor.vcc.android.components.chat.sending.FilesSendingComponent
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent
import com.zennotor.vcc.android.repository.CustomerFileDownloadRepository
import com.zennotor.vcc.android.rest.ChatHistoryItemRole
import com.zennotor.vcc.android.rest.FileHistoryItemDto
import com.zennotor.vcc.android.rest.GetHistoryFileListRequest
import com.zennotor.vcc.shared.business.file.model.LiveBankFile
import com.zennotor.vcc.shared.interaction.ITimeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import timber.log.Timber
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Registers itself with both transfer components in init, so this one instance receives every
 * download and upload event. The map and listener lists are plain mutable collections with no
 * locking. Only the closing-event handler is moved to the Android main thread.
 */
@Singleton
class LiveBankFilesManager @Inject constructor(
    filesReceivingComponent: FilesReceivingComponent,
    private val filesSendingComponent: FilesSendingComponent,
    interactionClosingEventStream: Observable<InteractionClosingEvent>,
    private val customerFileDownloadRepository: CustomerFileDownloadRepository,
    private val timeProvider: ITimeProvider
) :
    FilesManager, ChatFileTransferListener {

    /**
     * Set to true by onFileDownloadAddedToQueue. Nothing in this class sets it back to false.
     */
    override var newFileInfoReceived: Boolean = false
    /**
     * Set to true by onFileDownloadFinished only. Never reset here.
     */
    override var newFileReceived: Boolean = false
    /**
     * Set to true by onFileDownloadStarted only. Never reset here.
     */
    override var newFileReceiving: Boolean = false
    /**
     * Every assignment calls onFileRequestNotificationChanged on each request listener, even when
     * the value does not change.
     */
    override var newUploadFileRequestReceived: Boolean = false
        set(value) {
            field = value
            notifyFileRequestNotificationChanged(value)
        }
    /**
     * Once true, getAdditionalHistoryFiles answers without querying the repository. Either history
     * parser sets it, on a short page or an expired item. Neither clear() nor any other code here
     * sets it back to false.
     */
    internal var noMoreHistoryFiles: Boolean = false
    /**
     * Every assignment calls onFileRequestChanged on each request listener. The init subscription
     * sets it to false when the interaction closes.
     */
    override var uploadFileRequest: Boolean = false
        set(value) {
            field = value
            notifyFileRequestChanged(value)
        }
    /**
     * Set to true by onFileUploadStarted only. Never reset here.
     */
    override var uploadFileStarted: Boolean = false

    /**
     * Main data structure storing files information
     */
    private val filesById = mutableMapOf<String, LiveBankFile>()
    /**
     * A plain list: attaching the same listener twice makes it notified twice, and one detach
     * removes only one copy.
     */
    private val fileRequestChangedCallbacks = mutableListOf<FilesManager.FileRequestChangedListener>()
    private val fileTransferCallbacks = mutableListOf<FilesManager.FileTransferListener>()

    init {
        filesReceivingComponent.attachChatFilesListener(this)
        filesSendingComponent.attachSendingFilesListener(this)

        // The check before the assignment matters because the setter notifies listeners on every
        // write. Without it, closing an interaction that had no request would still fire
        // onFileRequestChanged(false).
        interactionClosingEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                if (uploadFileRequest) {
                    uploadFileRequest = false
                }
            }
    }

    //------------------------------------------------------------------------------------------------------------------------------ Public API

    override fun cancelFileUpload(fileId: String) {
        // The stored entry is not changed here. It changes only when a later upload event for this
        // id arrives.
        filesSendingComponent.cancelFileUpload(fileId)
    }

    /**
     * Returns the result of MutableList.add, which is always true.
     */
    override fun attachFileRequestReceivedListener(
        listener: FilesManager.FileRequestChangedListener
    ): Boolean =
        fileRequestChangedCallbacks.add(listener)

    override fun attachFilesTransferListener(
        listener: FilesManager.FileTransferListener
    ): Boolean =
        fileTransferCallbacks.add(listener)

    /**
     * Empties only the map. The boolean flags, noMoreHistoryFiles and the attached listeners keep
     * their state, and no listener is notified.
     */
    override fun clear() {
        filesById.clear()
    }

    override fun detachFileRequestReceivedListener(
        listener: FilesManager.FileRequestChangedListener
    ): Boolean =
        fileRequestChangedCallbacks.remove(listener)

    /**
     * Returns false when the listener was not attached.
     */
    override fun detachFilesTransferListener(
        listener: FilesManager.FileTransferListener
    ): Boolean =
        fileTransferCallbacks.remove(listener)

    /**
     * Built on files, so downloads flagged as deleted do not count, but a download in any other
     * state does.
     */
    override fun hasDownloadedFiles(): Boolean =
        files.any { it.type == LiveBankFile.Type.DOWNLOAD }

    override fun hasUploadedFiles(): Boolean =
        files.any { it.type == LiveBankFile.Type.UPLOAD }

    /**
     * Returns list of files available in interaction
     */
    override val files: List<LiveBankFile>
        get() = filesById
            .map { (_, file) -> file }
            .filter { !it.isDeleted } // Exclude logically deleted files on read paths
            .toList()

    /**
     * Includes uploads in every state: queued, transferring, canceled, finished and historical.
     */
    override val uploadedFiles: List<LiveBankFile>
        get() = files.filter { it.type == LiveBankFile.Type.UPLOAD }

    /**
     * Keeps only Finished downloads. Queued, transferring, canceled and Historical downloads are
     * left out, even though hasDownloadedFiles counts them.
     */
    override val downloadedFiles: List<LiveBankFile>
        get() = files
            .filter { it is LiveBankFile.Finished }
            .filter { it.type == LiveBankFile.Type.DOWNLOAD }

    /**
     * Turns the entry into a Finished file at the given path, whatever its earlier state. For
     * example, a Historical download with an empty path becomes Finished once a local path is
     * known, and it keeps its isFileHistorical value. Unknown ids are ignored and no listener is
     * notified.
     */
    override fun updateFilePath(id: String, path: String) {
        Timber.d("updateFilePath id=$id , path=$path")
        val file = filesById[id]
        if (file != null) {
            // The new Finished object is built fresh, so the deleted flag has to be read from the
            // old entry and copied over explicitly.
            val previousIsDeleted = filesById[id]?.isDeleted == true
            val finishedFile = LiveBankFile.Finished(
                file.fileId,
                file.fileName,
                file.extension.replace(".", ""),
                file.size,
                file.type,
                path,
                file.source,
                file.timestamp,
                file.isFileHistorical,
                file.wcagDescription
            )
            if (previousIsDeleted) {
                finishedFile.isDeleted = true
                Timber.d("Preserving isDeleted flag in updateFilePath for file $id")
            }
            // Written straight into the map rather than through putFile, so the path given here
            // always replaces the stored one.
            filesById[id] = finishedFile
            fileTransferCallbacks.forEach { it.notifyFilesUpdated() }
        }
    }

    /**
     * Unknown ids are ignored, and listeners are not notified of the change.
     */
    override fun setFileSigned(fileId: String, signed: Boolean) {
        filesById[fileId]?.signed = signed
    }

    /**
     * The entry stays in the map and is only hidden from the read properties. Later events for the
     * same id keep it hidden because putFile copies the flag. Returns false for an unknown id.
     */
    override fun markFileAsDeleted(fileId: String): Boolean {
        Timber.d("markFileAsDeleted: $fileId")
        val file = filesById[fileId]
        return if (file != null) {
            file.isDeleted = true
            Timber.d("File marked as deleted: $fileId")
            fileTransferCallbacks.forEach { it.notifyFilesUpdated() }
            true
        } else {
            Timber.w("File not found for marking as deleted: $fileId")
            false
        }
    }

    /**
     * Queued and transferring entries are only flagged, so later progress or finish events still
     * find them and stay hidden. Entries in any other state are dropped from the map. After that,
     * a later event for the same id would add the file back as visible.
     */
    override fun removeFile(fileId: String): Boolean {
        Timber.d("removeFile: $fileId")
        val file = filesById[fileId]
        return if (file != null) {
            if (file is LiveBankFile.Transfer || file is LiveBankFile.InQueue) {
                Timber.d("File is being transferred, marking as deleted instead of removing: $fileId")
                markFileAsDeleted(fileId)
            } else {
                filesById.remove(fileId)
                Timber.d("File removed successfully: $fileId")
                fileTransferCallbacks.forEach { it.notifyFilesUpdated() }
                true
            }
        } else {
            Timber.w("File not found for removal: $fileId")
            false
        }
    }

    /**
     * The Single emits noMoreHistoryFiles. When the flag is already set it emits true at once
     * without building a request.
     */
    override fun getAdditionalHistoryFiles(numberOfFiles: Int): Single<Boolean> = if (noMoreHistoryFiles) {
        Single.just(noMoreHistoryFiles)
    } else {
        Single.create<Boolean> { emitter ->
            val request = GetHistoryFileListRequest().apply {
                this.amount = numberOfFiles
            }
            Timber.d("getAdditionalHistoryFiles: $numberOfFiles")
            // The cutoff is the timestamp of the entry inserted first among the ones still present
            // at the end of the map's order. mutableMapOf keeps insertion order, and replacing an
            // existing key keeps its position. Live transfer events also append to the map, so the
            // last entry is not always a historical one.
            request.from = if (filesById.isNotEmpty()) {
                Date(filesById.toList().last().second.timestamp)
            } else {
                // With an empty map, the cutoff lies timeProvider.yearInMillis past the current
                // time, which is later than any file sent so far.
                Date(timeProvider.timeInMillis + timeProvider.yearInMillis)
            }
            getHistoryFiles(request, emitter)
        }
    }

    /**
     * Walks the messages in reverse. A ConsultantAttachment source becomes a DOWNLOAD, and every
     * other source becomes an UPLOAD. Unlike parseHistoryFiles, it passes no isFileHistorical
     * value.
     */
    override fun parseHistoryMessages(messages: List<ChatMessage>) {
        messages.asReversed().forEach { item ->
            if (item.isFileExpired) {
                noMoreHistoryFiles = true
                // A non-local return out of the inline forEach, so it ends the whole method: no
                // message after the first expired one, in reversed order, is added.
                return
            }
            val fileId = item.fileId
            // A missing name is stored as an empty string.
            val fileName = item.fileName ?: ""
            val fileType = item.fileExtension.replace(".", "")
            val fileSize = item.fileSize
            val source = item.source
            val type = if (source == ChatMessageSource.ConsultantAttachment) {
                LiveBankFile.Type.DOWNLOAD
            } else {
                LiveBankFile.Type.UPLOAD
            }
            val timestamp = item.time.time
            val wcagDescription = item.wcagDescription
            val liveBankFile =
                LiveBankFile.Historical(
                    fileId,
                    fileName,
                    fileType,
                    fileSize,
                    type,
                    "",
                    source,
                    timestamp,
                    wcagDescription
                )
            putFile(liveBankFile)
        }
    }

    //------------------------------------------------------------------------------------------------------------------------------ Internal logic

    private fun createCanceledFile(event: FileTransferEvent, type: LiveBankFile.Type) =
        createFileTransferEvent(event, type, { id, name, extension, size, fileType, _, source, timestamp, isFileHistorical, wcagDescription ->
            LiveBankFile.Canceled(
                id,
                name,
                extension,
                size,
                fileType,
                "",
                source,
                timestamp,
                isFileHistorical,
                wcagDescription
            )
        })
    /**
     * Passes an empty path and ignores the event's path. putFile then restores any path already
     * stored for the id. Canceled and queued files are built the same way.
     */
    private fun createFinishedFile(event: FileTransferEvent, type: LiveBankFile.Type) =
        createFileTransferEvent(event, type, { id, name, extension, size, fileType, _, source, timestamp, isFileHistorical, wcagDescription ->
            LiveBankFile.Finished(
                id,
                name,
                extension,
                size,
                fileType,
                "",
                source,
                timestamp,
                isFileHistorical,
                wcagDescription
            )
        })
    private fun createInQueueFile(event: FileTransferEvent, type: LiveBankFile.Type) =
        createFileTransferEvent(event, type, { id, name, extension, size, fileType, _, source, timestamp, isFileHistorical, wcagDescription ->
            LiveBankFile.InQueue(
                id,
                name,
                extension,
                size,
                fileType,
                "",
                source,
                timestamp,
                isFileHistorical,
                wcagDescription
            )
        })
    /**
     * Unlike the other builders, it keeps the event's path and adds the progress value.
     */
    private fun createTransferFile(
        event: FileTransferEvent,
        type: LiveBankFile.Type,
        progress: Float
    ): LiveBankFile.Transfer =
        createFileTransferEvent(event, type, { id, name, extension, size, fileType, path, source, timestamp, isFileHistorical, wcagDescription ->
            LiveBankFile.Transfer(
                id,
                name,
                extension,
                size,
                fileType,
                path,
                timestamp,
                source,
                progress,
                isFileHistorical,
                wcagDescription
            )
        })

    /**
     * Maps the shared event fields onto a file constructor. event.id!! throws if the event has no
     * id. Dots are stripped from the extension, so ".pdf" becomes "pdf", and a null path becomes
     * "".
     */
    private fun <T : LiveBankFile> createFileTransferEvent(
        event: FileTransferEvent,
        type: LiveBankFile.Type,
        objectCreator: (
            fileId: String,
            fileName: String,
            fileType: String,
            fileSize: Int,
            type: LiveBankFile.Type,
            filePath: String,
            source: ChatMessageSource,
            timestamp: Long,
            isFileHistorical: Boolean,
            wcagDescription: String?
        ) -> T
    ): T =
        objectCreator(
            event.id!!,
            event.name,
            event.extension.replace(".", ""),
            event.size,
            type,
            event.path ?: "",
            event.source,
            event.timestamp,
            event.isFileHistorical,
            event.wcagDescription
        )

    private fun notifyFileRequestChanged(isActive: Boolean) {
        fileRequestChangedCallbacks.forEach { it.onFileRequestChanged(isActive) }
    }

    private fun notifyFileRequestNotificationChanged(isActive: Boolean) {
        fileRequestChangedCallbacks.forEach { it.onFileRequestNotificationChanged(isActive) }
    }

    // region: OnFileTransfer- callbacks

    override fun onFileDownloadAddedToQueue(event: FileDownloadAddedToQueueEvent) {
        Timber.i("LiveBankFileManager onFileDownloadAddedToQueue ${event.toString()}")
        // The flag is set before the file is stored, so listeners reading it during
        // notifyFilesUpdated already see true.
        newFileInfoReceived = true
        putFile(createInQueueFile(event.fileTransferEvent, LiveBankFile.Type.DOWNLOAD))
        fileTransferCallbacks.forEach { it.notifyFilesUpdated() }
    }

    override fun onFileDownloadFailed(event: FileDownloadFailedEvent) {
        Timber.i("LiveBankFileManager onFileDownloadFailed ${event.toString()}")
        putFile(createCanceledFile(event.fileTransferEvent, LiveBankFile.Type.DOWNLOAD))
        fileTransferCallbacks.forEach { it.notifyFilesUpdated() }
    }

    override fun onFileDownloadFinished(event: FileDownloadFinishedEvent) {
        Timber.i("LiveBankFileManager onFileDownloadFinished ${event.toString()}")
        newFileReceived = true
        putFile(createFinishedFile(event.fileTransferEvent, LiveBankFile.Type.DOWNLOAD))
        fileTransferCallbacks.forEach { it.notifyFilesUpdated() }
    }

    /**
     * Each progress event replaces the entry with a new Transfer object carrying
     * event.progressPercent unchanged.
     */
    override fun onFileDownloadProgress(event: FileDownloadProgressEvent) {
        Timber.i("LiveBankFileManager onFileDownloadProgress ${event.toString()}")
        putFile(
            createTransferFile(
                event.fileTransferEvent,
                LiveBankFile.Type.DOWNLOAD,
                event.progressPercent
            )
        )
        // Progress events call notifyFileProgress with the id instead of notifyFilesUpdated, so
        // listeners can refresh a single item.
        fileTransferCallbacks.forEach { it.notifyFileProgress(event.fileTransferEvent.id!!) }
    }

    override fun onFileDownloadStarted(event: FileDownloadStartedEvent) {
        Timber.i("LiveBankFileManager onFileDownloadStarted ${event.toString()}")
        newFileReceiving = true
        // A started transfer enters the map as a Transfer at progress 0, replacing any queued
        // entry for the same id.
        putFile(
            createTransferFile(
                event.fileTransferEvent,
                LiveBankFile.Type.DOWNLOAD,
                0f
            )
        )
        fileTransferCallbacks.forEach { it.notifyFilesUpdated() }
    }

    override fun onFileUploadFailed(event: FileUploadFailedEvent) {
        Timber.i("LiveBankFileManager onFileUploadFailed ${event.toString()}")
        putFile(createCanceledFile(event.fileTransferEvent, LiveBankFile.Type.UPLOAD))
        fileTransferCallbacks.forEach { it.notifyFilesUpdated() }
    }

    override fun onFileUploadFinished(event: FileUploadFinishedEvent) {
        Timber.i("LiveBankFileManager onFileUploadFinished ${event.toString()}")
        putFile(createFinishedFile(event.fileTransferEvent, LiveBankFile.Type.UPLOAD))
        fileTransferCallbacks.forEach { it.notifyFilesUpdated() }
    }

    override fun onFileUploadProgress(event: FileUploadProgressEvent) {
        Timber.i("LiveBankFileManager onFileUploadProgress ${event.toString()}")
        putFile(
            createTransferFile(
                event.fileTransferEvent,
                LiveBankFile.Type.UPLOAD,
                event.progressPercent
            )
        )
        fileTransferCallbacks.forEach { it.notifyFileProgress(event.fileTransferEvent.id!!) }
    }

    override fun onFileUploadStarted(event: FileUploadStartedEvent) {
        Timber.i("LiveBankFileManager onFileUploadStarted ${event.toString()}")
        uploadFileStarted = true
        putFile(
            createTransferFile(
                event.fileTransferEvent,
                LiveBankFile.Type.UPLOAD,
                0f
            )
        )
        fileTransferCallbacks.forEach { it.notifyFilesUpdated() }
    }
    // endregion

    private fun getHistoryFiles(
        request: GetHistoryFileListRequest,
        emitter: SingleEmitter<Boolean>
    ) {
        // On error, the failure is logged and passed to the emitter unless the subscriber has
        // already disposed.
        customerFileDownloadRepository.getHistoryFilesList(request).subscribeWithDefaults(
            {
                Timber.w(it, "Can't download initial history files list")
                if (!emitter.isDisposed) {
                    emitter.onError(it)
                }
            }
        ) { resp ->
            if (resp.historyFiles.size < request.amount.toInt()) noMoreHistoryFiles = true
            // If the page has fewer items than requested, the flag was already set above: for
            // example, 12 files returned for an amount of 20. Parsing can also set it, on an
            // expired item, before the result is emitted.
            parseHistoryFiles(resp.historyFiles)
            // Emits the flag after parsing, so subscribers see the files already stored in the
            // map.
            if (!emitter.isDisposed) {
                emitter.onSuccess(noMoreHistoryFiles)
            }
        }
    }

    /**
     * A CUSTOMER sender becomes an UPLOAD with ClientAttachment as source. Every other role
     * becomes a DOWNLOAD with ConsultantAttachment as source. Items are walked in reverse order.
     */
    internal fun parseHistoryFiles(files: Array<FileHistoryItemDto>) {
        files.reversed().forEach { item ->
            if (item.isExpired) {
                noMoreHistoryFiles = true
                // A non-local return: it stops the whole parse at the first expired item, so items
                // after it are skipped.
                return
            }
            val (fileExtension, fileName) = item.extractFileExtension()
            val fileId = item.fileId
            val fileSize = item.fileSizeBytes.toInt()
            val type =
                if (item.fileSenderRole == ChatHistoryItemRole.Customer) LiveBankFile.Type.UPLOAD else LiveBankFile.Type.DOWNLOAD
            val source =
                if (item.fileSenderRole == ChatHistoryItemRole.Customer) ChatMessageSource.ClientAttachment else ChatMessageSource.ConsultantAttachment
            val timestamp = item.sendTime.time
            val wcagDescription = item.wcagDescription
            val liveBankFile = LiveBankFile.Historical(
                fileId,
                fileName,
                fileExtension,
                fileSize,
                type,
                "",
                source,
                timestamp,
                wcagDescription
            )
            putFile(liveBankFile)
        }
    }

    /**
     * Splits the file name at its last dot; returns the extension first and the base name second
     */
    private fun FileHistoryItemDto.extractFileExtension(): Pair<String, String> {
        // Uses the last dot. "report.final.pdf" gives base "report.final" and extension "pdf". A
        // name without a dot gives an empty extension, ".env" gives an empty base and extension
        // "env", and "a." gives base "a" with an empty extension.
        val extensionStartIndex = fileName.indexOfLast { it == '.' }
        val fileExtension: String
        val baseName: String
        if (extensionStartIndex != -1) {
            baseName = fileName.substring(0, extensionStartIndex)
            fileExtension = fileName.substring(extensionStartIndex + 1)
        } else {
            baseName = fileName
            fileExtension = ""
        }
        // The extension comes first to match the destructuring in parseHistoryFiles.
        return Pair(fileExtension, baseName)
    }

    /**
     * Every store goes through here except updateFilePath. An event that carries an empty path
     * keeps the path already stored: a Finished download built with "" after a Transfer that
     * carried a path keeps that path.
     */
    private fun putFile(file: LiveBankFile) {
        // Timber.tag applies only to the next log call, so only the following message uses this
        // tag.
        Timber.tag("FilesManager")
        Timber.d("Adding file $file")
        // Preserve logical deletion and known path if an item with the same id already exists
        val existing = filesById[file.fileId]
        val preserveDeleted = existing?.isDeleted == true
        val preservedPath = if (file.path.isNotEmpty()) file.path else existing?.path ?: ""
        file.path = preservedPath
        if (preserveDeleted) {
            file.isDeleted = true
            Timber.d("Preserving isDeleted flag for file ${file.fileId}")
        }
        if (filesById.containsKey(file.fileId)) {
            Timber.d("Replacing old file ${filesById[file.fileId].toString()}")
        }
        // Replacing an existing id keeps its original position in the map's order, which the
        // history paging cutoff relies on.
        filesById[file.fileId] = file
    }
}
