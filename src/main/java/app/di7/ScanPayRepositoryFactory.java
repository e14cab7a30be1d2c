/*
 * Builds a PaymentApi through AppModule.provideScanPayRepository from six resolved inputs: a
 * StorageSession, ScanPayServices, IMYQRScanPayServices, IIDQRScanPayServices, an ApiService2 and
 * an MfaPresenter. The constructor, create, the static provideScanPayRepository and get() all use
 * this same order, which mirrors the module method. The IIDQRScanPayServices input has the type
 * IdqrScanPayServicesFactory produces. get() resolves every provider and delegates to the static
 * method.
 */
package app.di7;

import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import app.payment.api3.PaymentApi;
import com.renvetro.mobile.payment.scanpay.data.service.IMYQRScanPayServices;
import com.renvetro.mobile.payment.scanpay.data.service.ScanPayServices;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.service.IIDQRScanPayServices;

import javax.inject.Provider;

public final class ScanPayRepositoryFactory implements Factory<PaymentApi> {
    private final Provider<StorageSession> sessionProvider;
    /**
     * Yields the ScanPayServices that is the second argument to the module.
     */
    private final Provider<ScanPayServices> scanPayServicesProvider;
    /**
     * Supplies the IMYQRScanPayServices, third in order; its type differs from the IDQR service,
     * so the compiler rejects a swap between the two.
     */
    private final Provider<IMYQRScanPayServices> myqrServiceProvider;
    /**
     * Provides the IIDQRScanPayServices placed fourth.
     */
    private final Provider<IIDQRScanPayServices> idqrServiceProvider;
    private final Provider<ApiService2> schedulerProvider;
    /**
     * Holds a Provider<MfaPresenter>; its value becomes the mfaPresenter argument, last in order.
     */
    private final Provider<MfaPresenter> analyticsProvider;
    private final AppModule module;

    public ScanPayRepositoryFactory(
            AppModule module,
            Provider<StorageSession> sessionProvider,
            Provider<ScanPayServices> scanPayServicesProvider,
            Provider<IMYQRScanPayServices> myqrServiceProvider,
            Provider<IIDQRScanPayServices> idqrServiceProvider,
            Provider<ApiService2> schedulerProvider,
            Provider<MfaPresenter> analyticsProvider
    ) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.scanPayServicesProvider = scanPayServicesProvider;
        this.myqrServiceProvider = myqrServiceProvider;
        this.idqrServiceProvider = idqrServiceProvider;
        this.schedulerProvider = schedulerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Forwards all six providers to the constructor in the same order, without checks.
     */
    public static ScanPayRepositoryFactory create(
            AppModule module,
            Provider<StorageSession> sessionProvider,
            Provider<ScanPayServices> scanPayServicesProvider,
            Provider<IMYQRScanPayServices> myqrServiceProvider,
            Provider<IIDQRScanPayServices> idqrServiceProvider,
            Provider<ApiService2> schedulerProvider,
            Provider<MfaPresenter> analyticsProvider) {
        return new ScanPayRepositoryFactory(module, sessionProvider, scanPayServicesProvider, myqrServiceProvider, idqrServiceProvider, schedulerProvider, analyticsProvider);
    }

    public static PaymentApi provideScanPayRepository(
            AppModule module, StorageSession storageSession, ScanPayServices scanPayServices, IMYQRScanPayServices myqrPayService, IIDQRScanPayServices idqrPayService, ApiService2 scheduler, MfaPresenter mfaPresenter) {
        // The six-argument order must stay in line with provideScanPayRepository; the returned
        // PaymentApi then goes through Preconditions.checkNotNull with the @Provides message.
        return Preconditions.checkNotNull(
                module.provideScanPayRepository(storageSession, scanPayServices, myqrPayService, idqrPayService, scheduler, mfaPresenter),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }


    @Override
    public PaymentApi get() {
        // The arguments are evaluated left to right, so the session, scan-pay, MYQR, IDQR,
        // scheduler and MfaPresenter providers are each called once per get(), in that order.
        return provideScanPayRepository(
                module,
                sessionProvider.get(),
                scanPayServicesProvider.get(),
                myqrServiceProvider.get(),
                idqrServiceProvider.get(),
                schedulerProvider.get(),
                analyticsProvider.get()
        );
    }
}
