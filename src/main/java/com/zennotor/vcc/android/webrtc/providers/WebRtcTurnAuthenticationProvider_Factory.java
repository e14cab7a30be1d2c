/*
 * Creates WebRtcTurnAuthenticationProvider objects from the interaction object, a TURN URL manager
 * and a time source. get() resolves the three providers each time it is called and builds a new
 * object through newInstance. newInstance also lets callers build one directly from values they
 * already hold.
 */
package com.zennotor.vcc.android.webrtc.providers;

import app.di8.Factory;

import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ITimeProvider;

import javax.inject.Provider;

public final class WebRtcTurnAuthenticationProvider_Factory implements Factory<WebRtcTurnAuthenticationProvider> {
    private final Provider<IInteractionObject> interactionObjectProvider;
    private final Provider<ITimeProvider> timeProvider;
    private final Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider;

    /**
     * Parameter order is interaction object, URL manager, then time provider. This differs from
     * the field declaration order, so callers of create must follow the parameters, not the
     * fields.
     */
    public WebRtcTurnAuthenticationProvider_Factory(Provider<IInteractionObject> provider, Provider<WebRtcTurnUrlManager> provider2, Provider<ITimeProvider> provider3) {
        this.interactionObjectProvider = provider;
        this.webRtcTurnUrlManagerProvider = provider2;
        this.timeProvider = provider3;
    }

    public static WebRtcTurnAuthenticationProvider_Factory create(Provider<IInteractionObject> provider, Provider<WebRtcTurnUrlManager> provider2, Provider<ITimeProvider> provider3) {
        return new WebRtcTurnAuthenticationProvider_Factory(provider, provider2, provider3);
    }

    public static WebRtcTurnAuthenticationProvider newInstance(IInteractionObject iInteractionObject, WebRtcTurnUrlManager webRtcTurnUrlManager, ITimeProvider iTimeProvider) {
        return new WebRtcTurnAuthenticationProvider(iInteractionObject, webRtcTurnUrlManager, iTimeProvider);
    }

    @Override
    public WebRtcTurnAuthenticationProvider get() {
        // Each call yields a distinct authentication provider; any reuse has to come from whatever
        // holds this factory.
        return newInstance(this.interactionObjectProvider.get(), this.webRtcTurnUrlManagerProvider.get(), this.timeProvider.get());
    }
}
