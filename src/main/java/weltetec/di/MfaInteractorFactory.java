/*
 * Dependency-injection factory that resolves six dependencies and passes them to
 * WeltetecServiceModule.provideMfaInteractor. They include the MfaService from MfaManagerFactory,
 * the AuthStateHandler from MfaDataSourceFactory and the HrtManager from HrtManagerFactory. Unlike
 * MfaManagerFactory, it resolves every dependency eagerly and uses no Lazy.
 */
package weltetec.di;

import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.interdiction.ApiService2;
import app.mfa.AuthStateHandler;
import app.mfa.MfaPresenter;
import app.mfa.MfaService;
import rules.RulesManager;

import com.ralvirio.mobile.domain_common.weltetec.base.HrtManager;

import javax.inject.Provider;

/**
 * Supplies MfaPresenter through WeltetecServiceModule.provideMfaInteractor, which returns a
 * SmsOtpFlow.
 */
public final class MfaInteractorFactory implements Factory<MfaPresenter> {
    private final WeltetecServiceModule module;
    private final Provider<RulesManager> configurationProvider;
    private final Provider<StorageSession> sessionProvider;
    /**
     * This MfaService comes from provideMfaManager, which takes the MfaPresenter only as a Lazy.
     * That Lazy link is what lets the two be built even though each depends on the other.
     */
    private final Provider<MfaService> mfaManagerProvider;
    private final Provider<HrtManager> hrtManagerProvider;
    private final Provider<ApiService2> connectivityProvider;
    private final Provider<AuthStateHandler> dataSourceProvider;

    public MfaInteractorFactory(WeltetecServiceModule module, Provider<RulesManager> configurationProvider, Provider<StorageSession> sessionProvider, Provider<MfaService> mfaManagerProvider, Provider<HrtManager> hrtManagerProvider, Provider<ApiService2> connectivityProvider, Provider<AuthStateHandler> dataSourceProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
        this.sessionProvider = sessionProvider;
        this.mfaManagerProvider = mfaManagerProvider;
        this.hrtManagerProvider = hrtManagerProvider;
        this.connectivityProvider = connectivityProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static MfaInteractorFactory create(WeltetecServiceModule module, Provider<RulesManager> configurationProvider, Provider<StorageSession> sessionProvider, Provider<MfaService> mfaManagerProvider, Provider<HrtManager> hrtManagerProvider, Provider<ApiService2> connectivityProvider, Provider<AuthStateHandler> dataSourceProvider) {
        return new MfaInteractorFactory(module, configurationProvider, sessionProvider, mfaManagerProvider, hrtManagerProvider, connectivityProvider, dataSourceProvider);
    }

    /**
     * Parameter order matches the module method: configuration, session, mfaManager, hrtManager,
     * connectivity, dataSource.
     */
    public static MfaPresenter provideMfaInteractor(WeltetecServiceModule instance, RulesManager configuration, StorageSession session, MfaService mfaManager, HrtManager hrtManager, ApiService2 connectivity, AuthStateHandler dataSource) {
        return Preconditions.checkNotNull(instance.provideMfaInteractor(configuration, session, mfaManager, hrtManager, connectivity, dataSource), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MfaPresenter get() {
        // Nothing is stored, so each call builds a new presenter from whatever the providers
        // return.
        return provideMfaInteractor(this.module, this.configurationProvider.get(), this.sessionProvider.get(), this.mfaManagerProvider.get(), this.hrtManagerProvider.get(), this.connectivityProvider.get(), this.dataSourceProvider.get());
    }
}
