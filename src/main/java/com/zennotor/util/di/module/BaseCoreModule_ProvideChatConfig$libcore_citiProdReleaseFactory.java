/*
 * Wraps BaseCoreModule.provideChatConfig$libcore_citiProdRelease as an injectable factory for
 * ChatConfig. It needs only the module itself and calls the module again on every get().
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.activities.fragments.chat.ChatConfig;

public final class BaseCoreModule_ProvideChatConfig$libcore_citiProdReleaseFactory implements d_2<ChatConfig> {
    private final BaseCoreModule module;

    public BaseCoreModule_ProvideChatConfig$libcore_citiProdReleaseFactory(BaseCoreModule module) {
        this.module = module;
    }

    @Override
    public ChatConfig get() {
        return provideChatConfig$libcore_citiProdRelease(module);
    }

    public static ChatConfig provideChatConfig$libcore_citiProdRelease(BaseCoreModule instance) {
        // The returned ChatConfig goes through Preconditions.ensureNotNull; nothing else happens
        // between the module and the caller.
        return Preconditions.ensureNotNull(instance.provideChatConfig$libcore_citiProdRelease());
    }

    public static BaseCoreModule_ProvideChatConfig$libcore_citiProdReleaseFactory create(BaseCoreModule module) {
        return new BaseCoreModule_ProvideChatConfig$libcore_citiProdReleaseFactory(module);
    }
}
