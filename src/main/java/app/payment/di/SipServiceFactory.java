/*
 * Turns a Retrofit instance into a SIPService: get() pulls Retrofit from retrofitProvider, and the
 * static provideSipService asks PaymentApiModule.provideSipService for the service, returning it
 * after Preconditions.checkNotNull. No state beyond the module and provider is kept, so each get()
 * repeats the module call.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.data.repository.service.SIPService;
import app.di8.Factory;
import app.di8.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class SipServiceFactory implements Factory<SIPService> {

    private final PaymentApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    public SipServiceFactory(final PaymentApiModule module,
                                       final Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Equivalent to the constructor; neither checks its arguments, so a null provider fails only
     * in get().
     */
    public static SipServiceFactory create(final PaymentApiModule module,
                                                     final Provider<Retrofit> retrofitProvider) {
        return new SipServiceFactory(module, retrofitProvider);
    }

    public static SIPService provideSipService(final PaymentApiModule instance,
                                               final Retrofit retrofit) {
        return Preconditions.checkNotNull(
                instance.provideSipService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SIPService get() {
        return provideSipService(module, retrofitProvider.get());
    }

}
