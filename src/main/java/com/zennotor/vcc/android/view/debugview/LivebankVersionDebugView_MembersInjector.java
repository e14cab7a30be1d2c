package com.zennotor.vcc.android.view.debugview;

import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;

/** Writes the injected field that LivebankVersionDebugView declares; the LiveBank UI component calls this. */
public final class LivebankVersionDebugView_MembersInjector {
    private LivebankVersionDebugView_MembersInjector() {
    }

    public static void injectClientAppConfig(LivebankVersionDebugView instance, IClientApplicationConfigurationProvider value) {
        instance.clientAppConfig = value;
    }
}
