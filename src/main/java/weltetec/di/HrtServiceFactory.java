/*
 * Dependency-injection factory that yields HrtService by passing the Retrofit from its Provider to
 * WeltetecServiceModule.provideHrtService, which creates the interface implementation. The result
 * goes through Preconditions.checkNotNull.
 */
package weltetec.di;

import com.ralvirio.mobile.domain_common.weltetec.service.HrtService;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HrtServiceFactory implements Factory<HrtService> {
    private final WeltetecServiceModule module;
    private final Provider<Retrofit> retrofitProvider;

    public HrtServiceFactory(WeltetecServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static HrtServiceFactory create(WeltetecServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new HrtServiceFactory(module, retrofitProvider);
    }

    public static HrtService provideHrtService(WeltetecServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideHrtService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HrtService get() {
        // Nothing is cached here; each call resolves the Retrofit and asks the module for a new
        // service.
        return provideHrtService(this.module, this.retrofitProvider.get());
    }
}
