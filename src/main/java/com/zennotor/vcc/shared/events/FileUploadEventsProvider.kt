package com.zennotor.vcc.shared.events

import com.zennotor.vcc.android.components.chat.files.events.FileUploadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadStartedEvent

import jo.q_2

/**
 * Interface for providing a field containing an instance of [FileUploadStartedEvent],
 * [FileUploadProgressEvent], [FileUploadFinishedEvent] and [FileUploadFailedEvent].
 */
interface FileUploadEventsProvider {

    /**
     * Instance of [FileUploadStartedEvent]
     */
    val fileUploadStartedEventStream: q_2<FileUploadStartedEvent>

    /**
     * Instance of [FileUploadProgressEvent]
     */
    val fileUploadProgressEventStream: q_2<FileUploadProgressEvent>

    /**
     * Instance of [FileUploadFinishedEvent]
     */
    val fileUploadFinishedEventStream: q_2<FileUploadFinishedEvent>

    /**
     * Instance of [FileUploadFailedEvent]
     */
    val fileUploadFailedEventStream: q_2<FileUploadFailedEvent>
}
