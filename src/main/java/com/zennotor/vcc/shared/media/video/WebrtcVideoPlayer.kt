/*
 * Plays remote video over WebRTC on top of the base player: starting only logs and marks the state
 * as streaming, while pausing just logs and leaves the state as it was.
 */
package com.zennotor.vcc.shared.media.video

import com.zennotor.vcc.android.repository.MediaRepository
import com.zennotor.vcc.android.rest.StreamState
import com.zennotor.vcc.shared.interaction.IInteractionObject

import timber.log.Timber

class WebrtcVideoPlayer(
    videoSynchronizationLogic: IVideoSynchronizationLogic,
    mediaRepository: MediaRepository,
    interactionObject: IInteractionObject,
    directionId: String
) : BaseVideoPlayer(
    videoSynchronizationLogic,
    interactionObject,
    mediaRepository,
    directionId
) {
    override fun startImpl() {
        Timber.d("start webrtc video")
        state = StreamState.Streaming
    }

    override fun pauseImpl() {
        Timber.d("pause webrtc video")
    }
}
