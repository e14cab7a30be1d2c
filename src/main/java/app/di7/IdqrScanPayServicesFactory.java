/*
 * Makes an IIDQRScanPayServices by passing a Retrofit to AppModule.provideIdQrScanPayService. That
 * is the same type ScanPayRepositoryFactory takes through its idqrServiceProvider. get() resolves
 * the Retrofit and delegates to the static provideIdqrScanPayServices.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.service.IIDQRScanPayServices;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class IdqrScanPayServicesFactory implements Factory<IIDQRScanPayServices> {
    /**
     * Retrofit source, asked once per get() call.
     */
    private final Provider<Retrofit> retrofitProvider;
    private final AppModule module;

    public IdqrScanPayServicesFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static IdqrScanPayServicesFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
        return new IdqrScanPayServicesFactory(module, retrofitProvider);
    }

    public static IIDQRScanPayServices provideIdqrScanPayServices(AppModule module, Retrofit retrofit) {
        // The module's result is checked by Preconditions.checkNotNull with the @Provides message
        // before it is returned.
        return Preconditions.checkNotNull(
                module.provideIdQrScanPayService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }


    @Override
    public IIDQRScanPayServices get() {
        // Each call asks the Retrofit provider again, and nothing is held between calls.
        return provideIdqrScanPayServices(module, retrofitProvider.get());
    }
}
