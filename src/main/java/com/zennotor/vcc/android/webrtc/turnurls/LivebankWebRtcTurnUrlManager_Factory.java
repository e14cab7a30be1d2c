/*
 * Builds LivebankWebRtcTurnUrlManager objects from a single client application configuration
 * provider. The configuration is resolved only when get() runs, not when the factory is made.
 */
package com.zennotor.vcc.android.webrtc.turnurls;

import app.di8.Factory;

import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;

import javax.inject.Provider;

public final class LivebankWebRtcTurnUrlManager_Factory implements Factory<LivebankWebRtcTurnUrlManager> {
    /**
     * Holds the provider rather than the configuration itself, so each get() passes along whatever
     * configuration it currently supplies.
     */
    private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

    public LivebankWebRtcTurnUrlManager_Factory(Provider<IClientApplicationConfigurationProvider> provider) {
        this.clientApplicationConfigurationProvider = provider;
    }

    public static LivebankWebRtcTurnUrlManager_Factory create(Provider<IClientApplicationConfigurationProvider> provider) {
        return new LivebankWebRtcTurnUrlManager_Factory(provider);
    }

    public static LivebankWebRtcTurnUrlManager newInstance(IClientApplicationConfigurationProvider iClientApplicationConfigurationProvider) {
        return new LivebankWebRtcTurnUrlManager(iClientApplicationConfigurationProvider);
    }

    /**
     * Creates a new manager per call; nothing here keeps earlier managers.
     */
    @Override
    public LivebankWebRtcTurnUrlManager get() {
        return newInstance(this.clientApplicationConfigurationProvider.get());
    }
}
