/*
 * Supplies MobileValidationService by passing the injected Retrofit to
 * AppModule.provideMobileValidationService. Each get() resolves Retrofit and calls the module
 * again, and nothing is cached. PayNowRepositoryFactory in this package takes this type as one of
 * its dependencies.
 */
package app.di7;

import com.renvetro.mobile.payment.paynow.data.service.MobileValidationService;

import app.di8.Factory;
import app.di8.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class MobileValidationServiceFactory implements Factory<MobileValidationService> {
    private final AppModule module;
    private final Provider<Retrofit> retrofitProvider;

    public MobileValidationServiceFactory(
            AppModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static MobileValidationServiceFactory create(
            AppModule module,
            Provider<Retrofit> retrofitProvider) {
        return new MobileValidationServiceFactory(module, retrofitProvider);
    }

    public static MobileValidationService provideInstance(
            AppModule module,
            Retrofit retrofit) {
        // The result passes through Preconditions.checkNotNull with the non-@Nullable @Provides
        // message.
        return Preconditions.checkNotNull(module.provideMobileValidationService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MobileValidationService get() {
        return provideInstance(module, retrofitProvider.get());
    }
}
