package com.zennotor.vcc.shared.events

import com.zennotor.vcc.android.components.chat.files.events.FileUploadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadStartedEvent

import io.reactivex.Observable

/**
 * Interface for providing a field containing an instance of [FileUploadStartedEvent],
 * [FileUploadProgressEvent], [FileUploadFinishedEvent] and [FileUploadFailedEvent].
 */
interface FileUploadEventsProvider {

    /**
     * Instance of [FileUploadStartedEvent]
     */
    val fileUploadStartedEventStream: Observable<FileUploadStartedEvent>

    /**
     * Instance of [FileUploadProgressEvent]
     */
    val fileUploadProgressEventStream: Observable<FileUploadProgressEvent>

    /**
     * Instance of [FileUploadFinishedEvent]
     */
    val fileUploadFinishedEventStream: Observable<FileUploadFinishedEvent>

    /**
     * Instance of [FileUploadFailedEvent]
     */
    val fileUploadFailedEventStream: Observable<FileUploadFailedEvent>
}
