/*
 * Assigns four injected fields of an already built LivebankWebRtcProvider, with one static setter
 * per field; the class holds no state. The setters write the fields directly, so those fields must
 * be visible within this package, and any field that is not set keeps whatever value the instance
 * already had.
 */
package com.zennotor.vcc.android.webrtc;

import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcReceiverMetrics;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcSenderMetrics;
import org.webrtc.PeerConnectionFactory;

/** Writes the injected fields that LivebankWebRtcProvider declares; the LiveBank UI component calls these. */
public final class LivebankWebRtcProvider_MembersInjector {
    /**
     * Private so that the class only serves as a holder of static methods.
     */
    private LivebankWebRtcProvider_MembersInjector() {
    }

    public static void injectInjectedPeerConnectionFactory(LivebankWebRtcProvider instance, PeerConnectionFactory value) {
        instance.injectedPeerConnectionFactory = value;
    }

    public static void injectInjectedVccMediaServicesController(LivebankWebRtcProvider instance, VccMediaServicesController value) {
        instance.injectedVccMediaServicesController = value;
    }

    public static void injectInjectedWebRtcReceiverMetrics(LivebankWebRtcProvider instance, WebRtcReceiverMetrics value) {
        instance.injectedWebRtcReceiverMetrics = value;
    }

    public static void injectInjectedWebRtcSenderMetrics(LivebankWebRtcProvider instance, WebRtcSenderMetrics value) {
        instance.injectedWebRtcSenderMetrics = value;
    }
}
