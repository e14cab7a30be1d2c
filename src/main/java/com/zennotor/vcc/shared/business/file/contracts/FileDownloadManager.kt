/*
 * Declares a contract for queuing file transfers from upload and send events, fetching files from
 * the server by id, chat attachment or LiveBankFile, and tracking saved files in a map of string
 * keys to string values. The ContextOfflineCacher parent is typed with the same HashMap<String,
 * String> as savedIdFilesPathMap.
 */
package com.zennotor.vcc.shared.business.file.contracts

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent
import com.zennotor.vcc.android.events.files.UploadFileFinishedEvent
import com.zennotor.vcc.shared.business.ContextOfflineCacher
import com.zennotor.vcc.shared.business.file.OnFileDownloadStepListener
import com.zennotor.vcc.shared.business.file.VccFileTransmitter
import com.zennotor.vcc.shared.business.file.model.LiveBankFile
import java.io.File

interface FileDownloadManager : ContextOfflineCacher<HashMap<String, String>> {
    fun addToDownloadQueue(event: UploadFileFinishedEvent)

    fun addToDownloadQueue(event: SendFileStartedDtoEvent)

    /**
     * Variant that lets the caller set the historical flag explicitly.
     */
    fun addToDownloadQueue(event: SendFileStartedDtoEvent, isFileHistorical: Boolean)

    val currentTransfers: List<VccFileTransmitter>

    val fileCount: Int

    val savedFiles: MutableList<File>

    /**
     * Returns Unit, whereas both getFileFromServer overloads return File?, so they can report a
     * missing file as null.
     */
    fun getFileFromServerAsync(livebankFile: LiveBankFile)

    fun getFileFromServer(fileId: String): File?

    fun getFileFromServer(chatMessageAttachment: ChatMessage): File?

    fun getSavedFile(fileId: String): File?

    fun stop()

    fun addOnFileDownloadStepListener(listener: OnFileDownloadStepListener)

    fun clearListeners()

    fun hasTransferingFiles(): Boolean

    fun hasFiles(): Boolean

    fun getFileIdByPath(path: String?): String?

    fun getFile(chatMessageAttachment: ChatMessage): File?

    fun cleanExpiredFiles(): Boolean

    fun deleteSavedFiles()

    fun printSavedFiles()

    var savedIdFilesPathMap: HashMap<String, String>
}
