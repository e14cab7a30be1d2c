/*
 * Creates LoanServices from a Retrofit instance via AppModule.provideLoanService, resolving
 * Retrofit again on each get() call.
 */
package app.di7;

import com.renvetro.mobile.payment.pay.payloans.data.service.LoanServices;

import app.di8.Factory;
import app.di8.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class LoanServicesFactory implements Factory<LoanServices> {
    private final AppModule module;
    /**
     * Not resolved at construction, so building this factory requests no Retrofit.
     */
    private final Provider<Retrofit> retrofitProvider;

    public LoanServicesFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static LoanServicesFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
        return new LoanServicesFactory(module, retrofitProvider);
    }

    public static LoanServices provideLoanServices(AppModule module, Retrofit retrofit) {
        // Delegates to provideLoanService, whose name differs from this static's by one letter;
        // the result passes through Preconditions.checkNotNull.
        return Preconditions.checkNotNull(module.provideLoanService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoanServices get() {
        return provideLoanServices(module, retrofitProvider.get());
    }
}
