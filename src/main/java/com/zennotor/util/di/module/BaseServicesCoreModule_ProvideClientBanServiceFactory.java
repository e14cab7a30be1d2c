/*
 * Supplies a ClientBanService on demand by resolving an OkHttpClient, an InteractionConfig and a
 * Gson from Providers and handing them to BaseServicesCoreModule.provideClientBanService. Each
 * get() resolves the three providers again and calls the module again, with no caching in this
 * class.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.ClientBanService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideClientBanServiceFactory implements d_2<ClientBanService> {
    private final BaseServicesCoreModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<InteractionConfig> interactionConfigProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * Records the module and providers unchecked, so a null provider only fails once get() is
     * called.
     */
    public BaseServicesCoreModule_ProvideClientBanServiceFactory(BaseServicesCoreModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.interactionConfigProvider = interactionConfigProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Left-to-right argument evaluation calls the client provider first and Gson last; if a
     * provider throws, the remaining lookups and the module call are skipped.
     */
    @Override
    public ClientBanService get() {
        return provideClientBanService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
    }

    public static BaseServicesCoreModule_ProvideClientBanServiceFactory create(
            BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
            Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
        return new BaseServicesCoreModule_ProvideClientBanServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
    }

    /**
     * Usable without a factory instance; the module's result goes through
     * Preconditions.ensureNotNull before return.
     */
    public static ClientBanService provideClientBanService(BaseServicesCoreModule module,
            OkHttpClient okHttpClient, InteractionConfig interactionConfig, Gson gson) {
        return Preconditions.ensureNotNull(module.provideClientBanService(okHttpClient, interactionConfig, gson));
    }
}
