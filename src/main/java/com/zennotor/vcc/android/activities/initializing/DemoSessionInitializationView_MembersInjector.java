package com.zennotor.vcc.android.activities.initializing;

import com.zennotor.vcc.shared.configuration.IStyleProvider;

/** Writes the injected fields that DemoSessionInitializationView declares; the LiveBank UI component calls these. */
public final class DemoSessionInitializationView_MembersInjector {
    private DemoSessionInitializationView_MembersInjector() {
    }

    public static void injectStyleProvider(DemoSessionInitializationView instance, IStyleProvider value) {
        instance.styleProvider = value;
    }
}
