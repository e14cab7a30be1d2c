package com.zennotor.vcc.android.components.chat.files.events

/**
 * Event emitted when file download failed.
 */
data class FileDownloadFailedEvent(
    /**
     * File transfer event related to the failed download.
     */
    val fileTransferEvent: FileTransferEvent,
    /**
     * Reason why the download failed.
     */
    val reason: FileTransferFailedReason,
    /**
     * Throwable related to the failed download, if available.
     */
    val throwable: Throwable?
)
