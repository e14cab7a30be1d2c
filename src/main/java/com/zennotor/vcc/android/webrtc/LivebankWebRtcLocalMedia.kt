/*
 * Switches local media on or off towards up to two peer connections: "a" for the host, which is
 * always handled, and "aII" for the guest, which is handled only when agentGuestJoined is set.
 * Enabling hands a block to the readiness handler, and that block creates senders and then reports
 * each sender's video and audio state. Disabling reports the state and disposes the named track
 * right away, without going through the handler. Every state change goes out through
 * WebRtcSignalling and is keyed by the sender's credential.
 */
package com.zennotor.vcc.android.webrtc

import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling
import com.zennotor.vcc.android.webrtc.connection.WebRtcStreamReadinessHandler
import com.zennotor.vcc.android.webrtc.dto.JSONObject
import timber.log.Timber

/**
 * Class containing video and audio related logic and tools
 */
open class LivebankWebRtcLocalMedia(
    private val webRtcStreamReadinessHandler: WebRtcStreamReadinessHandler,
    private val webRtcObject: WebRtcObject,
    private val webRtcSignalling: WebRtcSignalling,
    private val webRtcSenderCreator: WebRtcSenderCreator
) {

    /**
     * Picks the host or the guest sender by directionId. Any other id, or a sender that is still
     * null, sends nothing.
     */
    private fun informEnabled(enabled: Boolean, type: String, directionId: String) {
        if (directionId == "a") {
            webRtcObject.localWebRtcSenderHost?.let {
                val credential = it.credential
                val json = JSONObject(credential, enabled, type)
                webRtcSignalling.sendChangeState(credential, json)
            }
        } else if (directionId == "aII") {
            webRtcObject.localWebRtcSenderGuest?.let {
                val credential = it.credential
                val json = JSONObject(credential, enabled, type)
                webRtcSignalling.sendChangeState(credential, json)
            }
        }
    }

    /**
     * Convenience overload that fills in SenderMode.DEFAULT.
     */
    fun enable(enabled: Boolean, track: String) {
        enable(enabled, track, SenderMode.DEFAULT)
    }

    /**
     * Un/register stopped tracks
     */
    fun enable(enabled: Boolean, track: String, senderMode: SenderMode) {

        Timber.d("enable: $enabled, track: $track, senderMode: $senderMode")

        if (enabled) {
            // The block does not run here; the handler decides when it runs, so sender creation
            // and signalling wait on stream readiness. Both the video and audio states are
            // reported, whichever track was passed in.
            webRtcStreamReadinessHandler.startStreamingBlockWhenReady(
                block = {
                    // agent-host is always present
                    webRtcSenderCreator.createSender("a", senderMode)
                    informEnabled(
                        webRtcObject.localWebRtcSenderHost?.hasVideo ?: false,
                        "video",
                        "a"
                    )
                    informEnabled(
                        webRtcObject.localWebRtcSenderHost?.hasAudio ?: false,
                        "audio",
                        "a"
                    )

                    // agent-guest connection exists after guest joins
                    if (webRtcObject.agentGuestJoined) {
                        // agentGuestJoined is read when the block runs, not when enable was
                        // called.
                        webRtcSenderCreator.createSender("aII", senderMode)
                        // A missing guest sender makes both flags report false.
                        informEnabled(
                            webRtcObject.localWebRtcSenderGuest?.hasVideo ?: false,
                            "video",
                            "aII"
                        )
                        informEnabled(
                            webRtcObject.localWebRtcSenderGuest?.hasAudio ?: false,
                            "audio",
                            "aII"
                        )
                    }
                }
            )
        } else {
            // Passes null as the block. Unlike the enable path, the signalling and disposal below
            // run immediately.
            webRtcStreamReadinessHandler.startStreamingBlockWhenReady(null)
            // agent-host is always present
            informEnabled(enabled, track, "a")
            // The state is signalled before the track is disposed, and only the named track is
            // disposed.
            webRtcObject.localWebRtcSenderHost?.disposeTrack(track)

            // agent-guest connection exists after guest joins
            if (webRtcObject.agentGuestJoined) {
                informEnabled(enabled, track, "aII")
                // As on enable, the guest side is touched only after the guest has joined.
                webRtcObject.localWebRtcSenderGuest?.disposeTrack(track)
            }
        }
    }
}
