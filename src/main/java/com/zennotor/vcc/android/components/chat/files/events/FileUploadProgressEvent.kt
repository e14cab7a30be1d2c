/*
 * Reports how far a file upload has progressed, as a floating-point percentage.
 */
package com.zennotor.vcc.android.components.chat.files.events

data class FileUploadProgressEvent(
    val fileTransferEvent: FileTransferEvent,
    val progressPercent: Float
)
