/*
 * Dependency-injection factory that resolves a FlashManager, a RulesManager and a StorageSession
 * and passes them to WeltetecServiceModule.provideMfaDataSource. The resulting handler is what
 * MfaInteractorFactory later passes to provideMfaInteractor as its dataSource. create and the
 * public constructor both just store the module and the three providers.
 */
package weltetec.di;

import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.mfa.AuthStateHandler;
import rules.RulesManager;
import features.FlashManager;

import javax.inject.Provider;

/**
 * Supplies the AuthStateHandler that MfaPresenter needs, built as a WeakProfileInterdictor by
 * WeltetecServiceModule.
 */
public final class MfaDataSourceFactory implements Factory<AuthStateHandler> {
    private final WeltetecServiceModule module;
    /**
     * storeProvider supplies the FlashManager, and configProvider supplies the RulesManager.
     */
    private final Provider<FlashManager> storeProvider;
    private final Provider<RulesManager> configProvider;
    private final Provider<StorageSession> sessionProvider;

    public MfaDataSourceFactory(WeltetecServiceModule module, Provider<FlashManager> storeProvider, Provider<RulesManager> configProvider, Provider<StorageSession> sessionProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
    }

    public static MfaDataSourceFactory create(WeltetecServiceModule module, Provider<FlashManager> storeProvider, Provider<RulesManager> configProvider, Provider<StorageSession> sessionProvider) {
        return new MfaDataSourceFactory(module, storeProvider, configProvider, sessionProvider);
    }

    public static AuthStateHandler provideMfaDataSource(WeltetecServiceModule instance, FlashManager storeManager, RulesManager configuration, StorageSession session) {
        return Preconditions.checkNotNull(instance.provideMfaDataSource(storeManager, configuration, session), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AuthStateHandler get() {
        // No instance is kept here, so each call returns whatever new handler the module builds
        // from the resolved values.
        return provideMfaDataSource(this.module, this.storeProvider.get(), this.configProvider.get(), this.sessionProvider.get());
    }
}
