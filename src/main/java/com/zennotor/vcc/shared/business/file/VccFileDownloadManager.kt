/*
 * Queues and runs file downloads for a chat session one at a time, saves each finished download
 * under the app's private "download" directory and remembers which saved path belongs to which
 * file id. Incoming file events from the two injected streams are only announced to the event
 * aggregator; a download starts when a caller asks for a file that is neither saved nor already
 * queued. The queue, the single running transfer and the path/id maps are shared state: each
 * finished transfer saves its bytes, updates both maps, publishes a finished event, notifies
 * listeners and then pulls the next queued transfer. The path-to-id map can be written to and read
 * back from per-user SharedPreferences, so saved files can be found again later.
 */
package com.zennotor.vcc.shared.business.file

import android.content.Context
import android.util.Base64
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.mapToFileTransferEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadAddedToQueueEvent
import com.zennotor.vcc.android.events.files.FileTransmissionFinishedEvent
import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent
import com.zennotor.vcc.android.events.files.UploadFileFinishedEvent
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.repository.ClientOperationRepository
import com.zennotor.vcc.android.repository.CustomerFileDownloadRepository
import com.zennotor.vcc.android.rest.FileTransmissionFinishedResult
import com.zennotor.vcc.android.rest.SendFileStartedDTO
import com.zennotor.vcc.android.rest.UploadFileType
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager
import com.zennotor.vcc.shared.business.file.model.LiveBankFile
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.events.PlaybackRateEventsProvider
import io.reactivex.Observable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayDeque
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VccFileDownloadManager @Inject internal constructor(
    private val context: Context,
    private val interactionEventAggregator: IInteractionEventAggregator,
    private val clientConfigurationProvider: IClientApplicationConfigurationProvider,
    private val clientOperationRepository: ClientOperationRepository,
    private val chatComponent: ChatComponent,
    private val interactionConfig: InteractionConfig,
    addToDownloadQueueSendFileStartedDTOStream: Observable<SendFileStartedDtoEvent>,
    addToDownloadQueueUploadFileFinishedEventStream: Observable<UploadFileFinishedEvent>,
    private val playbackRateEventsProvider: PlaybackRateEventsProvider,
    private val filesManager: FilesManager,
    private val customerFileDownloadRepository: CustomerFileDownloadRepository
) : FileDownloadManager {

    /**
     * The one running transfer; while it is non-null, newly queued downloads wait in
     * transferQueue, and it is cleared in onFinished before the next one is polled.
     */
    var currentTransfer: VccFileDownloader? = null

    /**
     * Created lazily by the addToDownloadQueue overloads from the configured chunk sizes, and
     * shared by every downloader built afterwards.
     */
    private var fileTransmissionSpeed: FileTransmissionSpeed? = null
    private var isStopped = false

    /**
     * Pending downloads in FIFO order; startDownloadingNextFile polls from the head.
     */
    private val transferQueue = ArrayDeque<VccFileDownloader>()
    /**
     * Maps a saved file's path to its file id; getSavedFile relies on it to recognise files on
     * disk, and it is the map persisted to and loaded from the offline cache.
     */
    private var savedFilesPathIdMap = HashMap<String, String>()
    /**
     * Reverse of savedFilesPathIdMap (file id to path), filled at the same moment in onFinished.
     */
    override var savedIdFilesPathMap: HashMap<String, String> = HashMap()

    private val OFFLINE_CACHE_FILENAME_BASE = "offlineFilesMappingCache_"
    private val OFFLINE_CACHE_SHAREDPREFERENCES_NAME = "savedFilesPathIdMap_cached"

    private val onFileDownloadStepListeners = mutableListOf<OnFileDownloadStepListener>()

    init {
        savedFilesPathIdMap = HashMap()

        printSavedFiles()

        // Both subscriptions run on the main thread, so the announce handlers below never run
        // concurrently with each other.
        addToDownloadQueueSendFileStartedDTOStream
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { addToDownloadQueueSendFileStarted(it) }

        addToDownloadQueueUploadFileFinishedEventStream
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { addToDownloadQueueUploadFileFinishedEventStream(it) }
    }

    private fun addToDownloadQueueSendFileStarted(event: SendFileStartedDtoEvent) {
        Timber.d("addToDownloadQueueSendFileStarted ENABLE_AUTO_DOWNLOAD_FILES:false, event: $event")
        startDownloadingOrWaitForPermission(event)
    }

    private fun addToDownloadQueueUploadFileFinishedEventStream(event: UploadFileFinishedEvent) {
        Timber.d("addToDownloadQueueUploadFileFinishedEventStream ENABLE_AUTO_DOWNLOAD_FILES:false, event: $event")
        // An upload-finished event carries no SendFileStartedDTO, so one is built from its prepare
        // and finished DTOs before announcing.
        startDownloadingOrWaitForPermission(constructSendFileStartedDTO(event))
    }

    /**
     * Compares file ids against the queued transfers and the running one, so a file that is being
     * downloaded is reported as present and is not requested again.
     */
    private fun checkFileIdInQueue(chatMessageAttachment: ChatMessage): Boolean {
        Timber.d("checkFileIdInQueue id:%s, fileId:%s, fileIdServer:%s", chatMessageAttachment.chatMessageId, chatMessageAttachment.fileId, chatMessageAttachment.fileIdServer)
        for (ctx in currentTransfers) {
            Timber.d("checkFileIdInQueue currentTransfers transmissionId:%s, fileId:%s", ctx.transmissionId, ctx.fileInfo.fileId)

            if (ctx.fileInfo.fileId == chatMessageAttachment.fileId) {
                Timber.d("checkFileIdInQueue found file in queue")
                return true
            }
        }
        return false
    }

    private fun constructSendFileStartedDTO(chatMessageAttachment: ChatMessage): SendFileStartedDtoEvent {
        Timber.d("constructSendFileStartedDTO chatMessageAttachment:%s", chatMessageAttachment)

        val dto = SendFileStartedDTO()
        dto.fileId = chatMessageAttachment.fileId
        dto.size = chatMessageAttachment.fileSize
        dto.extension = chatMessageAttachment.fileExtension
        dto.fullName = chatMessageAttachment.text
        dto.name = chatMessageAttachment.text
        // unixTimestamp is in seconds while Date expects milliseconds, e.g. 90 becomes 90000.
        dto.sendDate = Date(chatMessageAttachment.unixTimestamp * 1000L)
        dto.wcagDescription = chatMessageAttachment.wcagDescription
        return SendFileStartedDtoEvent(
            dto,
            null,
            chatMessageAttachment.source
        )
    }

    private fun deleteFile(file: File?): Boolean = file?.delete() ?: false

    /**
     * Loads every stored path/id pair for the current user into savedFilesPathIdMap, overwriting
     * entries with the same path; the return value is always null, the effect is the map update.
     */
    override fun fetchFromCache(context: Context): MutableList<HashMap<String, String>>? {
        val offlineFilesMapping = context.getSharedPreferences(
            buildOfflineCacheFilename(interactionConfig.userHash),
            Context.MODE_PRIVATE
        ).all


        for (e in offlineFilesMapping) {
            savedFilesPathIdMap[e.key] = e.value.toString()
        }

        return null
    }

    override fun getFileIdByPath(path: String?): String? = savedFilesPathIdMap.get(path)

    override fun hasFiles(): Boolean = fileCount > 0

    override fun hasTransferingFiles(): Boolean {
        // True while the running transfer or any queued one reports isRunning.
        return this.currentTransfers.any { it.isRunning }
    }

    override val currentTransfers: List<VccFileTransmitter>
        get() {
            // Snapshot copy: queued transfers in queue order, then the running transfer last;
            // changes to the result do not touch the queue.
            val list: MutableList<VccFileTransmitter> = ArrayList(transferQueue)
            currentTransfer?.let { list += it }
            return list
        }

    /**
     * Checked in order: queued or running means not ready yet (null), no file id means null, a
     * saved file is returned directly, otherwise a download is queued and null is returned.
     */
    override fun getFile(chatMessageAttachment: ChatMessage): File? {
        Timber.d("Getting file for attachement:%s", chatMessageAttachment)

        val isInQueue = checkFileIdInQueue(chatMessageAttachment)
        if (isInQueue) {
            Timber.w("checkFileIdInQueue Trying to get file which is not yet downloaded")
            return null
        }
        if (chatMessageAttachment.fileId == null) {
            Timber.w("Getting file for attachement error. File id is null!")
            return null
        }

        val savedFile = getSavedFile(chatMessageAttachment.fileId!!)

        Timber.d("Getting file for attachement File:%s", savedFile)
        if (savedFile != null) {
            Timber.w("Getting file for attachement error. File is null!")
            return savedFile
        }

        Timber.d("Getting file from server:%s", chatMessageAttachment)
        return getFileFromServer(chatMessageAttachment)
    }

    override fun getFileFromServer(chatMessageAttachment: ChatMessage): File? {
        Timber.d("Getting file from server:%s", chatMessageAttachment)

        if (chatMessageAttachment.fileId == null) {
            Timber.w("Getting file from server error. FileId is null")
            return null
        }

        Timber.d("Getting file from server. Downloading")
        // The download runs in the background, so this always returns null; the file becomes
        // available through onFinished, the finished event and the listeners.
        return addToDownloadQueue(
            constructSendFileStartedDTO(chatMessageAttachment),
            chatMessageAttachment.isFileHistorical
        ).let { null }
    }

    override fun getFileFromServerAsync(livebankFile: LiveBankFile) {
        Timber.d("getFileFromServerAsync: add file to queue: %s", livebankFile)

        return addToDownloadQueue(
            constructSendFileStartedDTO(livebankFile),
            livebankFile.isFileHistorical
        )
    }

    private fun constructSendFileStartedDTO(liveBankFile: LiveBankFile): SendFileStartedDtoEvent {
        Timber.d("constructSendFileStartedDTO liveBankFile:%s", liveBankFile)

        val dto = SendFileStartedDTO()
        dto.fileId = liveBankFile.fileId
        // Integer division, so 3000 bytes gives 2.
        dto.sizeInKb = liveBankFile.size/1024
        dto.size = liveBankFile.size
        dto.extension = liveBankFile.extension
        dto.fullName = liveBankFile.fileName
        dto.name = liveBankFile.fileName
        dto.sendDate = Date(liveBankFile.timestamp)
        dto.wcagDescription = liveBankFile.wcagDescription
        return SendFileStartedDtoEvent(
            dto,
            null,
            liveBankFile.source,
        )
    }

    /**
     * Takes the first chat message with this file id; later messages with the same id are ignored.
     */
    private fun findChatMessagebyFileId(fileId: String): ChatMessage? = chatComponent.chatMessages.firstOrNull { it.fileId == fileId }

    override fun getFileFromServer(fileId: String): File? {
        val message = findChatMessagebyFileId(fileId)
        return if (message != null) {
            Timber.d("getFileFromServer $fileId")
            getFileFromServer(message)
        } else {
            Timber.d("No chat message with fileId: $fileId")
            null
        }
    }

    /**
     * Counts transfers still in the queue or running plus every file in the download directory,
     * whether or not it is recorded in the path/id map.
     */
    override val fileCount: Int get() = currentTransfers.size + savedFiles.size

    override fun addToDownloadQueue(event: UploadFileFinishedEvent) {
        addToDownloadQueue(constructSendFileStartedDTO(event))
    }

    /**
     * Only historical files go through the marked-historical path; any other file is queued the
     * same way as addToDownloadQueue(event).
     */
    override fun addToDownloadQueue(event: SendFileStartedDtoEvent, isFileHistorical: Boolean) {
        Timber.d("Add file do download queue. DTO:%s,isFileHistorical:%s", event, isFileHistorical)

        if (!isFileHistorical) {
            addToDownloadQueue(event)
            return
        }

        // Must exist before a downloader is built, because MyVccFileDownloader passes
        // fileTransmissionSpeed with !!.
        if (fileTransmissionSpeed == null) {
            fileTransmissionSpeed = FileTransmissionSpeed(clientConfigurationProvider.fileTransmissionConfiguration.fileTransmissionChunkSizes)
        }

        val vccFileDownloader = MyVccFileDownloader(event)
        vccFileDownloader.setFileIsHistorical()

        addToDownloadQueue(vccFileDownloader, event)
    }

    override fun addToDownloadQueue(event: SendFileStartedDtoEvent) {
        Timber.d("Add file do download queue. DTO:%s", event)

        if (fileTransmissionSpeed == null) {
            fileTransmissionSpeed = FileTransmissionSpeed(clientConfigurationProvider.fileTransmissionConfiguration.fileTransmissionChunkSizes)
        }

        addToDownloadQueue(MyVccFileDownloader(event), event)
    }

    /**
     * Duplicate check only considers queued entries whose fileInfo.isSendingBack is set; for them
     * a matching transmissionId or identical byte contents means the new downloader is dropped
     * without an announcement.
     */
    private fun addToDownloadQueue(fileDownloader: VccFileDownloader, event: SendFileStartedDtoEvent) {
        val collectionDownloader = ArrayList<VccFileDownloader>()
        for (t in transferQueue) {
            if (t.fileInfo.isSendingBack)
                collectionDownloader.add(t)
        }

        val exists = collectionDownloader.any { x -> x.transmissionId == fileDownloader.transmissionId || x.getBytes().contentEquals(fileDownloader.getBytes()) }

        if (!exists) {
            transferQueue.add(fileDownloader)
            publishFileDownloadAddedToQueueEvent(event)
        }

        // Whether or not the downloader was added, a free slot starts the next queued download.
        if (currentTransfer != null) {
            return
        }

        startDownloadingNextFile()
    }

    private fun constructSendFileStartedDTO(uploadFileFinishedEvent: UploadFileFinishedEvent): SendFileStartedDtoEvent {
        Timber.d("constructSendFileStartedDTO uploadFileFinishedEvent:%s", uploadFileFinishedEvent)

        val dto = SendFileStartedDTO()
        dto.fileId = uploadFileFinishedEvent.prepareDto.fileId
        // size is truncated to Int before dividing, e.g. 5000 bytes gives a sizeInKb of 4.
        dto.sizeInKb = uploadFileFinishedEvent.prepareDto.size.toInt() / 1024
        dto.size = uploadFileFinishedEvent.prepareDto.size
        dto.extension = uploadFileFinishedEvent.prepareDto.extension
        dto.fullName = uploadFileFinishedEvent.prepareDto.name
        dto.name = uploadFileFinishedEvent.prepareDto.name
        dto.sendDate = Date()
        dto.externalId = uploadFileFinishedEvent.finishedDto.externalId
        dto.wcagDescription = uploadFileFinishedEvent.finishedDto.wcagDescription

        // OwnConsultantFile uploads become consultant attachments; every other upload type becomes
        // a client attachment.
        return SendFileStartedDtoEvent(dto, null, if (uploadFileFinishedEvent.prepareDto.uploadFileType == UploadFileType.OwnConsultantFile) ChatMessageSource.ConsultantAttachment else ChatMessageSource.ClientAttachment)
    }

    private fun startDownloadingNextFile() {
        if (currentTransfer != null) {
            return // a download is already running
        }

        // Set on the calling thread before launching, so a second call made before the coroutine
        // runs sees a transfer in progress and returns.
        currentTransfer = transferQueue.poll()

        if (currentTransfer != null) {
            // startTransmission runs on the IO dispatcher; listeners are told about the start only
            // after it returns.
            GlobalScope.launch(Dispatchers.IO) {
                currentTransfer!!.startTransmission()

                notifyListeners {
                    it.onStartDownloadingNextFile(currentTransfer)
                    Timber.d("VccFileDownloadManager.onStartDownloadingNextFile")
                }
            }
        }
    }

    override fun clearListeners() {
        onFileDownloadStepListeners.clear()
    }

    override fun addOnFileDownloadStepListener(listener: OnFileDownloadStepListener) {
        onFileDownloadStepListeners.add(listener)
    }

    override fun getSavedFile(fileId: String): File? {
        // Only files whose path is recorded in savedFilesPathIdMap can match; files on disk
        // without a recorded id are never returned.
        for (file in getDownloadDirectory().listFiles()) {
            val filePath = file.path

            val fileIdFromMap = savedFilesPathIdMap[filePath]
            if (fileIdFromMap != null && fileId.contentEquals(fileIdFromMap)) {
                return file
            }
        }

        return null
    }

    override val savedFiles: MutableList<File> get() = getDownloadDirectory().listFiles()?.toMutableList() ?: mutableListOf()

    override fun cleanExpiredFiles(): Boolean {
        val chatMessages = chatComponent.chatMessages
        var deleted = false
        // Only the result of the last delete attempt is returned, and a delete of a file that is
        // not found counts as false.
        for (i in 0 until chatMessages.size) {
            if (chatMessages[i].fileId !== null && chatMessages[i].isFileExpired()) {
                deleted = deleteFile(getSavedFile(chatMessages[i].fileId!!))
            }
        }

        return deleted
    }

    override fun buildOfflineCacheFilename(userHashSuffix: String): String {
        // URL-safe Base64 without line wrapping keeps '/', '+' and newlines out of the preferences
        // file name.
        val userHashSuffixEncoded = String(Base64.encode(userHashSuffix.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP), Charsets.UTF_8)

        // The result is both constants followed by the encoded user hash.
        return OFFLINE_CACHE_FILENAME_BASE + OFFLINE_CACHE_SHAREDPREFERENCES_NAME + userHashSuffixEncoded
    }

    /**
     * Adds or overwrites each path/id pair; keys already stored but missing from the map are left
     * in place. apply() writes asynchronously and the method reports true regardless.
     */
    override fun persistToCache(context: Context): Boolean {
        val prefs = context.getSharedPreferences(
            buildOfflineCacheFilename(interactionConfig.userHash),
            Context.MODE_PRIVATE
        )
        val editor = prefs.edit()

        for (e in savedFilesPathIdMap) {
            editor.putString(e.key, e.value)
        }
        editor.apply()


        return true
    }

    override fun deleteSavedFiles() {
        val files = savedFiles
        for (f in files) {
            f.delete()
        }
    }

    override fun stop() {
        Timber.d("Stopping download transmission")

        isStopped = true

        // stop queued transmissions
        transferQueue.toMutableList().forEach { transfer ->
            transfer.stop()
        }

        // stop current transmission
        currentTransfer?.stop()
    }

    private fun notifyListeners(action: (OnFileDownloadStepListener) -> Unit) {
        onFileDownloadStepListeners.forEach { action(it) }
    }

    override fun printSavedFiles() {
    }

    /**
     * Returns the written file's path, or an empty string when naming, the directory check or the
     * write fails; errors are logged, not thrown.
     */
    private fun saveFile(fileInfo: FileTransmissionInfo, fileData: ByteArray): String {
        Timber.d("saveFile fileId "+fileInfo.fileId)

        var filePath: String? = null

        try {
            var curFileName: String
            var i = 1
            var file: File
            val downloadDirectory = getDownloadDirectory()
            val downloadDirectoryPath = downloadDirectory.canonicalPath + File.separator
            // pick the first name not used yet: name, name_2, name_3, ...
            do {
                // The extension is appended directly after the name and any suffix, e.g. name "a"
                // with extension ".txt" tries a.txt, then a_2.txt, then a_3.txt.
                curFileName = fileInfo.name + (if (i > 1) "_$i" else "") + fileInfo.extension
                file = File(downloadDirectory, curFileName)
                i++
            } while (file.exists())
            // Resolves symbolic links and ".." in the name; a path outside the directory throws
            // IllegalArgumentException, which the outer catch logs, leaving filePath null.
            require(file.canonicalPath.startsWith(downloadDirectoryPath)) {
                "File name resolves outside of the download directory"
            }
            // Set before the write and cleared again if the write fails.
            filePath = file.path
            try {
                val fos = FileOutputStream(file)
                fos.write(fileData)
                fos.close()
            } catch (e: Exception) {
                e.printStackTrace()
                // Removes a partially written file so it cannot later be found under a new name
                // collision.
                file.delete()
                filePath = null
            }
        } catch (e: Exception) {
            Timber.e(e, "saveFile error")
        }

        if (null == filePath) {
            Timber.d("saveFile result filepath:[]")
        }

        return filePath ?: ""
    }

    /**
     * Resolved on every call; the directory is created when missing.
     */
    private fun getDownloadDirectory(): File = File(context.filesDir, "download").apply {
        if (!exists()) {
            mkdirs()
        }
    }

    inner class MyVccFileDownloader(dtoEvent: SendFileStartedDtoEvent) : VccFileDownloader(interactionEventAggregator, playbackRateEventsProvider,dtoEvent, fileTransmissionSpeed!!, clientOperationRepository, clientConfigurationProvider.fileTransmissionConfiguration, customerFileDownloadRepository) {
        /**
         * Cleared first so the startDownloadingNextFile call at the end can poll the next
         * transfer.
         */
        override fun onFinished(fileTransmissionResult: FileTransmissionResult) {
            currentTransfer = null

            // Any result other than Error or Cancelled counts as success, and only then are the
            // bytes saved and both maps and the files manager updated.
            if (fileTransmissionResult.sendFinished != FileTransmissionFinishedResult.Error && fileTransmissionResult.sendFinished != FileTransmissionFinishedResult.Cancelled) {
                val filePath = saveFile(fileInfo, getBytes())
                fileInfo.path = filePath
                savedFilesPathIdMap[filePath] = fileInfo.fileId
                savedIdFilesPathMap[fileInfo.fileId] = filePath

                filesManager.updateFilePath(fileInfo.fileId, filePath)
            }

            // The finished event is published and listeners are notified for failed and cancelled
            // transfers too.
            interactionEventAggregator.publish(FileTransmissionFinishedEvent(fileTransmissionResult))

            notifyListeners {
                it.onDownloadFileFinished(fileInfo)
                Timber.d("VccFileDownloadManager.onDownloadFileFinished")
            }

            startDownloadingNextFile()
        }
    }

    override fun encryptData(`object`: HashMap<String, String>): HashMap<String, String> {
       return `object`
    }

    override fun decryptData(`object`: HashMap<String, String>): HashMap<String, String>
    {
        return `object`
    }


    /**
     * Automatic download is off, so this announces the file and nothing is queued; the download
     * starts later through getFile, getFileFromServer or getFileFromServerAsync.
     */
    private fun startDownloadingOrWaitForPermission(event: SendFileStartedDtoEvent) {
        Timber.d("startDownloadingOrWaitForPermission ENABLE_AUTO_DOWNLOAD_FILES:false, event: $event")

        // Automatic download is disabled; the file is only announced
        publishFileDownloadAddedToQueueEvent(event)
    }

    private fun publishFileDownloadAddedToQueueEvent(event: SendFileStartedDtoEvent){
        interactionEventAggregator.publish(
            FileDownloadAddedToQueueEvent(
                event.mapToFileTransferEvent(
                    event.callbackMetaData?.senderPublicId
                )
            )
        )
    }
}
