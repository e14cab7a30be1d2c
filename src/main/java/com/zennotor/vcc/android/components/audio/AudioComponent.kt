package com.zennotor.vcc.android.components.audio

import com.zennotor.vcc.android.business.ServicesState

/**
 * Summary component for playing and recording audio.
 * Contains properties holding states of all audio streams.
 */
interface AudioComponent : AudioPlayingComponent, AudioRecordingComponent {

    /**
     * One state for each stream: the client's own audio, the consultant host and the consultant
     * guest.
     */
    var clientAudioState : ServicesState
    var consultantHostAudioState : ServicesState
    var consultantGuestAudioState : ServicesState

    /**
     * Release all resources used by this component.
     */
    fun release()

}
