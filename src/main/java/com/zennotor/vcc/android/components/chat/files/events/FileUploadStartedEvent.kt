/*
 * Marks the start of an upload, carrying only the file being sent.
 */
package com.zennotor.vcc.android.components.chat.files.events

data class FileUploadStartedEvent(
    val fileTransferEvent: FileTransferEvent
)
