/*
 * Builds a BillPayApi through AppModule.provideIdPayRepository from an ApiService2, a
 * StorageSession, an MfaPresenter and an IDPayBillOrPrepaidService. Here the scheduler comes first
 * and the session second, and the constructor, create, the static method and get() all keep that
 * order. get() resolves the four providers in that sequence and passes the results, with the
 * module, to provideIdPaymentRepository.
 */
package app.di7;

import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import com.renvetro.mobile.payment.id_payments.data.service.IDPayBillOrPrepaidService;
import idpay.bills.api.BillPayApi;

import javax.inject.Provider;

public final class IdPaymentRepositoryFactory implements Factory<BillPayApi> {
    /**
     * Supplies the ApiService2 that is the first argument to provideIdPayRepository.
     */
    private final Provider<ApiService2> schedulerProvider;
    private final Provider<StorageSession> sessionProvider;
    /**
     * Yields the MfaPresenter passed third to the module.
     */
    private final Provider<MfaPresenter> analyticsProvider;
    /**
     * Its type matches what IdPayBillOrPrepaidFactory produces; the value goes last into the
     * module call.
     */
    private final Provider<IDPayBillOrPrepaidService> idPayServiceProvider;
    private final AppModule module;

    public IdPaymentRepositoryFactory(
            AppModule module,
            Provider<ApiService2> schedulerProvider,
            Provider<StorageSession> sessionProvider,
            Provider<MfaPresenter> analyticsProvider,
            Provider<IDPayBillOrPrepaidService> idPayServiceProvider
    ) {
        this.module = module;
        this.schedulerProvider = schedulerProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
        this.idPayServiceProvider = idPayServiceProvider;
    }

    /**
     * Forwards the providers in the constructor's order without checking them, so a null provider
     * fails only later, inside get().
     */
    public static IdPaymentRepositoryFactory create(
            AppModule module,
            Provider<ApiService2> schedulerProvider,
            Provider<StorageSession> sessionProvider,
            Provider<MfaPresenter> analyticsProvider,
            Provider<IDPayBillOrPrepaidService> idPayServiceProvider) {
        return new IdPaymentRepositoryFactory(module, schedulerProvider, sessionProvider, analyticsProvider, idPayServiceProvider);
    }

    public static BillPayApi provideIdPaymentRepository(
            AppModule module, ApiService2 scheduler, StorageSession session, MfaPresenter analytics, IDPayBillOrPrepaidService idPayBillOrPrepaidService) {
        // The argument order (scheduler, session, MfaPresenter, service) must mirror
        // provideIdPayRepository; the result then passes through Preconditions.checkNotNull with
        // the @Provides message.
        return Preconditions.checkNotNull(
                module.provideIdPayRepository(scheduler, session, analytics, idPayBillOrPrepaidService),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }


    @Override
    public BillPayApi get() {
        // Java evaluates these arguments left to right, so the scheduler, session, analytics and
        // ID-pay providers are called in that order every time.
        return provideIdPaymentRepository(
                module,
                schedulerProvider.get(),
                sessionProvider.get(),
                analyticsProvider.get(),
                idPayServiceProvider.get()
        );
    }
}
