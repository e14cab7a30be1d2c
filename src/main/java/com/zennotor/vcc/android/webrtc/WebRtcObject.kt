/*
 * Declares mutable, mostly nullable slots for one session's WebRTC pieces, plus createEgl and
 * releaseEgl. Implementations own the state, while callers read and write it directly, so Kotlin
 * makes every nullable slot be checked before use.
 */
package com.zennotor.vcc.android.webrtc

import android.graphics.Bitmap
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.webrtc.connection.WebRtcReceiver
import com.zennotor.vcc.android.webrtc.connection.WebRtcSender
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.EglBase
import org.webrtc.MediaStream
import org.webrtc.VideoCapturer
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

/**
 * The WebRTC state of one LiveBank session: local media, the senders and receivers per direction,
 * the shared EGL context and the audio/video service states.
 */
interface WebRtcObject {
    var localAudioTrack: AudioTrack?
    var localAudioSource: AudioSource?
    var localVideoSource: VideoSource?
    var localVideoTrack: VideoTrack?
    var localVideoCapturer: VideoCapturer?
    var localScreenshot: Bitmap?
    var localWebRtcSenderGuest: WebRtcSender?
    var localWebRtcSenderHost: WebRtcSender?
    var localWebRtcReceiverGuest: WebRtcReceiver?
    var localWebRtcReceiverHost: WebRtcReceiver?
    var localAudio: WebRtcLocalAudio?
    var localVideo: WebRtcLocalVideo?
    var localMediaStream: MediaStream?
    var agentGuestJoined: Boolean
    var shouldEnableVideo: Boolean
    var isReconnect: Boolean
    var shouldEnableAudio: Boolean
    /**
     * eglBase and localEglBaseContext are separate nullable slots, so a caller may see a context
     * while eglBase is null; nothing in the interface ties the two together.
     */
    var eglBase: EglBase?
    var localEglBaseContext: EglBase.Context?
    var localAudioState: ServicesState
    var localVideoState: ServicesState

    fun createEgl()

    fun releaseEgl()
}
