package com.zennotor.vcc.shared.events

import com.zennotor.vcc.android.events.av.GoodAudioVideoPlaybackRateEvent
import com.zennotor.vcc.android.events.av.LowAudioVideoPlaybackRateEvent

import io.reactivex.Observable

/**
 * Interface for providing a field containing an instance of [LowAudioVideoPlaybackRateEvent]
 * and [GoodAudioVideoPlaybackRateEvent].
 */
interface PlaybackRateEventsProvider {
    /**
     * Instance of [LowAudioVideoPlaybackRateEvent]
     */
    val lowAudioVideoPlaybackRateEventStream: Observable<LowAudioVideoPlaybackRateEvent>

    /**
     * Instance of [GoodAudioVideoPlaybackRateEvent]
     */
    val goodAudioVideoPlaybackRateEventStream: Observable<GoodAudioVideoPlaybackRateEvent>
}
