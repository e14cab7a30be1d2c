/*
 * Relays file upload lifecycle events to registered FileUploadListener instances. The init block
 * subscribes to the started, progress, finished and failed streams of the injected
 * FileUploadEventsProvider and moves each event onto the main scheduler. Each event is logged and
 * then handed to every attached listener, in the order the listeners were attached. Listeners come
 * and go through the FilesSendingComponent attach and detach methods, and cancellation is passed
 * to the cobrowsing upload manager.
 */
package com.zennotor.vcc.android.components.chat.sending

import com.zennotor.vcc.android.components.chat.files.callbacks.FileUploadListener
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadAddedToQueueEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadStartedEvent
import com.zennotor.vcc.shared.business.file.VccCobrowsingFileUploadManager
import com.zennotor.vcc.shared.events.FileUploadEventsProvider
import javax.inject.Inject
import javax.inject.Singleton
import app.mainthread.MainScheduler
import timber.log.Timber

@Singleton
class LiveBankFilesSendingComponent @Inject constructor(
    fileUploadEventsProvider: FileUploadEventsProvider,
    private val uploadManager: VccCobrowsingFileUploadManager
) : FilesSendingComponent {

    /**
     * Listeners are kept in attach order. Attaching the same listener twice makes it receive each
     * event twice, and one detach removes one occurrence.
     */
    private val sentFilesListener = mutableListOf<FileUploadListener>()

    init {
        // Listeners are called on MainScheduler.getScheduler(), not on the thread that emitted
        // the upload event.
        fileUploadEventsProvider.fileUploadStartedEventStream.observeOn(MainScheduler.getScheduler()).subscribe(::onFileUploadStarted)
        fileUploadEventsProvider.fileUploadProgressEventStream.observeOn(MainScheduler.getScheduler()).subscribe(::onFileUploadProgress)
        fileUploadEventsProvider.fileUploadFinishedEventStream.observeOn(MainScheduler.getScheduler()).subscribe(::onFileUploadFinished)
        fileUploadEventsProvider.fileUploadFailedEventStream.observeOn(MainScheduler.getScheduler()).subscribe(::onFileUploadFailed)
    }

    /**
     * The action is a lambda with a FileUploadListener receiver. A call such as
     * onFileUploadFailed(event) inside it therefore resolves to the listener's method, not to this
     * class's private handler with the same name.
     */
    private fun notifyFilesListeners(notificationAction: (FileUploadListener.() -> Unit)) {
        sentFilesListener.forEach(notificationAction)
    }

    private fun onFileAddedToQueue(event: FileDownloadAddedToQueueEvent) {
        Timber.d("onFileDownloadAddedToQueue, event: $event")
    }

    private fun onFileUploadFailed(event: FileUploadFailedEvent) {
        Timber.d("onFileDownloadFailed, event: $event")
        // With no listeners attached, the event is only logged.
        notifyFilesListeners { onFileUploadFailed(event) }

    }

    private fun onFileUploadFinished(event: FileUploadFinishedEvent) {
        Timber.d("onFileUploadFinished, event: $event")
        notifyFilesListeners { onFileUploadFinished(event) }
    }

    private fun onFileUploadProgress(event: FileUploadProgressEvent) {
        Timber.d("onFileDownloadProgress, event: $event")
        notifyFilesListeners { onFileUploadProgress(event) }
    }

    private fun onFileUploadStarted(event: FileUploadStartedEvent) {
        Timber.d("onFileDownloadStarted, event: $event")
        notifyFilesListeners { onFileUploadStarted(event) }
    }

    override fun attachSendingFilesListener(listener: FileUploadListener) {
        sentFilesListener.add(listener)
    }

    override fun cancelFileUpload(fileId: String) {
        uploadManager.cancel()
    }

    override fun detachSendingFilesListener(listener: FileUploadListener) {
        sentFilesListener.remove(listener)
    }
}
