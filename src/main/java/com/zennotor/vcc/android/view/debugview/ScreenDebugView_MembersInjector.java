package com.zennotor.vcc.android.view.debugview;

import com.zennotor.vcc.business.onscreendebug.ScreenDebugManager;
import com.zennotor.vcc.shared.configuration.IStyleProvider;

/** Writes the injected fields that ScreenDebugView declares; the LiveBank UI component calls this. */
public final class ScreenDebugView_MembersInjector {
    private ScreenDebugView_MembersInjector() {
    }

    public static void injectStyleProvider(ScreenDebugView instance, IStyleProvider value) {
        instance.styleProvider = value;
    }

    public static void injectScreenDebugManager(ScreenDebugView instance, ScreenDebugManager value) {
        instance.screenDebugManager = value;
    }
}
