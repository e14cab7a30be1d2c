package com.zennotor.vcc.android.webrtc

import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcReceiverMetrics
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcSenderMetrics
import org.webrtc.PeerConnectionFactory

/** Hands the WebRTC parts the factory, metrics and media controller of the core graph, once initialized. */
interface IWebRtcProvider {
    val webRtcReceiverMetrics: WebRtcReceiverMetrics
    val webRtcSenderMetrics: WebRtcSenderMetrics
    val peerConnectionFactory: PeerConnectionFactory
    val vccMediaServicesController: VccMediaServicesController

    fun initialize()
}
