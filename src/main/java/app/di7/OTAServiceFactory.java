/*
 * Supplies OTAService from AppModule.provideOtaService, using the injected Retrofit. Each get()
 * resolves Retrofit and calls the module anew, and this class holds no service instance.
 */
package app.di7;

import com.renvetro.mobile.framework.ota.base.OTAService;

import app.di8.Factory;
import app.di8.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class OTAServiceFactory implements Factory<OTAService> {
    private final AppModule module;
    private final Provider<Retrofit> retrofitProvider;

    public OTAServiceFactory(
            AppModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static OTAServiceFactory create(
            AppModule module,
            Provider<Retrofit> retrofitProvider) {
        return new OTAServiceFactory(module, retrofitProvider);
    }

    public static OTAService provideInstance(
            AppModule module,
            Retrofit retrofit) {
        // This static route serves callers that already hold a Retrofit; the result passes through
        // Preconditions.checkNotNull.
        return Preconditions.checkNotNull(module.provideOtaService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OTAService get() {
        return provideInstance(module, retrofitProvider.get());
    }
}
