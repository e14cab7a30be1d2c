/*
 * Media provider contract with an initialize call, one audio and one video streamer, and separate
 * audio and video players for agent media in the guest role and in the host role.
 */
package com.zennotor.vcc.android.business

import com.zennotor.vcc.shared.media.audio.IAudioPlayer
import com.zennotor.vcc.shared.media.audio.IAudioStreamer
import com.zennotor.vcc.shared.media.video.IVideoPlayer
import com.zennotor.vcc.shared.media.video.IVideoStreamer

interface IVccMediaProvider {
    fun initialize()

    /**
     * Streamers
     */
    val audioStreamer: IAudioStreamer
    val videoStreamer: IVideoStreamer

    /**
     * Agent media for guest players
     */
    val audioAgentGuestPlayer: IAudioPlayer
    val videoAgentGuestPlayer: IVideoPlayer

    /**
     * Agent media for host players
     */
    val audioAgentHostPlayer: IAudioPlayer
    val videoAgentHostPlayer: IVideoPlayer
}
