/*
 * Produces a CreatePinAuthenticationService from a Retrofit instance by calling
 * AppModule.provideCreatePinService, the module method behind the static
 * provideCreatePinAuthService.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.createpin.data.service.CreatePinAuthenticationService;

import app.di8.Factory;
import app.di8.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class CreatePinAuthServiceFactory implements Factory<CreatePinAuthenticationService> {
    private final AppModule module;
    /**
     * Only read in get(), so no Retrofit is requested while the factory is built.
     */
    private final Provider<Retrofit> retrofitProvider;

    public CreatePinAuthServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static CreatePinAuthServiceFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
        return new CreatePinAuthServiceFactory(module, retrofitProvider);
    }

    public static CreatePinAuthenticationService provideCreatePinAuthService(AppModule module, Retrofit retrofit) {
        // Calls provideCreatePinService, not a method with this static's name, so renaming it in
        // AppModule means updating this call; the result is checked with
        // Preconditions.checkNotNull.
        return Preconditions.checkNotNull(module.provideCreatePinService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CreatePinAuthenticationService get() {
        return provideCreatePinAuthService(module, retrofitProvider.get());
    }
}
