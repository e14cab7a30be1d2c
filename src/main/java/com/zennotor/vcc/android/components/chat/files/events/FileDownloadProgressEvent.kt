package com.zennotor.vcc.android.components.chat.files.events

/**
 * Event emitted when file download progress changed.
 */
data class FileDownloadProgressEvent(
    /**
     * File transfer event related to the download progress.
     */
    val fileTransferEvent: FileTransferEvent,
    /**
     * Completed download progress in percents.
     */
    val progressPercent: Float
)
