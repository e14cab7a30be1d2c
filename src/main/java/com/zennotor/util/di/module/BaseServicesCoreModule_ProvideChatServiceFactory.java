/*
 * Supplies a ChatService on demand by resolving an OkHttpClient, an InteractionConfig and a Gson
 * from Providers and passing them to BaseServicesCoreModule.provideChatService. Every get()
 * fetches all three again and calls the module again, since this class keeps no result.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.ChatService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideChatServiceFactory implements d_2<ChatService> {
    private final BaseServicesCoreModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<InteractionConfig> interactionConfigProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * Keeps the module and providers as given; a null provider only shows up when get() is called.
     */
    public BaseServicesCoreModule_ProvideChatServiceFactory(BaseServicesCoreModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.interactionConfigProvider = interactionConfigProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Arguments are evaluated left to right, so the client provider runs first and Gson last; a
     * throwing provider prevents the later lookups and the module call.
     */
    @Override
    public ChatService get() {
        return provideChatService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
    }

    public static BaseServicesCoreModule_ProvideChatServiceFactory create(
            BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
            Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
        return new BaseServicesCoreModule_ProvideChatServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
    }

    /**
     * Usable without a factory instance; the module's result is passed through
     * Preconditions.ensureNotNull before return.
     */
    public static ChatService provideChatService(BaseServicesCoreModule module,
            OkHttpClient okHttpClient, InteractionConfig interactionConfig, Gson gson) {
        return Preconditions.ensureNotNull(module.provideChatService(okHttpClient, interactionConfig, gson));
    }
}
