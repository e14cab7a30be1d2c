package com.zennotor.vcc.shared.events

import com.zennotor.vcc.android.events.av.GoodAudioVideoPlaybackRateEvent
import com.zennotor.vcc.android.events.av.LowAudioVideoPlaybackRateEvent

import jo.q_2

/**
 * Interface for providing a field containing an instance of [LowAudioVideoPlaybackRateEvent]
 * and [GoodAudioVideoPlaybackRateEvent].
 */
interface PlaybackRateEventsProvider {
    /**
     * Instance of [LowAudioVideoPlaybackRateEvent]
     */
    val lowAudioVideoPlaybackRateEventStream: q_2<LowAudioVideoPlaybackRateEvent>

    /**
     * Instance of [GoodAudioVideoPlaybackRateEvent]
     */
    val goodAudioVideoPlaybackRateEventStream: q_2<GoodAudioVideoPlaybackRateEvent>
}
