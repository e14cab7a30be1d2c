/*
 * Builds a JwtService by calling AppModule.provideIcRepository with a StorageSession, an ICService
 * and an ApiService2, in that order. The ICService is the type ICServiceFactory yields. get()
 * resolves the three providers and passes them, with the module, to the static provideInvestCloud,
 * which callers that hold ready objects can call directly.
 */
package app.di7;

import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.interdiction.ApiService2;
import com.renvetro.mobile.pt3.starter.investcloud.data.ICService;
import sso.JwtService;

import javax.inject.Provider;

public final class InvestCloudFactory implements Factory<JwtService> {
    private final Provider<StorageSession> sessionProvider;
    /**
     * Supplies the ICService, which is the second argument to provideIcRepository.
     */
    private final Provider<ICService> service2Provider;
    /**
     * Provides the ApiService2 passed last, in the scheduler position.
     */
    private final Provider<ApiService2> schedulerProvider;
    private final AppModule module;

    public InvestCloudFactory(
            AppModule module,
            Provider<StorageSession> sessionProvider,
            Provider<ICService> service2Provider,
            Provider<ApiService2> schedulerProvider
    ) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.service2Provider = service2Provider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Forwards the providers in constructor order, unchanged and without checks.
     */
    public static InvestCloudFactory create(
            AppModule module,
            Provider<StorageSession> sessionProvider,
            Provider<ICService> service2Provider,
            Provider<ApiService2> schedulerProvider) {
        return new InvestCloudFactory(module, sessionProvider, service2Provider, schedulerProvider);
    }

    public static JwtService provideInvestCloud(
            AppModule module, StorageSession storageSession, ICService icService, ApiService2 scheduler) {
        // The parameter order (session, ICService, scheduler) must match provideIcRepository; the
        // result then passes through Preconditions.checkNotNull with the @Provides message.
        return Preconditions.checkNotNull(
                module.provideIcRepository(storageSession, icService, scheduler),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }


    @Override
    public JwtService get() {
        // The arguments are evaluated left to right, so the session, ICService and scheduler
        // providers are queried in that sequence on each call.
        return provideInvestCloud(
                module,
                sessionProvider.get(),
                service2Provider.get(),
                schedulerProvider.get()
        );
    }
}
