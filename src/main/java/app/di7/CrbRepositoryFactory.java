/*
 * Builds a CrbAdhocApi from four resolved inputs, a CMCrbService, an ApiService2, a StorageSession
 * and an MfaPresenter, passed in that order to AppModule.provideCrbAdhocRepository. The
 * constructor, create and the static provideCrbRepository all take these inputs in the same order
 * as the module method's parameter list. get() resolves every provider and then delegates to the
 * static method, which callers that hold ready objects can call directly.
 */
package app.di7;

import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.service.CMCrbService;
import transfer.crbadhoc.api.CrbAdhocApi;

import javax.inject.Provider;

/**
 * Supplies a CrbAdhocApi from AppModule.provideCrbAdhocRepository. The field named
 * analyticsProvider holds the MfaPresenter provider, and each get() builds through the module
 * again.
 */
public final class CrbRepositoryFactory implements Factory<CrbAdhocApi> {
    /**
     * Source of the first argument to provideCrbAdhocRepository.
     */
    private final Provider<CMCrbService> crbServiceProvider;
    /**
     * Supplies the ApiService2 placed in the scheduler slot, second in the module call.
     */
    private final Provider<ApiService2> schedulerProvider;
    private final Provider<StorageSession> sessionProvider;
    /**
     * Provides the MfaPresenter, which goes last into provideCrbAdhocRepository.
     */
    private final Provider<MfaPresenter> analyticsProvider;
    private final AppModule module;

    public CrbRepositoryFactory(
            AppModule module,
            Provider<CMCrbService> crbServiceProvider,
            Provider<ApiService2> schedulerProvider,
            Provider<StorageSession> sessionProvider,
            Provider<MfaPresenter> analyticsProvider
    ) {
        this.module = module;
        this.crbServiceProvider = crbServiceProvider;
        this.schedulerProvider = schedulerProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Forwards the providers in constructor order; nothing is validated, so a null provider stays
     * unnoticed until get() calls it.
     */
    public static CrbRepositoryFactory create(
            AppModule module,
            Provider<CMCrbService> crbServiceProvider,
            Provider<ApiService2> schedulerProvider,
            Provider<StorageSession> sessionProvider,
            Provider<MfaPresenter> analyticsProvider) {
        return new CrbRepositoryFactory(module, crbServiceProvider, schedulerProvider, sessionProvider, analyticsProvider);
    }

    public static CrbAdhocApi provideCrbRepository(
            AppModule module, CMCrbService cmCrbService, ApiService2 scheduler, StorageSession session, MfaPresenter analytics) {
        // The parameter order here must stay aligned with provideCrbAdhocRepository; the returned
        // value is then handed to Preconditions.checkNotNull with the @Provides message.
        return Preconditions.checkNotNull(
                module.provideCrbAdhocRepository(cmCrbService, scheduler, session, analytics),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }


    @Override
    public CrbAdhocApi get() {
        // The arguments are evaluated left to right, so the CRB service, scheduler, session and
        // MfaPresenter providers are queried in that sequence each time.
        return provideCrbRepository(
                module,
                crbServiceProvider.get(),
                schedulerProvider.get(),
                sessionProvider.get(),
                analyticsProvider.get()
        );
    }
}
