package com.zennotor.vcc.android.components.chat.files.callbacks

import com.zennotor.vcc.android.components.chat.files.events.FileUploadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadStartedEvent

/**
 * Listener called on file upload state changes.
 */
interface FileUploadListener {
    /**
     * Called when a file upload starts.
     *
     * @param event file upload event
     */
    fun onFileUploadStarted(event: FileUploadStartedEvent)

    /**
     * Called when file upload progress changes.
     *
     * @param event file upload event
     */
    fun onFileUploadProgress(event: FileUploadProgressEvent)

    /**
     * Called when a file upload finishes successfully.
     *
     * @param event file upload event
     */
    fun onFileUploadFinished(event: FileUploadFinishedEvent)

    /**
     * Called when a file upload fails.
     *
     * @param event file upload event
     */
    fun onFileUploadFailed(event: FileUploadFailedEvent)
}
