/*
 * Creates LivebankWebRtcCompatibilityTest objects from four providers: TURN URL manager, thread
 * factory, TURN authentication provider and WebRTC provider. get() resolves all four in
 * constructor order on every call and builds a new instance. newInstance also builds one directly
 * from values the caller already holds.
 */
package com.zennotor.vcc.android.webrtc.turnurls;

import app.di8.Factory;

import com.zennotor.vcc.android.webrtc.IWebRtcProvider;
import com.zennotor.vcc.android.webrtc.providers.WebRtcTurnAuthenticationProvider;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

public final class LivebankWebRtcCompatibilityTest_Factory implements Factory<LivebankWebRtcCompatibilityTest> {
    private final Provider<IWebRtcProvider> webRtcProvider;
    private final Provider<WebRtcTurnAuthenticationProvider> webRtcTurnAuthenticationProvider;
    private final Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider;
    /**
     * Provides a java.util.concurrent ThreadFactory, which the compatibility test receives at
     * construction.
     */
    private final Provider<ThreadFactory> threadFactoryProvider;

    /**
     * Positional order here is URL manager, thread factory, authentication provider, WebRTC
     * provider. This is not the field order, and newInstance passes them to the constructor in
     * this same order.
     */
    public LivebankWebRtcCompatibilityTest_Factory(Provider<WebRtcTurnUrlManager> provider, Provider<ThreadFactory> provider2, Provider<WebRtcTurnAuthenticationProvider> provider3, Provider<IWebRtcProvider> provider4) {
        this.webRtcTurnUrlManagerProvider = provider;
        this.threadFactoryProvider = provider2;
        this.webRtcTurnAuthenticationProvider = provider3;
        this.webRtcProvider = provider4;
    }

    public static LivebankWebRtcCompatibilityTest_Factory create(Provider<WebRtcTurnUrlManager> provider, Provider<ThreadFactory> provider2, Provider<WebRtcTurnAuthenticationProvider> provider3, Provider<IWebRtcProvider> provider4) {
        return new LivebankWebRtcCompatibilityTest_Factory(provider, provider2, provider3, provider4);
    }

    public static LivebankWebRtcCompatibilityTest newInstance(WebRtcTurnUrlManager webRtcTurnUrlManager, ThreadFactory threadFactory, WebRtcTurnAuthenticationProvider webRtcTurnAuthenticationProvider, IWebRtcProvider iWebRtcProvider) {
        return new LivebankWebRtcCompatibilityTest(webRtcTurnUrlManager, threadFactory, webRtcTurnAuthenticationProvider, iWebRtcProvider);
    }

    @Override
    public LivebankWebRtcCompatibilityTest get() {
        // The providers are queried left to right. If, say, the thread factory provider throws,
        // the authentication and WebRTC providers are never asked and no test object is built.
        return newInstance(this.webRtcTurnUrlManagerProvider.get(), this.threadFactoryProvider.get(), this.webRtcTurnAuthenticationProvider.get(), this.webRtcProvider.get());
    }
}
