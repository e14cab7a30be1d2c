/*
 * Declares the file list kept for an interaction: uploaded and downloaded LiveBankFile entries,
 * per-file state changes by id, history parsing and paging, upload cancellation, and flags for
 * pending requests and transfers. Changes are pushed to FileTransferListener and
 * FileRequestChangedListener objects attached through the paired attach and detach methods.
 */
package com.zennotor.vcc.shared.business.file

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.shared.business.file.model.LiveBankFile
import io.reactivex.Single as RxSingle

interface FilesManager {


    fun markFileAsDeleted(fileId: String): Boolean
    fun setFileSigned(fileId: String, signed: Boolean)
    fun removeFile(fileId: String): Boolean
    fun clear()
    fun parseHistoryMessages(messages: List<ChatMessage>)
    /**
     * Without an argument, ADDITIONAL_FILES_COUNT (5) files are requested; the result is delivered
     * as an Rx Single.
     */
    fun getAdditionalHistoryFiles(numberOfFiles: Int = ADDITIONAL_FILES_COUNT): RxSingle<Boolean>
    fun cancelFileUpload(fileId: String)

    fun updateFilePath(id: String, path: String)

    fun hasUploadedFiles(): Boolean
    fun hasDownloadedFiles(): Boolean

    var uploadFileRequest: Boolean
    var uploadFileStarted: Boolean
    var newUploadFileRequestReceived: Boolean
    var newFileReceiving: Boolean
    var newFileReceived: Boolean
    var newFileInfoReceived: Boolean

    val downloadedFiles: List<LiveBankFile>
    val uploadedFiles: List<LiveBankFile>
    val files: List<LiveBankFile>

    fun attachFilesTransferListener(listener: FileTransferListener): Boolean
    fun detachFilesTransferListener(listener: FileTransferListener): Boolean
    /**
     * notifyFileProgress takes a nullable id, so implementations must accept null.
     */
    interface FileTransferListener {
        fun notifyFileProgress(id: String?)
        fun notifyFilesUpdated()
    }

    fun attachFileRequestReceivedListener(listener: FileRequestChangedListener): Boolean
    fun detachFileRequestReceivedListener(listener: FileRequestChangedListener): Boolean
    interface FileRequestChangedListener {
        fun onFileRequestNotificationChanged(isActive: Boolean)

        fun onFileRequestChanged(isActive: Boolean)
    }

    companion object {
        const val ADDITIONAL_FILES_COUNT = 5
    }
}
