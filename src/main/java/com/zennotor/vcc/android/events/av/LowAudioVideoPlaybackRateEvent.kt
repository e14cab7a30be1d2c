package com.zennotor.vcc.android.events.av

/**
 * The audio and video playback rate dropped too low.
 */
class LowAudioVideoPlaybackRateEvent {
    override fun toString(): String = "LowAudioVideoPlaybackRateEvent"
}
