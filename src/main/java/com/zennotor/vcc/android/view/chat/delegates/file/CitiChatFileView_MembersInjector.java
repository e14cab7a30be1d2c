package com.zennotor.vcc.android.view.chat.delegates.file;

import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

/** Writes the injected fields that CitiChatFileView declares; the LiveBank UI component calls these. */
public final class CitiChatFileView_MembersInjector {
    private CitiChatFileView_MembersInjector() {
    }

    public static void injectStyleProvider(CitiChatFileView instance, IStyleProvider value) {
        instance.styleProvider = value;
    }

    public static void injectTextResourcesProvider(CitiChatFileView instance, ITextResourcesProvider value) {
        instance.textResourcesProvider = value;
    }
}
