/*
 * Builds a LoanService by handing StorageSession, LoanServices, ApiService2 and MfaPresenter to
 * AppModule.provideLoanRepository. The Providers are held unresolved until get(), which pulls each
 * once and forwards them through the static provideLoanFlow. The LoanServices input is the type
 * that LoanServicesFactory supplies.
 */
package app.di7;

import com.renvetro.mobile.payment.pay.payloans.data.service.LoanServices;

import app.interdiction.ApiService2;
import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.loan.LoanService;
import app.mfa.MfaPresenter;
import javax.inject.Provider;

public final class LoanFlowFactory implements Factory<LoanService> {
    private final AppModule module;
    private final Provider<StorageSession> storageSessionProvider;
    private final Provider<LoanServices> loanServicesProvider;
    private final Provider<ApiService2> apiService2Provider;
    private final Provider<MfaPresenter> mfaPresenterProvider;

    /**
     * Only assigns; no input, including the MfaPresenter, is built at construction.
     */
    public LoanFlowFactory(AppModule module, Provider<StorageSession> provider, Provider<LoanServices> provider2, Provider<ApiService2> provider3, Provider<MfaPresenter> provider4) {
        this.module = module;
        this.storageSessionProvider = provider;
        this.loanServicesProvider = provider2;
        this.apiService2Provider = provider3;
        this.mfaPresenterProvider = provider4;
    }

    public static LoanFlowFactory create(AppModule module, Provider<StorageSession> provider, Provider<LoanServices> provider2, Provider<ApiService2> provider3, Provider<MfaPresenter> provider4) {
        return new LoanFlowFactory(module, provider, provider2, provider3, provider4);
    }

    public static LoanService provideLoanFlow(AppModule module, StorageSession storageSession, LoanServices loanServices, ApiService2 apiService2, MfaPresenter mfaPresenter) {
        // Calls provideLoanRepository, whose name differs from this static's; the result is
        // checked with Preconditions.checkNotNull.
        return Preconditions.checkNotNull(module.provideLoanRepository(storageSession, loanServices, apiService2, mfaPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoanService get() {
        // Resolves the four Providers in parameter order on every call; nothing is cached between
        // calls.
        return provideLoanFlow(module, storageSessionProvider.get(), loanServicesProvider.get(), apiService2Provider.get(), mfaPresenterProvider.get());
    }
}
