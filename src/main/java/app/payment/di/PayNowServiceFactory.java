/*
 * Obtains a PayNowService by passing a Retrofit taken from retrofitProvider to
 * PaymentApiModule.providePayNowService through the static providePayNowService, which returns the
 * module's result after Preconditions.checkNotNull. It is the service-side counterpart of
 * PayNowRepositoryFactory, whose serviceProvider asks for this same type.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.data.repository.service.PayNowService;
import app.di8.Factory;
import app.di8.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class PayNowServiceFactory implements Factory<PayNowService> {

    private final PaymentApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    /**
     * Arguments are stored as given; a null here surfaces only when get() runs.
     */
    public PayNowServiceFactory(final PaymentApiModule module,
                                   final Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static PayNowServiceFactory create(final PaymentApiModule module,
                                                 final Provider<Retrofit> retrofitProvider) {
        return new PayNowServiceFactory(module, retrofitProvider);
    }

    public static PayNowService providePayNowService(final PaymentApiModule instance,
                                                             final Retrofit retrofit) {
        return Preconditions.checkNotNull(
                instance.providePayNowService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PayNowService get() {
        // Each call re-runs the module; no instance is held.
        return providePayNowService(module, retrofitProvider.get());
    }

}
