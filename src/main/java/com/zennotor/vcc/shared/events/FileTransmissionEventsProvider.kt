package com.zennotor.vcc.shared.events

import com.zennotor.vcc.android.events.files.ErrorFromAntivirusCheckerEvent
import com.zennotor.vcc.android.events.files.FileTransmissionFinishedEvent
import com.zennotor.vcc.android.events.files.FileTransmissionProgressChangedEvent
import com.zennotor.vcc.android.events.files.SendFileStartedEvent

import jo.q_2

/**
 * Interface for providing a field containing an instance of [SendFileStartedEvent],
 * [ErrorFromAntivirusCheckerEvent], [FileTransmissionProgressChangedEvent] and [FileTransmissionFinishedEvent].
 */
interface FileTransmissionEventsProvider {
    /**
     * Instance of [SendFileStartedEvent]
     */
    val sendFileStartedEventStream: q_2<SendFileStartedEvent>

    /**
     * Instance of [ErrorFromAntivirusCheckerEvent]
     */
    val errorFromAntivirusCheckerEventStream: q_2<ErrorFromAntivirusCheckerEvent>

    /**
     * Instance of [FileTransmissionProgressChangedEvent]
     */
    val fileTransmissionProgressChangedEventStream: q_2<FileTransmissionProgressChangedEvent>

    /**
     * Instance of [FileTransmissionFinishedEvent]
     */
    val fileTransmissionFinishedEventStream: q_2<FileTransmissionFinishedEvent>
}
