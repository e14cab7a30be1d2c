/*
 * Creates an IMYQRScanPayServices from Retrofit by calling AppModule.provideMyqrScanPayService
 * each time get() runs.
 */
package app.di7;

import com.renvetro.mobile.payment.scanpay.data.service.IMYQRScanPayServices;

import app.di8.Factory;
import app.di8.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ScanPayServiceFactory implements Factory<IMYQRScanPayServices> {
    private final AppModule module;
    /**
     * Held unresolved, so no Retrofit is requested while the factory is built.
     */
    private final Provider<Retrofit> retrofitProvider;

    public ScanPayServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ScanPayServiceFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
        return new ScanPayServiceFactory(module, retrofitProvider);
    }

    public static IMYQRScanPayServices provideScanPayService(AppModule module, Retrofit retrofit) {
        // The module method is provideMyqrScanPayService, not one named after this static; a null
        // result goes to Preconditions.checkNotNull.
        return Preconditions.checkNotNull(module.provideMyqrScanPayService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IMYQRScanPayServices get() {
        // Nothing is cached; each call repeats the Provider lookup and the module call.
        return provideScanPayService(module, retrofitProvider.get());
    }
}
