/*
 * Reports a completed upload, pairing the file with the transmission result for it.
 */
package com.zennotor.vcc.android.components.chat.files.events

import com.zennotor.vcc.android.rest.FileTransmissionFinishedResult

data class FileUploadFinishedEvent(
    val fileTransferEvent: FileTransferEvent,
    val result: FileTransmissionFinishedResult
)
