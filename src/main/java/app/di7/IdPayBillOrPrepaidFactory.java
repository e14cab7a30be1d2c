/*
 * Produces an IDPayBillOrPrepaidService by giving a Retrofit to
 * AppModule.provideIdPayBillOrPrepaidService. get() resolves the Retrofit and then calls the
 * static provideIdPayBillOrPrepaid, which also accepts a Retrofit directly.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.payment.id_payments.data.service.IDPayBillOrPrepaidService;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class IdPayBillOrPrepaidFactory implements Factory<IDPayBillOrPrepaidService> {
    /**
     * Holds a Provider<Retrofit>; its value is the only dependency besides the module.
     */
    private final Provider<Retrofit> imContextProvider;
    private final AppModule module;

    public IdPayBillOrPrepaidFactory(AppModule module, Provider<Retrofit> imContextProvider) {
        this.module = module;
        this.imContextProvider = imContextProvider;
    }

    public static IdPayBillOrPrepaidFactory create(AppModule module, Provider<Retrofit> imContextProvider) {
        return new IdPayBillOrPrepaidFactory(module, imContextProvider);
    }

    public static IDPayBillOrPrepaidService provideIdPayBillOrPrepaid(AppModule module, Retrofit retrofit) {
        // The service the module returns is passed to Preconditions.checkNotNull with the
        // @Provides message and then returned.
        return Preconditions.checkNotNull(module.provideIdPayBillOrPrepaidService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IDPayBillOrPrepaidService get() {
        // The Retrofit provider is asked anew on each call to get().
        return provideIdPayBillOrPrepaid(module, imContextProvider.get());
    }
}
