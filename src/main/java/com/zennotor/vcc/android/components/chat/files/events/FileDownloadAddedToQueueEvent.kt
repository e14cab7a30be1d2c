package com.zennotor.vcc.android.components.chat.files.events

/**
 * Event emitted when file download has been added to the queue.
 */
data class FileDownloadAddedToQueueEvent(
    /**
     * File transfer event describing the added download.
     */
    val fileTransferEvent: FileTransferEvent
)
