/*
 * Supplies the PeerConnectionFactory, the media services controller and the sender and receiver
 * metrics through IWebRtcProvider. The backing fields are filled by field injection from the core
 * component. initialize must run before any getter, because reading an unset lateinit property
 * throws UninitializedPropertyAccessException.
 */
package com.zennotor.vcc.android.webrtc

import com.zennotor.util.di.InjectionCoreContext
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcReceiverMetrics
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcSenderMetrics
import javax.inject.Inject
import org.webrtc.PeerConnectionFactory

class LivebankWebRtcProvider : IWebRtcProvider {
    @Inject
    lateinit var injectedPeerConnectionFactory: PeerConnectionFactory

    @Inject
    lateinit var injectedVccMediaServicesController: VccMediaServicesController

    @Inject
    lateinit var injectedWebRtcReceiverMetrics: WebRtcReceiverMetrics

    @Inject
    lateinit var injectedWebRtcSenderMetrics: WebRtcSenderMetrics

    /**
     * Each getter reads the injected field on every access, with no copy or cache.
     */
    override val webRtcReceiverMetrics: WebRtcReceiverMetrics
        get() = injectedWebRtcReceiverMetrics

    override val webRtcSenderMetrics: WebRtcSenderMetrics
        get() = injectedWebRtcSenderMetrics

    override val peerConnectionFactory: PeerConnectionFactory
        get() = injectedPeerConnectionFactory

    override val vccMediaServicesController: VccMediaServicesController
        get() = injectedVccMediaServicesController

    override fun initialize() {
        // Injects into this object through the core component; calling it again re-injects all
        // four fields.
        InjectionCoreContext.getCoreComponent().inject(this)
    }
}
