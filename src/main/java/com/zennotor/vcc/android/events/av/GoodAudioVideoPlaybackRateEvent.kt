package com.zennotor.vcc.android.events.av

/**
 * The audio and video playback rate is good again.
 */
class GoodAudioVideoPlaybackRateEvent {
    override fun toString(): String = "GoodAudioVideoPlaybackRateEvent"
}
