/*
 * Passes file-download events from a FileDownloadEventsProvider on to registered listeners. At
 * construction it subscribes to five event streams and hands each event to a private handler. Each
 * handler logs the event and calls every attached FileDownloadListener in attachment order.
 * Queue-added and started events also notify every NewActionInChatListener with an action type,
 * while progress, finished and failed events reach only file listeners. The two listener lists are
 * the only state, and only the attach and detach methods change them.
 */
package com.zennotor.vcc.android.components.chat.receiving

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener
import com.zennotor.vcc.android.components.chat.files.callbacks.FileDownloadListener
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadAddedToQueueEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadStartedEvent
import com.zennotor.vcc.shared.events.FileDownloadEventsProvider
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * As a Singleton within its injection scope, one instance holds the subscriptions and both lists,
 * so listeners attached by different callers all receive the same events.
 */
@Singleton
internal class LiveBankFilesReceivingComponent
@Inject constructor(fileDownloadEventsProvider: FileDownloadEventsProvider) :
    FilesReceivingComponent {

    // Plain lists allow duplicates: a listener attached twice is called twice per event, and one
    // detach removes only its first entry, leaving the other still active.
    private val receivedFilesListeners: MutableList<FileDownloadListener> = mutableListOf()
    private val newActionInChatListeners: MutableList<NewActionInChatListener> = mutableListOf()

    // All five streams go through the same f0(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) step before subscribing. A stream added
    // here should get that step too.
    init {
        Timber.d("init")
        // Subscribing happens during construction, before any attach call can run, so an event
        // emitted while a list is empty loops over nothing and is not kept for listeners attached
        // later.
        fileDownloadEventsProvider.fileDownloadStartedEventStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults { onFileDownloadStarted(it) }
        fileDownloadEventsProvider.fileDownloadProgressEventStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults { onFileDownloadProgress(it) }
        fileDownloadEventsProvider.fileDownloadFinishedEventStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults { onFileDownloadFinished(it) }
        fileDownloadEventsProvider.fileDownloadFailedEventStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults { onFileDownloadFailed(it) }
        fileDownloadEventsProvider.fileDownloadAddedToQueueEventStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults { onFileAddedToQueue(it) }
    }

    override fun attachNewActionInChatListener(listener: NewActionInChatListener) {
        newActionInChatListeners.add(listener)
        Timber.d("attachNewActionInChatListener, listener: $listener, listeners: $newActionInChatListeners")
    }

    override fun detachNewActionInChatListener(listener: NewActionInChatListener) {
        newActionInChatListeners.remove(listener)
        Timber.d("detachNewActionInChatListener, listener: $listener, listeners: $newActionInChatListeners")
    }

    override fun attachChatFilesListener(listener: FileDownloadListener) {
        receivedFilesListeners.add(listener)
        Timber.d("attachChatFilesListener, listener: $listener, listeners: $receivedFilesListeners")
    }

    override fun detachChatFilesListener(listener: FileDownloadListener) {
        receivedFilesListeners.remove(listener)
        Timber.d("detachChatFilesListener, listener: $listener, listeners: $receivedFilesListeners")
    }

    // Loops over the current list in insertion order; both notify helpers run inside the
    // main-thread subscriptions, so every listener is called on that thread.
    private fun notifyActionListeners(action: (NewActionInChatListener) -> Unit) {
        for (listener in newActionInChatListeners) {
            action(listener)
        }
    }

    private fun notifyFilesListeners(action: (FileDownloadListener) -> Unit) {
        for (listener in receivedFilesListeners) {
            action(listener)
        }
    }

    // File listeners are told first, then action listeners receive FILE_DOWNLOAD_INFO, so by the
    // time any action listener runs, every file listener has already handled the event.
    private fun onFileAddedToQueue(event: FileDownloadAddedToQueueEvent) {
        Timber.d("onFileDownloadAddedToQueue, event: $event")
        notifyFilesListeners { obj -> obj.onFileDownloadAddedToQueue(event) }
        notifyActionListeners { obj -> obj.onNewActionInChat(NewActionInChatListener.ActionType.FILE_DOWNLOAD_INFO) }
    }

    // Failure, like finish and progress, notifies only file listeners; no action type is sent for
    // these three events.
    private fun onFileDownloadFailed(event: FileDownloadFailedEvent) {
        Timber.d("onFileDownloadFailed, event: $event")
        notifyFilesListeners { obj -> obj.onFileDownloadFailed(event) }
    }

    private fun onFileDownloadFinished(event: FileDownloadFinishedEvent) {
        Timber.d("onFileDownloadFinished, event: $event")
        notifyFilesListeners { obj -> obj.onFileDownloadFinished(event) }
    }

    private fun onFileDownloadProgress(event: FileDownloadProgressEvent) {
        Timber.d("onFileDownloadProgress, event: $event")
        notifyFilesListeners { obj -> obj.onFileDownloadProgress(event) }
    }

    // Uses the same two-step order as queueing, but action listeners receive FILE_DOWNLOAD_STARTED
    // instead.
    private fun onFileDownloadStarted(event: FileDownloadStartedEvent) {
        Timber.d("onFileDownloadStarted, event: $event")
        notifyFilesListeners { obj -> obj.onFileDownloadStarted(event) }
        notifyActionListeners { it.onNewActionInChat(NewActionInChatListener.ActionType.FILE_DOWNLOAD_STARTED) }
    }
}
