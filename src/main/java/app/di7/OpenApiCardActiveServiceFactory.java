/*
 * Supplies OpenApiCardActiveService by handing the injected Retrofit to
 * AppModule.provideOpenApiCardActiveService. get() resolves Retrofit and calls the static
 * provideInstance each time, keeping no service instance between calls.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.authentication.data.service.OpenApiCardActiveService;

import app.di8.Factory;
import app.di8.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class OpenApiCardActiveServiceFactory implements Factory<OpenApiCardActiveService> {
    private final AppModule module;
    private final Provider<Retrofit> retrofitProvider;

    public OpenApiCardActiveServiceFactory(
            AppModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static OpenApiCardActiveServiceFactory create(
            AppModule module,
            Provider<Retrofit> retrofitProvider) {
        return new OpenApiCardActiveServiceFactory(module, retrofitProvider);
    }

    public static OpenApiCardActiveService provideInstance(
            AppModule module,
            Retrofit retrofit) {
        // This method is static, so a caller with a Retrofit in hand can skip the provider; the
        // result goes through Preconditions.checkNotNull.
        return Preconditions.checkNotNull(module.provideOpenApiCardActiveService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OpenApiCardActiveService get() {
        return provideInstance(module, retrofitProvider.get());
    }
}
