/*
 * Dependency-injection factory that yields MfaApiService by passing the Retrofit from its Provider
 * to WeltetecServiceModule.provideMfaApiService and running the result through
 * Preconditions.checkNotNull. The module method declares that parameter as the API_RETROFIT-named
 * Retrofit.
 */
package weltetec.di;

import com.ralvirio.mobile.domain_common.weltetec.service.MfaApiService;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MfaApiServiceFactory implements Factory<MfaApiService> {
    private final WeltetecServiceModule module;
    private final Provider<Retrofit> retrofitProvider;

    public MfaApiServiceFactory(WeltetecServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static MfaApiServiceFactory create(WeltetecServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new MfaApiServiceFactory(module, retrofitProvider);
    }

    public static MfaApiService provideMfaApiService(WeltetecServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideMfaApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MfaApiService get() {
        // Each call resolves the Retrofit and builds a new service; nothing is cached.
        return provideMfaApiService(this.module, this.retrofitProvider.get());
    }
}
