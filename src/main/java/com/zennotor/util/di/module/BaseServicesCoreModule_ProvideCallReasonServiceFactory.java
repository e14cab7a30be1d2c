/*
 * Supplies a CallReasonService on demand by resolving an OkHttpClient, an InteractionConfig and a
 * Gson from Providers and passing them to BaseServicesCoreModule.provideCallReasonService. Each
 * get() resolves all three again and calls the module again, because nothing is cached in this
 * class.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.CallReasonService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideCallReasonServiceFactory implements d_2<CallReasonService> {
    private final BaseServicesCoreModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<InteractionConfig> interactionConfigProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * Stores the module and providers without resolving or checking them, so any problem with a
     * provider appears only when get() runs.
     */
    public BaseServicesCoreModule_ProvideCallReasonServiceFactory(BaseServicesCoreModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.interactionConfigProvider = interactionConfigProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Arguments are evaluated left to right, so the client provider runs first and Gson last; if a
     * provider throws, the ones after it and the module call are skipped.
     */
    @Override
    public CallReasonService get() {
        return provideCallReasonService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
    }

    public static BaseServicesCoreModule_ProvideCallReasonServiceFactory create(
            BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
            Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
        return new BaseServicesCoreModule_ProvideCallReasonServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
    }

    /**
     * Usable without a factory instance; the module's result passes through
     * Preconditions.ensureNotNull before return.
     */
    public static CallReasonService provideCallReasonService(BaseServicesCoreModule module,
            OkHttpClient okHttpClient, InteractionConfig interactionConfig, Gson gson) {
        return Preconditions.ensureNotNull(module.provideCallReasonService(okHttpClient, interactionConfig, gson));
    }
}
