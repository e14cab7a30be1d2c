/*
 * Dependency-injection factory that yields MfaGmService by passing the Retrofit from its Provider
 * to WeltetecServiceModule.provideMfaGmService and checking the result with
 * Preconditions.checkNotNull. The module method asks for the GM_RETROFIT-named Retrofit, the same
 * name provideHrtService uses.
 */
package weltetec.di;

import com.ralvirio.mobile.domain_common.weltetec.service.MfaGmService;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MfaGmServiceFactory implements Factory<MfaGmService> {

    @Override
    public MfaGmService get() {
        // get() is declared before the fields it reads, which Java allows; each call resolves the
        // Retrofit and builds a new service.
        return provideMfaGmService(this.module, this.retrofitProvider.get());
    }

    private final WeltetecServiceModule module;
    private final Provider<Retrofit> retrofitProvider;

    public MfaGmServiceFactory(WeltetecServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static MfaGmServiceFactory create(WeltetecServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new MfaGmServiceFactory(module, retrofitProvider);
    }

    public static MfaGmService provideMfaGmService(WeltetecServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideMfaGmService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
