/*
 * Dependency-injection factory that yields MfaNGAService by passing the Retrofit from its Provider
 * to WeltetecServiceModule.provideMfaNgaService and checking the result with
 * Preconditions.checkNotNull. The module method asks for the NGA_RETROFIT-named Retrofit.
 */
package weltetec.di;

import com.ralvirio.mobile.domain_common.weltetec.service.MfaNGAService;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MfaNgaServiceFactory implements Factory<MfaNGAService> {
    private final WeltetecServiceModule module;
    private final Provider<Retrofit> retrofitProvider;

    public MfaNgaServiceFactory(WeltetecServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static MfaNgaServiceFactory create(WeltetecServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new MfaNgaServiceFactory(module, retrofitProvider);
    }

    public static MfaNGAService provideMfaNgaService(WeltetecServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideMfaNgaService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MfaNGAService get() {
        // Each call resolves the Retrofit and builds a new service; nothing is cached.
        return provideMfaNgaService(this.module, this.retrofitProvider.get());
    }
}
