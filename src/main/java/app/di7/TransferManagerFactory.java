/*
 * Produces a core.ApiConfig by passing a PaymentServices, a PayIDService, an ApiService2, a
 * StorageSession and an MfaPresenter, in that order, to AppModule.providePaymentManager. The
 * providers are stored at construction and resolved only inside get(), once each per call, and
 * nothing is cached. A null result from the module becomes a NullPointerException in
 * provideTransferManager.
 */
package app.di7;

import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;

import com.renvetro.mobile.payment.payid.data.service.PayIDService;
import com.renvetro.mobile.payment.paynow.data.service.PaymentServices;

import core.ApiConfig;

import javax.inject.Provider;

public final class TransferManagerFactory implements bo.d_2<ApiConfig> {
    private final AppModule module;

    /**
     * Supplies the PaymentServices, the first argument to providePaymentManager.
     */
    private final Provider<PaymentServices> paymentServicesProvider;

    /**
     * Supplies the PayIDService, the second argument.
     */
    private final Provider<PayIDService> payIdServiceProvider;

    /**
     * Supplies the ApiService2, the third argument.
     */
    private final Provider<ApiService2> sessionProvider;

    /**
     * Supplies the StorageSession, the fourth argument.
     */
    private final Provider<StorageSession> repositoryProvider;

    /**
     * Supplies the MfaPresenter, the fifth and last argument.
     */
    private final Provider<MfaPresenter> storeProvider;

    public TransferManagerFactory(AppModule module,
            Provider<PaymentServices> paymentServices,
            Provider<PayIDService> payIdService,
            Provider<ApiService2> session,
            Provider<StorageSession> repository,
            Provider<MfaPresenter> store) {
        this.module = module;
        this.paymentServicesProvider = paymentServices;
        this.payIdServiceProvider = payIdService;
        this.sessionProvider = session;
        this.repositoryProvider = repository;
        this.storeProvider = store;
    }

    public static TransferManagerFactory create(AppModule module,
            Provider<PaymentServices> paymentServices,
            Provider<PayIDService> payIdService,
            Provider<ApiService2> session,
            Provider<StorageSession> repository,
            Provider<MfaPresenter> store) {
        return new TransferManagerFactory(module,
                paymentServices,
                payIdService,
                session,
                repository,
                store);
    }

    public static ApiConfig provideTransferManager(AppModule instance,
            PaymentServices paymentServices,
            PayIDService payIdService,
            ApiService2 session,
            StorageSession repository,
            MfaPresenter store) {
        return dagger.internal.Preconditions.checkNotNull(instance.providePaymentManager(paymentServices,
                payIdService,
                session,
                repository,
                store),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ApiConfig get() {
        // The providers are asked left to right, so a throwing provider stops the later ones and
        // the module call.
        return provideTransferManager(module,
                paymentServicesProvider.get(),
                payIdServiceProvider.get(),
                sessionProvider.get(),
                repositoryProvider.get(),
                storeProvider.get());
    }
}
