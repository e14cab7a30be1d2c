package com.zennotor.vcc.android.components.chat.files.callbacks

import com.zennotor.vcc.android.components.chat.files.events.FileDownloadAddedToQueueEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadStartedEvent

/**
 * Empty file download listener implementation.
 */
open class SimpleChatFileDownloadListener : FileDownloadListener {
    /**
     * Does nothing when a file download is added to the queue.
     *
     * @param event file download event
     */
    override fun onFileDownloadAddedToQueue(event: FileDownloadAddedToQueueEvent) = Unit

    /**
     * Does nothing when a file download starts.
     *
     * @param event file download event
     */
    override fun onFileDownloadStarted(event: FileDownloadStartedEvent) = Unit

    /**
     * Does nothing when file download progress changes.
     *
     * @param event file download event
     */
    override fun onFileDownloadProgress(event: FileDownloadProgressEvent) = Unit

    /**
     * Does nothing when a file download finishes.
     *
     * @param event file download event
     */
    override fun onFileDownloadFinished(event: FileDownloadFinishedEvent) = Unit

    /**
     * Does nothing when a file download fails.
     *
     * @param event file download event
     */
    override fun onFileDownloadFailed(event: FileDownloadFailedEvent) = Unit
}
