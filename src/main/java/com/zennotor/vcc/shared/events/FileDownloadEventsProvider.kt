package com.zennotor.vcc.shared.events

import com.zennotor.vcc.android.components.chat.files.events.FileDownloadAddedToQueueEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadStartedEvent

import jo.q_2

/**
 * Interface for providing a field containing an instance of [FileDownloadStartedEvent],
 * [FileDownloadProgressEvent], [FileDownloadFinishedEvent], [FileDownloadFailedEvent]
 * and [FileDownloadAddedToQueueEvent].
 */
interface FileDownloadEventsProvider {
    /**
     * Instance of [FileDownloadStartedEvent]
     */
    val fileDownloadStartedEventStream: q_2<FileDownloadStartedEvent>

    /**
     * Instance of [FileDownloadProgressEvent]
     */
    val fileDownloadProgressEventStream: q_2<FileDownloadProgressEvent>

    /**
     * Instance of [FileDownloadFinishedEvent]
     */
    val fileDownloadFinishedEventStream: q_2<FileDownloadFinishedEvent>

    /**
     * Instance of [FileDownloadFailedEvent]
     */
    val fileDownloadFailedEventStream: q_2<FileDownloadFailedEvent>

    /**
     * Instance of [FileDownloadAddedToQueueEvent]
     */
    val fileDownloadAddedToQueueEventStream: q_2<FileDownloadAddedToQueueEvent>
}
