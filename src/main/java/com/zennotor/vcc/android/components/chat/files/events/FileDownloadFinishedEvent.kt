package com.zennotor.vcc.android.components.chat.files.events

import com.zennotor.vcc.android.rest.FileTransmissionFinishedResult

/**
 * Event emitted when file download finished.
 */
data class FileDownloadFinishedEvent(
    /**
     * File transfer event related to the finished download.
     */
    val fileTransferEvent: FileTransferEvent,
    /**
     * Result of the finished file transmission.
     */
    val result: FileTransmissionFinishedResult,
)
