package com.zennotor.vcc.shared.events

import com.zennotor.vcc.android.events.files.ErrorFromAntivirusCheckerEvent
import com.zennotor.vcc.android.events.files.FileTransmissionFinishedEvent
import com.zennotor.vcc.android.events.files.FileTransmissionProgressChangedEvent
import com.zennotor.vcc.android.events.files.SendFileStartedEvent

import io.reactivex.Observable

/**
 * Interface for providing a field containing an instance of [SendFileStartedEvent],
 * [ErrorFromAntivirusCheckerEvent], [FileTransmissionProgressChangedEvent] and [FileTransmissionFinishedEvent].
 */
interface FileTransmissionEventsProvider {
    /**
     * Instance of [SendFileStartedEvent]
     */
    val sendFileStartedEventStream: Observable<SendFileStartedEvent>

    /**
     * Instance of [ErrorFromAntivirusCheckerEvent]
     */
    val errorFromAntivirusCheckerEventStream: Observable<ErrorFromAntivirusCheckerEvent>

    /**
     * Instance of [FileTransmissionProgressChangedEvent]
     */
    val fileTransmissionProgressChangedEventStream: Observable<FileTransmissionProgressChangedEvent>

    /**
     * Instance of [FileTransmissionFinishedEvent]
     */
    val fileTransmissionFinishedEventStream: Observable<FileTransmissionFinishedEvent>
}
