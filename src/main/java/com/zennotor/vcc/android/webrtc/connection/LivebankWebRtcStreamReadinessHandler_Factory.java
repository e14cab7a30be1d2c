/*
 * Creates LivebankWebRtcStreamReadinessHandler objects from providers of signalling, a TURN URL
 * manager and the interaction object. get() resolves all three on each call and builds a fresh
 * handler through newInstance. It shares no state between calls.
 */
package com.zennotor.vcc.android.webrtc.connection;

import app.di8.Factory;

import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

public final class LivebankWebRtcStreamReadinessHandler_Factory implements Factory<LivebankWebRtcStreamReadinessHandler> {
    private final Provider<IInteractionObject> interactionObjectProvider;
    /**
     * Typed as the WebRtcSignalling type rather than LivebankWebRtcSignalling, so the handler
     * receives whatever object this provider yields for that type.
     */
    private final Provider<WebRtcSignalling> webRtcSignallingProvider;
    private final Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider;

    public LivebankWebRtcStreamReadinessHandler_Factory(Provider<WebRtcSignalling> provider, Provider<WebRtcTurnUrlManager> provider2, Provider<IInteractionObject> provider3) {
        this.webRtcSignallingProvider = provider;
        this.webRtcTurnUrlManagerProvider = provider2;
        this.interactionObjectProvider = provider3;
    }

    public static LivebankWebRtcStreamReadinessHandler_Factory create(Provider<WebRtcSignalling> provider, Provider<WebRtcTurnUrlManager> provider2, Provider<IInteractionObject> provider3) {
        return new LivebankWebRtcStreamReadinessHandler_Factory(provider, provider2, provider3);
    }

    public static LivebankWebRtcStreamReadinessHandler newInstance(WebRtcSignalling webRtcSignalling, WebRtcTurnUrlManager webRtcTurnUrlManager, IInteractionObject iInteractionObject) {
        return new LivebankWebRtcStreamReadinessHandler(webRtcSignalling, webRtcTurnUrlManager, iInteractionObject);
    }

    @Override
    public LivebankWebRtcStreamReadinessHandler get() {
        // The argument order must match newInstance: signalling, then TURN URL manager, then
        // interaction object. The providers are queried in that same order.
        return newInstance(this.webRtcSignallingProvider.get(), this.webRtcTurnUrlManagerProvider.get(), this.interactionObjectProvider.get());
    }
}
