package com.zennotor.vcc.android.view.hold;

import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

/** Writes the injected fields that CitiHoldView declares; the LiveBank UI component calls these. */
public final class CitiHoldView_MembersInjector {
    private CitiHoldView_MembersInjector() {
    }

    public static void injectTextResourcesProvider(CitiHoldView instance, ITextResourcesProvider value) {
        instance.textResourcesProvider = value;
    }

    public static void injectStyleProvider(CitiHoldView instance, IStyleProvider value) {
        instance.styleProvider = value;
    }
}
