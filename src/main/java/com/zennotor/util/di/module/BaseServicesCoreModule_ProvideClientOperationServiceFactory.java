/*
 * Supplies a ClientOperationService on demand by resolving an OkHttpClient, an InteractionConfig
 * and a Gson from Providers and passing them to
 * BaseServicesCoreModule.provideClientOperationService. Each get() resolves the three providers
 * again and calls the module again, since this class caches nothing.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.ClientOperationService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideClientOperationServiceFactory implements d_2<ClientOperationService> {
    private final BaseServicesCoreModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<InteractionConfig> interactionConfigProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * Stores the module and providers without resolving or checking them, so a null provider only
     * shows up when get() runs.
     */
    public BaseServicesCoreModule_ProvideClientOperationServiceFactory(
            BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
            Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.interactionConfigProvider = interactionConfigProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Arguments are evaluated left to right, so the client provider is called first and Gson last;
     * if one provider throws, the later lookups and the module call do not happen.
     */
    @Override
    public ClientOperationService get() {
        return provideClientOperationService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
    }

    public static BaseServicesCoreModule_ProvideClientOperationServiceFactory create(
                    BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
                    Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
        return new BaseServicesCoreModule_ProvideClientOperationServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
    }

    /**
     * Callable without a factory instance; the module's result is passed through
     * Preconditions.ensureNotNull before it is returned.
     */
    public static ClientOperationService provideClientOperationService(
            BaseServicesCoreModule module, OkHttpClient okHttpClient,
            InteractionConfig interactionConfig, Gson gson) {
        return Preconditions.ensureNotNull(module.provideClientOperationService(okHttpClient, interactionConfig, gson));
    }
}
