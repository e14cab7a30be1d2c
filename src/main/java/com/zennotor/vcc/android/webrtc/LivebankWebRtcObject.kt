/*
 * Holds the mutable WebRTC media state for a call in one injectable singleton: local audio and
 * video sources, tracks, capturer, stream, screenshot, senders and receivers for the host and
 * guest sides, control flags and an EGL base. Other components read and write these fields
 * directly. The class's own logic only creates and releases the EGL base.
 */
package com.zennotor.vcc.android.webrtc

import android.graphics.Bitmap
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.webrtc.connection.WebRtcReceiver
import com.zennotor.vcc.android.webrtc.connection.WebRtcSender
import javax.inject.Inject
import javax.inject.Singleton
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.EglBase
import org.webrtc.MediaStream
import org.webrtc.VideoCapturer
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

/**
 * Singleton scope gives one instance per injecting component, so every holder shares the same
 * fields.
 */
@Singleton
class LivebankWebRtcObject @Inject constructor() : WebRtcObject {

    override var localAudioTrack: AudioTrack? = null
    override var localAudioSource: AudioSource? = null
    override var localVideoSource: VideoSource? = null
    override var localVideoTrack: VideoTrack? = null
    override var localVideoCapturer: VideoCapturer? = null
    override var localScreenshot: Bitmap? = null
    override var localWebRtcSenderGuest: WebRtcSender? = null
    override var localWebRtcSenderHost: WebRtcSender? = null
    override var localWebRtcReceiverGuest: WebRtcReceiver? = null
    override var localWebRtcReceiverHost: WebRtcReceiver? = null
    override var localAudio: WebRtcLocalAudio? = null
    override var localVideo: WebRtcLocalVideo? = null
    override var localMediaStream: MediaStream? = null
    /**
     * Flags are plain mutable state; nothing in this class reads or resets them.
     */
    override var agentGuestJoined: Boolean = false
    override var shouldEnableVideo = false
    override var isReconnect: Boolean = false
    override var shouldEnableAudio: Boolean = false

    override var eglBase: EglBase? = null

    override var localEglBaseContext: EglBase.Context? = null

    /**
     * Runs at construction, while eglBase is still null.
     */
    init {
        localEglBaseContext = eglBase?.eglBaseContext
    }

    /**
     * Overwrites eglBase with a new instance from EglBaseHelper, and does not release a previous
     * instance.
     */
    override fun createEgl() {
        eglBase = EglBaseHelper.createEglBase()
    }

    /**
     * The safe call makes this a no-op before createEgl; the field keeps the released reference.
     */
    override fun releaseEgl() {
        eglBase?.release()
    }

    /**
     * Both services start as STOPPED until other code updates them.
     */
    override var localAudioState: ServicesState = ServicesState.STOPPED
    override var localVideoState: ServicesState = ServicesState.STOPPED
}
