/*
 * Supplies a ViewModelFactory for injection by calling QrLoginProviders.provideContentManager with
 * a ContentApi client and a Gson instance. Both come from Providers fetched on every get(), the
 * client first, because Java evaluates arguments left to right. The static create and
 * provideService methods mirror the constructor and get() for callers that hold the pieces
 * directly.
 */
package app.di17;

import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;

import javax.inject.Provider;

import kdkj.strings.StringIndexer;

import viewmodelfactory.ViewModelFactory;

public final class ServiceFactory implements Factory<ViewModelFactory> {
    private final QrLoginProviders module;

    private final Provider<ContentApi> clientProvider;

    private final Provider<Gson> gsonProvider;

    public ServiceFactory(QrLoginProviders module, Provider<ContentApi> clientProvider,
            Provider<Gson> gsonProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public ViewModelFactory get() {
        return provideService(module, clientProvider.get(), gsonProvider.get());
    }

    public static ServiceFactory create(QrLoginProviders module,
            Provider<ContentApi> clientProvider, Provider<Gson> gsonProvider) {
        return new ServiceFactory(module, clientProvider, gsonProvider);
    }

    public static ViewModelFactory provideService(QrLoginProviders instance, ContentApi client,
            Gson gson) {
        // The checkNotNull message is fetched by key from StringIndexer.
        return Preconditions.checkNotNull(instance.provideContentManager(client, gson),StringIndexer._getString("3604"));
    }
}
