package com.zennotor.vcc.android.feature.selectiverecording

import com.zennotor.vcc.shared.events.EventsSubscriber

/**
 * Holds the selective recording state and notifies two listener kinds, state listeners and event
 * listeners, which are attached and detached separately.
 */
interface SelectiveRecordingComponent : EventsSubscriber {

    /**
     * Returns current recording state.
     */
    val recordingState: SelectiveRecordingState

    /**
     * Attach recording state listener.
     */
    fun attachSelectiveRecordingStateListener(listener: SelectiveRecordingStateListener)

    /**
     * Attach new listener to notify and handle event from outside world.
     */
    fun attachSelectiveRecordingListener(listener: SelectiveRecordingListener)

    /**
     * Detach recording state listener.
     */
    fun detachSelectiveRecordingStateListener(listener: SelectiveRecordingStateListener)

    /**
     * Detach [listener].
     */
    fun detachSelectiveRecordingListener(listener: SelectiveRecordingListener)

    /**
     * Report whether a request to start recording was accepted or denied; the stop pair below
     * works the same way.
     */
    fun onSelectiveRecordingStartAccepted()

    fun onSelectiveRecordingStartDenied()

    fun onSelectiveRecordingStopAccepted()

    fun onSelectiveRecordingStopDenied()

}
