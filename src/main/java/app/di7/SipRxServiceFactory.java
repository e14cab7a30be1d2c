/*
 * Creates a SIPRxService by handing a Retrofit to AppModule.provideSipRxService. get() resolves
 * the Retrofit and delegates to the static provideSipRxService, which also accepts a Retrofit
 * directly.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.paymentkit.data.repository.service.SIPRxService;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class SipRxServiceFactory implements Factory<SIPRxService> {
    /**
     * Retrofit source, queried on each get(); it is the only dependency besides the module.
     */
    private final Provider<Retrofit> retrofitProvider;
    private final AppModule module;

    public SipRxServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static SipRxServiceFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
        return new SipRxServiceFactory(module, retrofitProvider);
    }

    public static SIPRxService provideSipRxService(AppModule module, Retrofit retrofit) {
        // The module's SIPRxService goes through Preconditions.checkNotNull with the @Provides
        // message before it is returned.
        return Preconditions.checkNotNull(
                module.provideSipRxService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }


    @Override
    public SIPRxService get() {
        // Each call asks the provider and the module again, with no caching in between.
        return provideSipRxService(module, retrofitProvider.get());
    }
}
