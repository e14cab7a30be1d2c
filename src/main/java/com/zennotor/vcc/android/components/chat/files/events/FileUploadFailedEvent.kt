/*
 * Reports a failed upload, pairing the file with its reason; the throwable is nullable.
 */
package com.zennotor.vcc.android.components.chat.files.events

data class FileUploadFailedEvent(
    val fileTransferEvent: FileTransferEvent,
    val reason: FileTransferFailedReason,
    val throwable: Throwable?
)
