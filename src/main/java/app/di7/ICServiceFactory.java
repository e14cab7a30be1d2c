/*
 * Turns a Retrofit instance into an ICService through AppModule.provideIcService. get() asks the
 * Retrofit provider on each call and delegates to the static provideIcService, which a caller
 * holding a Retrofit can call directly.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.investcloud.data.ICService;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class ICServiceFactory implements Factory<ICService> {
    /**
     * Queried once per get(); its Retrofit is the only input besides the module.
     */
    private final Provider<Retrofit> retrofitProvider;
    private final AppModule module;

    public ICServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ICServiceFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
        return new ICServiceFactory(module, retrofitProvider);
    }

    public static ICService provideIcService(AppModule module, Retrofit retrofit) {
        // The module's ICService passes through Preconditions.checkNotNull with the @Provides
        // message before it is returned.
        return Preconditions.checkNotNull(
                module.provideIcService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }


    @Override
    public ICService get() {
        // The provider is resolved before the static method runs, so a failure inside the provider
        // surfaces here and not inside the module.
        return provideIcService(module, retrofitProvider.get());
    }
}
