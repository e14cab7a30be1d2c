/*
 * Creates a PayNowGMService from a Retrofit instance: get() takes Retrofit from retrofitProvider
 * on each call and lets the static providePayNowGMService ask
 * PaymentApiModule.providePayNowGmService for the service, passing the result through
 * Preconditions.checkNotNull.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.data.repository.service.PayNowGMService;
import app.di8.Factory;
import app.di8.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class PayNowGMServiceFactory implements Factory<PayNowGMService> {

    private final PaymentApiModule module;

    /**
     * Resolved lazily inside get(), so the Retrofit instance in use is whatever the provider
     * yields at that time.
     */
    private final Provider<Retrofit> retrofitProvider;

    public PayNowGMServiceFactory(final PaymentApiModule module,
                                   final Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static PayNowGMServiceFactory create(final PaymentApiModule module,
                                                 final Provider<Retrofit> retrofitProvider) {
        return new PayNowGMServiceFactory(module, retrofitProvider);
    }

    public static PayNowGMService providePayNowGMService(final PaymentApiModule instance,
                                                             final Retrofit retrofit) {
        return Preconditions.checkNotNull(
                instance.providePayNowGmService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PayNowGMService get() {
        // Nothing is cached, so repeated calls repeat the module call.
        return providePayNowGMService(module, retrofitProvider.get());
    }

}
