/*
 * Builds a JwtGenerator by calling AppModule.provideStoRepository with a StorageSession, an
 * STOService, an ApiService2 and an MfaPresenter, in that order. The STOService has the type
 * StoServiceFactory produces. get() resolves each provider and delegates to the static
 * provideStoRepository.
 */
package app.di7;

import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import app.sto.jwt.JwtGenerator;
import com.renvetro.mobile.pt3.starter.applink_sto.data.STOService;

import javax.inject.Provider;

public final class StoRepositoryFactory implements Factory<JwtGenerator> {
    private final Provider<StorageSession> sessionProvider;
    /**
     * Supplies the STOService that is the second module argument.
     */
    private final Provider<STOService> serviceProvider;
    private final Provider<ApiService2> schedulerProvider;
    /**
     * Holds a Provider<MfaPresenter>, whose value is passed last.
     */
    private final Provider<MfaPresenter> analyticsProvider;
    private final AppModule module;

    public StoRepositoryFactory(
            AppModule module,
            Provider<StorageSession> sessionProvider,
            Provider<STOService> serviceProvider,
            Provider<ApiService2> schedulerProvider,
            Provider<MfaPresenter> analyticsProvider
    ) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.serviceProvider = serviceProvider;
        this.schedulerProvider = schedulerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Forwards the providers unchanged, in the constructor's order.
     */
    public static StoRepositoryFactory create(
            AppModule module,
            Provider<StorageSession> sessionProvider,
            Provider<STOService> serviceProvider,
            Provider<ApiService2> schedulerProvider,
            Provider<MfaPresenter> analyticsProvider) {
        return new StoRepositoryFactory(module, sessionProvider, serviceProvider, schedulerProvider, analyticsProvider);
    }

    public static JwtGenerator provideStoRepository(
            AppModule module, StorageSession storageSession, STOService stoService, ApiService2 scheduler, MfaPresenter analytics) {
        // The parameter order (session, STOService, scheduler, MfaPresenter) must mirror
        // provideStoRepository; the result then passes through Preconditions.checkNotNull with the
        // @Provides message.
        return Preconditions.checkNotNull(
                module.provideStoRepository(storageSession, stoService, scheduler, analytics),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }


    @Override
    public JwtGenerator get() {
        // The arguments are evaluated left to right, so the four providers are queried in
        // field-listing order on every call.
        return provideStoRepository(
                module,
                sessionProvider.get(),
                serviceProvider.get(),
                schedulerProvider.get(),
                analyticsProvider.get()
        );
    }
}
