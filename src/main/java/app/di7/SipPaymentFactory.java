/*
 * Builds a ConfirmationRepository via AppModule.provideSipRepository from a StorageSession, a
 * SIPRxService, an ApiService2 and an MfaPresenter, in that order. The SIPRxService has the type
 * SipRxServiceFactory yields. get() resolves the four providers and passes them, with the module,
 * to the static provideSipPayment.
 */
package app.di7;

import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import app.payment.api.ConfirmationRepository;
import com.renvetro.mobile.paymentkit.data.repository.service.SIPRxService;

import javax.inject.Provider;

public final class SipPaymentFactory implements Factory<ConfirmationRepository> {
    private final Provider<StorageSession> sessionProvider;
    /**
     * Supplies the SIPRxService, which is the second module argument.
     */
    private final Provider<SIPRxService> sipServiceProvider;
    /**
     * Provides the ApiService2 in the scheduler position, third.
     */
    private final Provider<ApiService2> schedulerProvider;
    /**
     * Holds a Provider<MfaPresenter>; its value goes last.
     */
    private final Provider<MfaPresenter> analyticsProvider;
    private final AppModule module;

    public SipPaymentFactory(
            AppModule module,
            Provider<StorageSession> sessionProvider,
            Provider<SIPRxService> sipServiceProvider,
            Provider<ApiService2> schedulerProvider,
            Provider<MfaPresenter> analyticsProvider
    ) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.sipServiceProvider = sipServiceProvider;
        this.schedulerProvider = schedulerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Forwards the providers in constructor order, with no checks.
     */
    public static SipPaymentFactory create(
            AppModule module,
            Provider<StorageSession> sessionProvider,
            Provider<SIPRxService> sipServiceProvider,
            Provider<ApiService2> schedulerProvider,
            Provider<MfaPresenter> analyticsProvider) {
        return new SipPaymentFactory(module, sessionProvider, sipServiceProvider, schedulerProvider, analyticsProvider);
    }

    public static ConfirmationRepository provideSipPayment(
            AppModule module, StorageSession storageSession, SIPRxService sipService, ApiService2 scheduler, MfaPresenter analytics) {
        // The argument order must match provideSipRepository; the result then passes through
        // Preconditions.checkNotNull with the @Provides message.
        return Preconditions.checkNotNull(
                module.provideSipRepository(storageSession, sipService, scheduler, analytics),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }


    @Override
    public ConfirmationRepository get() {
        // The providers are evaluated left to right, so session, SIP service, scheduler and
        // MfaPresenter are resolved in that order on every call.
        return provideSipPayment(
                module,
                sessionProvider.get(),
                sipServiceProvider.get(),
                schedulerProvider.get(),
                analyticsProvider.get()
        );
    }
}
