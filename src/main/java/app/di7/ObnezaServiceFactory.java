/*
 * Turns a Retrofit into an ObnezaService through the module. The only state is the module and the
 * Retrofit provider, both fixed at construction. The static create and provideInstance give
 * callers routes that need no factory instance.
 */
package app.di7;

import com.ralvirio.mobile.domain_common.obneza.service.ObnezaService;

import app.di8.Factory;
import app.di8.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Supplies ObnezaService by passing the injected Retrofit to AppModule.provideObnezaService.
 * No instance is kept, so each get() repeats both steps.
 */
public final class ObnezaServiceFactory implements Factory<ObnezaService> {
    private final AppModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ObnezaServiceFactory(
            AppModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ObnezaServiceFactory create(
            AppModule module,
            Provider<Retrofit> retrofitProvider) {
        return new ObnezaServiceFactory(module, retrofitProvider);
    }

    public static ObnezaService provideInstance(
            AppModule module,
            Retrofit retrofit) {
        // provideInstance skips the provider entirely, so pass a Retrofit directly when one is
        // already resolved. Its return passes through Preconditions.checkNotNull with the
        // @Provides null message.
        return Preconditions.checkNotNull(module.provideObnezaService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ObnezaService get() {
        return provideInstance(module, retrofitProvider.get());
    }
}
