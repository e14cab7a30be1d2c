/*
 * Supplies NGAAuthenticationService from AppModule.provideNgaAuthService, built on the injected
 * Retrofit. get() resolves Retrofit on each call and forwards it to the static provideInstance, so
 * no service instance is held here.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.authentication.data.service.NGAAuthenticationService;

import app.di8.Factory;
import app.di8.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class NGAAuthenticationServiceFactory implements Factory<NGAAuthenticationService> {
    private final AppModule module;
    private final Provider<Retrofit> retrofitProvider;

    public NGAAuthenticationServiceFactory(
            AppModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static NGAAuthenticationServiceFactory create(
            AppModule module,
            Provider<Retrofit> retrofitProvider) {
        return new NGAAuthenticationServiceFactory(module, retrofitProvider);
    }

    public static NGAAuthenticationService provideInstance(
            AppModule module,
            Retrofit retrofit) {
        // This method is static, so the module call can be made with a Retrofit already in hand.
        // Its return passes through Preconditions.checkNotNull.
        return Preconditions.checkNotNull(module.provideNgaAuthService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NGAAuthenticationService get() {
        return provideInstance(module, retrofitProvider.get());
    }
}
