/*
 * Turns the injected Retrofit into a CpcVelocityService through
 * AppModule.provideCpcVelocityService. get() resolves Retrofit and calls the static
 * provideInstance, and no instance is cached here.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.cpcvelocity.data.service.CpcVelocityService;

import app.di8.Factory;
import app.di8.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class CpcVelocityServiceFactory implements Factory<CpcVelocityService> {
    private final AppModule module;
    private final Provider<Retrofit> retrofitProvider;

    public CpcVelocityServiceFactory(
            AppModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static CpcVelocityServiceFactory create(
            AppModule module,
            Provider<Retrofit> retrofitProvider) {
        return new CpcVelocityServiceFactory(module, retrofitProvider);
    }

    public static CpcVelocityService provideInstance(
            AppModule module,
            Retrofit retrofit) {
        // The module's result goes through Preconditions.checkNotNull with the non-@Nullable
        // @Provides message.
        return Preconditions.checkNotNull(module.provideCpcVelocityService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CpcVelocityService get() {
        return provideInstance(module, retrofitProvider.get());
    }
}
