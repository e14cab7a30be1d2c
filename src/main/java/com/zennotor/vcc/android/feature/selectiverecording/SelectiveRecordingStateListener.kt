package com.zennotor.vcc.android.feature.selectiverecording

/**
 * Listener for audio/video recording state changes.
 */
interface SelectiveRecordingStateListener {

    /**
     * Receives the new state, ON or OFF, after a change.
     */
    fun onRecordingStateUpdate(state: SelectiveRecordingState)
}
