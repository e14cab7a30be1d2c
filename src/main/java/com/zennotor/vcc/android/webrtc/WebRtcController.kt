/*
 * Declares the operations used to drive a WebRTC session. They cover availability and transport
 * checks, a connectivity test with callbacks, local audio and video start and stop, remote audio
 * muting, client media state and camera switching.
 */
package com.zennotor.vcc.android.webrtc

import com.zennotor.util.Action2
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcAvailability
import io.reactivex.Single

interface WebRtcController {
    fun close(): Single<Boolean>
    fun didPerformWebRtcTest(): Boolean
    fun getWebRtcAvailability(): Set<WebRtcAvailability>
    fun initialize()
    fun isSecuredTransport(): Boolean
    fun isUdpAvailable(): Boolean
    fun isWebRtcAvailable(): Boolean
    fun isWebRtcEnabled(): Boolean
    fun messageForWebRtcDisabled(): String?
    fun muteRemoteAudio()
    /**
     * onTestFinished is required and receives the Boolean result, while the error and completion
     * callbacks are nullable.
     */
    fun performTest(onTestFinished: ((Boolean) -> Unit), onError: ((Error) -> Unit)?, completionHandler: (() -> Unit)?)
    fun setClientAudioState(state: ServicesState)
    fun setClientVideoState(state: ServicesState)
    /**
     * The local start and stop methods declare InterruptedException, so Java callers must catch or
     * rethrow it.
     */
    @Throws(InterruptedException::class)
    fun startLocalAudio()
    @Throws(InterruptedException::class)
    fun startLocalVideo(usingFrontCamera: Boolean, senderMode: SenderMode)
    @Throws(InterruptedException::class)
    fun stopLocalAudio()
    @Throws(InterruptedException::class)
    fun stopLocalVideo()
    fun switchCamera(frontCamera: Boolean?, callback: Action2<Boolean?, String>)
    fun unmuteRemoteAudio()
}
