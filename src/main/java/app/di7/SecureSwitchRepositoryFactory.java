/*
 * Resolves a StorageSession, a SecureSwitchAPI, a SecureSwitchNgaService, an ApiService2 and an
 * MfaPresenter, in that order, and passes them with the module to provideSecureSwitchRepository.
 * The constructor, create and the static method take their inputs in this same sequence. get()
 * only resolves the providers; all construction happens inside the module method.
 */
package app.di7;

import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import app.security.api.EvnoRenService;
import com.renvetro.mobile.pt3.odyssey.security_switch.service.SecureSwitchAPI;
import com.renvetro.mobile.pt3.odyssey.security_switch.service.SecureSwitchNgaService;

import javax.inject.Provider;

/**
 * Supplies EvnoRenService from AppModule.provideSecureSwitchRepository, using both
 * SecureSwitchAPI and SecureSwitchNgaService. Each get() rebuilds through the module.
 */
public final class SecureSwitchRepositoryFactory implements Factory<EvnoRenService> {
    private final Provider<StorageSession> sessionProvider;
    /**
     * Supplies the SecureSwitchAPI that is passed second.
     */
    private final Provider<SecureSwitchAPI> secureSwitchApiProvider;
    /**
     * Provides the SecureSwitchNgaService, third in order; its type differs from SecureSwitchAPI,
     * so swapping the two fails to compile.
     */
    private final Provider<SecureSwitchNgaService> secureSwitchNgaServiceProvider;
    private final Provider<ApiService2> schedulerProvider;
    /**
     * Holds a Provider<MfaPresenter>, whose value goes last into the module call.
     */
    private final Provider<MfaPresenter> analyticsProvider;
    private final AppModule module;

    public SecureSwitchRepositoryFactory(
            AppModule module,
            Provider<StorageSession> sessionProvider,
            Provider<SecureSwitchAPI> secureSwitchApiProvider,
            Provider<SecureSwitchNgaService> secureSwitchNgaServiceProvider,
            Provider<ApiService2> schedulerProvider,
            Provider<MfaPresenter> analyticsProvider
    ) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.secureSwitchApiProvider = secureSwitchApiProvider;
        this.secureSwitchNgaServiceProvider = secureSwitchNgaServiceProvider;
        this.schedulerProvider = schedulerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Forwards the five providers in constructor order, without validating any of them.
     */
    public static SecureSwitchRepositoryFactory create(
            AppModule module,
            Provider<StorageSession> sessionProvider,
            Provider<SecureSwitchAPI> secureSwitchApiProvider,
            Provider<SecureSwitchNgaService> secureSwitchNgaServiceProvider,
            Provider<ApiService2> schedulerProvider,
            Provider<MfaPresenter> analyticsProvider) {
        return new SecureSwitchRepositoryFactory(module, sessionProvider, secureSwitchApiProvider, secureSwitchNgaServiceProvider, schedulerProvider, analyticsProvider);
    }

    public static EvnoRenService provideSecureSwitchRepository(
            AppModule module, StorageSession storageSession, SecureSwitchAPI secureSwitchAPI, SecureSwitchNgaService secureSwitchNgaService, ApiService2 scheduler, MfaPresenter mfaPresenter) {
        // The argument order must match provideSecureSwitchRepository; the result then passes
        // through Preconditions.checkNotNull with the @Provides message.
        return Preconditions.checkNotNull(
                module.provideSecureSwitchRepository(storageSession, secureSwitchAPI, secureSwitchNgaService, scheduler, mfaPresenter),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }


    @Override
    public EvnoRenService get() {
        // The providers are called left to right: session, API, NGA service, scheduler, then
        // MfaPresenter.
        return provideSecureSwitchRepository(
                module,
                sessionProvider.get(),
                secureSwitchApiProvider.get(),
                secureSwitchNgaServiceProvider.get(),
                schedulerProvider.get(),
                analyticsProvider.get()
        );
    }
}
