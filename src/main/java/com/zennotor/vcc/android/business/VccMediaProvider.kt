/*
 * Exposes the host and guest video and audio players plus the audio and video streamers through
 * the IVccMediaProvider properties, each backed by a lateinit field filled by field injection.
 * initialize() must run before any property is read: it asks the core component to inject this
 * object, and reading an unfilled lateinit field throws UninitializedPropertyAccessException. Host
 * and guest fields share a type and are told apart only by their @Named qualifiers.
 */
package com.zennotor.vcc.android.business

import com.zennotor.util.di.InjectionCoreContext
import com.zennotor.vcc.shared.media.audio.IAudioPlayer
import com.zennotor.vcc.shared.media.audio.IAudioStreamer
import com.zennotor.vcc.shared.media.video.IVideoPlayer
import com.zennotor.vcc.shared.media.video.IVideoStreamer

import javax.inject.Inject
import javax.inject.Named

class VccMediaProvider : IVccMediaProvider {

    @Inject
    @field:Named("video_agent_host_player")
    internal lateinit var injectVideoAgentHostPlayer : IVideoPlayer

    @Inject
    @field:Named("video_agent_guest_player")
    internal lateinit var injectVideoAgentGuestPlayer : IVideoPlayer

    @Inject
    @field:Named("audio_agent_host_player")
    internal lateinit var injectAudioAgentHostPlayer : IAudioPlayer

    @Inject
    @field:Named("audio_agent_guest_player")
    internal lateinit var injectAudioAgentGuestPlayer : IAudioPlayer

    @Inject
    lateinit var injectAudioStreamer : IAudioStreamer

    @Inject
    lateinit var injectVideoStreamer : IVideoStreamer

    override fun initialize() {
        InjectionCoreContext.getCoreComponent().inject(this)
    }

    /**
     * Each getter reads its field on every access rather than caching it, so later reads reflect
     * whatever the last injection put there.
     */
    override val videoAgentHostPlayer get() = injectVideoAgentHostPlayer

    override val videoAgentGuestPlayer get() = injectVideoAgentGuestPlayer

    override val audioAgentHostPlayer get() = injectAudioAgentHostPlayer

    override val audioAgentGuestPlayer get() = injectAudioAgentGuestPlayer

    override val audioStreamer get() = injectAudioStreamer

    override val videoStreamer get() = injectVideoStreamer
}
