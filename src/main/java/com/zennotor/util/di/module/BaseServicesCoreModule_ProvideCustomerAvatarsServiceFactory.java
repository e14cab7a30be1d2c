/*
 * Produces a CustomerAvatarsService on demand by passing an OkHttpClient, an InteractionConfig and
 * a Gson to BaseServicesCoreModule.provideCustomerAvatarsService. The constructor and create only
 * store the module and the three providers. Later, get draws one value from each provider and
 * routes them through the static provideCustomerAvatarsService, so both paths reach the module
 * through that one method.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.CustomerAvatarsService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideCustomerAvatarsServiceFactory implements d_2<CustomerAvatarsService> {
    private final BaseServicesCoreModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<InteractionConfig> interactionConfigProvider;
    private final Provider<Gson> gsonProvider;

    /**
     * Only stores the references. No provider is queried here, so dependencies are resolved no
     * earlier than the first get.
     */
    public BaseServicesCoreModule_ProvideCustomerAvatarsServiceFactory(BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.interactionConfigProvider = interactionConfigProvider;
        this.gsonProvider = gsonProvider;
    }

    public static BaseServicesCoreModule_ProvideCustomerAvatarsServiceFactory create(BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
        return new BaseServicesCoreModule_ProvideCustomerAvatarsServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
    }

    /**
     * Lets callers that already hold the three dependencies skip the providers. The module's
     * result is passed through Preconditions.ensureNotNull, and that value is what gets returned.
     */
    public static CustomerAvatarsService provideCustomerAvatarsService(BaseServicesCoreModule instance, OkHttpClient okHttpClient, InteractionConfig interactionConfig, Gson gson) {
        return Preconditions.ensureNotNull(instance.provideCustomerAvatarsService(okHttpClient, interactionConfig, gson));
    }

    @Override
    public CustomerAvatarsService get() {
        // Every call queries all three providers again, left to right, and calls the module again.
        // No result is kept, so any reuse of an instance comes from the providers or the module.
        return provideCustomerAvatarsService(module, this.okHttpClientProvider.get(), this.interactionConfigProvider.get(), this.gsonProvider.get());
    }
}
