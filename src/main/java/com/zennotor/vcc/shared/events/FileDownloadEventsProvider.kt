package com.zennotor.vcc.shared.events

import com.zennotor.vcc.android.components.chat.files.events.FileDownloadAddedToQueueEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadStartedEvent

import io.reactivex.Observable

/**
 * Interface for providing a field containing an instance of [FileDownloadStartedEvent],
 * [FileDownloadProgressEvent], [FileDownloadFinishedEvent], [FileDownloadFailedEvent]
 * and [FileDownloadAddedToQueueEvent].
 */
interface FileDownloadEventsProvider {
    /**
     * Instance of [FileDownloadStartedEvent]
     */
    val fileDownloadStartedEventStream: Observable<FileDownloadStartedEvent>

    /**
     * Instance of [FileDownloadProgressEvent]
     */
    val fileDownloadProgressEventStream: Observable<FileDownloadProgressEvent>

    /**
     * Instance of [FileDownloadFinishedEvent]
     */
    val fileDownloadFinishedEventStream: Observable<FileDownloadFinishedEvent>

    /**
     * Instance of [FileDownloadFailedEvent]
     */
    val fileDownloadFailedEventStream: Observable<FileDownloadFailedEvent>

    /**
     * Instance of [FileDownloadAddedToQueueEvent]
     */
    val fileDownloadAddedToQueueEventStream: Observable<FileDownloadAddedToQueueEvent>
}
