package com.zennotor.vcc.android.components.chat.files.events

/**
 * Event emitted when file download started.
 */
data class FileDownloadStartedEvent(
    /**
     * File transfer event related to the started download.
     */
    val fileTransferEvent: FileTransferEvent
)
