package com.zennotor.vcc.android.components.chat.files.callbacks

import com.zennotor.vcc.android.components.chat.files.events.FileDownloadAddedToQueueEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadStartedEvent

/**
 * Listener called on file download state changes.
 */
interface FileDownloadListener {
    /**
     * Called when a file download is added to the queue.
     *
     * @param event file download event
     */
    fun onFileDownloadAddedToQueue(event: FileDownloadAddedToQueueEvent)

    /**
     * Called when a file download starts.
     *
     * @param event file download event
     */
    fun onFileDownloadStarted(event: FileDownloadStartedEvent)

    /**
     * Called when file download progress changes.
     *
     * @param event file download event
     */
    fun onFileDownloadProgress(event: FileDownloadProgressEvent)

    /**
     * Called when a file download finishes successfully.
     *
     * @param event file download event
     */
    fun onFileDownloadFinished(event: FileDownloadFinishedEvent)

    /**
     * Called when a file download fails.
     *
     * @param event file download event
     */
    fun onFileDownloadFailed(event: FileDownloadFailedEvent)
}
