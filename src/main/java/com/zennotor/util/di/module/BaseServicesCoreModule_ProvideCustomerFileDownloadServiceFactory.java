/*
 * Produces a CustomerFileDownloadService by giving an OkHttpClient, an InteractionConfig and a
 * Gson to BaseServicesCoreModule.provideCustomerFileDownloadService. The constructor and create
 * just keep the module and three providers. get fetches one value from each provider and hands
 * them to the static provideCustomerFileDownloadService, the only place the module method is
 * called.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.CustomerFileDownloadService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideCustomerFileDownloadServiceFactory implements d_2<CustomerFileDownloadService> {
    private final BaseServicesCoreModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<InteractionConfig> interactionConfigProvider;
    private final Provider<Gson> gsonProvider;

    /**
     * Captures references only. The providers stay untouched until get, so their failures are not
     * seen at construction.
     */
    public BaseServicesCoreModule_ProvideCustomerFileDownloadServiceFactory(BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.interactionConfigProvider = interactionConfigProvider;
        this.gsonProvider = gsonProvider;
    }

    public static BaseServicesCoreModule_ProvideCustomerFileDownloadServiceFactory create(BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
        return new BaseServicesCoreModule_ProvideCustomerFileDownloadServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
    }

    /**
     * Lets callers that already hold the three dependencies skip the providers. The module's
     * result is passed through Preconditions.ensureNotNull, and that value is what gets returned.
     */
    public static CustomerFileDownloadService provideCustomerFileDownloadService(BaseServicesCoreModule instance, OkHttpClient okHttpClient, InteractionConfig interactionConfig, Gson gson) {
        // instance is dereferenced directly, so passing null raises a NullPointerException before
        // the module is reached.
        return Preconditions.ensureNotNull(instance.provideCustomerFileDownloadService(okHttpClient, interactionConfig, gson));
    }

    @Override
    public CustomerFileDownloadService get() {
        // okHttpClientProvider is queried first, then the config and Gson providers. Because no
        // result is retained, every get triggers a fresh module call.
        return provideCustomerFileDownloadService(this.module, this.okHttpClientProvider.get(), this.interactionConfigProvider.get(), this.gsonProvider.get());
    }
}
