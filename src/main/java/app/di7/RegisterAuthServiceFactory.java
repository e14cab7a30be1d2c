/*
 * Creates a UserRegisterationAuthenticationService from Retrofit through
 * AppModule.provideUserRegistrationService; CardRegistrationHelperFactory takes this type as one
 * of its inputs.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.cardregistration.data.service.UserRegisterationAuthenticationService;

import app.di8.Factory;
import app.di8.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RegisterAuthServiceFactory implements Factory<UserRegisterationAuthenticationService> {
    private final AppModule module;
    /**
     * Stored unresolved; Retrofit is fetched only when get() runs.
     */
    private final Provider<Retrofit> retrofitProvider;

    public RegisterAuthServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static RegisterAuthServiceFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
        return new RegisterAuthServiceFactory(module, retrofitProvider);
    }

    public static UserRegisterationAuthenticationService provideRegisterAuthService(AppModule module, Retrofit retrofit) {
        // Calls provideUserRegistrationService, which is named differently from this static, and
        // checks the result with Preconditions.checkNotNull using the non-@Nullable message.
        return Preconditions.checkNotNull(module.provideUserRegistrationService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserRegisterationAuthenticationService get() {
        // Asks the Provider for Retrofit on every call and keeps no service instance between
        // calls.
        return provideRegisterAuthService(module, retrofitProvider.get());
    }
}
