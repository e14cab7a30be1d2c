/*
 * Dependency-injection factory for MfaService, holding WeltetecServiceModule and ten Providers.
 * Three of them supply services that WeltetecServiceModule builds with Retrofit: MfaGmService,
 * MfaApiService and MfaNGAService. The MfaPresenter and IdentityService providers are passed on
 * only as Lazy handles made by DoubleCheck.lazyFromProvider. The static provideMfaManager forwards
 * everything to the module and runs the result through Preconditions.checkNotNull. The MfaService
 * it returns is in turn a dependency of MfaInteractorFactory, which builds the MfaPresenter.
 */
package weltetec.di;

import app.bridge.StorageSession;
import app.di8.DoubleCheck;
import app.di8.Factory;
import app.di8.Preconditions;
import events.EventBus;
import dagger.Lazy;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import app.mfa.MfaService;
import rules.RulesManager;
import identity.IdentityService;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.ralvirio.mobile.domain_common.weltetec.service.MfaApiService;
import com.ralvirio.mobile.domain_common.weltetec.service.MfaGmService;
import com.ralvirio.mobile.domain_common.weltetec.service.MfaNGAService;

import javax.inject.Provider;

/**
 * Supplies MfaService by resolving dependencies from providers and delegating to
 * WeltetecServiceModule.provideMfaManager.
 */
public final class MfaManagerFactory implements Factory<MfaService> {
    private final WeltetecServiceModule module;
    /**
     * get() never calls this Provider; it only backs a Lazy. Resolving it eagerly would need an
     * MfaPresenter, whose own factory needs an MfaService, before this MfaService exists.
     */
    private final Provider<MfaPresenter> mfaInteractorProvider;
    private final Provider<RulesManager> configurationProvider;
    private final Provider<StorageSession> sessionProvider;
    private final Provider<ApiService2> connectivityProvider;
    private final Provider<MfaGmService> mfaGmServiceProvider;
    private final Provider<MfaApiService> mfaApiServiceProvider;
    /**
     * storageSettingsProvider supplies the EventBus, and mfaSettingsProvider below supplies the
     * IdentityService.
     */
    private final Provider<EventBus> storageSettingsProvider;
    private final Provider<MfaNGAService> mfaNgaServiceProvider;
    private final Provider<SecurityManager> securityManagerProvider;
    private final Provider<IdentityService> mfaSettingsProvider;

    public MfaManagerFactory(WeltetecServiceModule module, Provider<MfaPresenter> mfaInteractorProvider, Provider<RulesManager> configurationProvider, Provider<StorageSession> sessionProvider, Provider <ApiService2> connectivityProvider, Provider<MfaGmService> mfaGmServiceProvider, Provider<MfaApiService> mfaApiServiceProvider, Provider<EventBus> storageSettingsProvider, Provider<MfaNGAService> mfaNgaServiceProvider, Provider<SecurityManager> securityManagerProvider, Provider<IdentityService> mfaSettingsProvider) {
        this.module = module;
        this.mfaInteractorProvider = mfaInteractorProvider;
        this.configurationProvider = configurationProvider;
        this.sessionProvider = sessionProvider;
        this.connectivityProvider = connectivityProvider;
        this.mfaGmServiceProvider = mfaGmServiceProvider;
        this.mfaApiServiceProvider = mfaApiServiceProvider;
        this.storageSettingsProvider = storageSettingsProvider;
        this.mfaNgaServiceProvider = mfaNgaServiceProvider;
        this.securityManagerProvider = securityManagerProvider;
        this.mfaSettingsProvider = mfaSettingsProvider;
    }

    public static MfaManagerFactory create(WeltetecServiceModule module, Provider<MfaPresenter> mfaInteractorProvider, Provider<RulesManager> configurationProvider, Provider<StorageSession> sessionProvider, Provider<ApiService2> connectivityProvider, Provider<MfaGmService> mfaGmServiceProvider, Provider<MfaApiService> mfaApiServiceProvider, Provider<EventBus> storageSettingsProvider, Provider<MfaNGAService> mfaNgaServiceProvider, Provider<SecurityManager> securityManagerProvider, Provider<IdentityService> mfaSettingsProvider) {
        return new MfaManagerFactory(module, mfaInteractorProvider, configurationProvider, sessionProvider, connectivityProvider, mfaGmServiceProvider, mfaApiServiceProvider, storageSettingsProvider, mfaNgaServiceProvider, securityManagerProvider, mfaSettingsProvider);
    }

    /**
     * Parameters follow WeltetecServiceModule.provideMfaManager one for one, with the two Lazy
     * handles first and last. A change to the module signature must be copied here and into get().
     */
    public static MfaService provideMfaManager(WeltetecServiceModule instance, Lazy<MfaPresenter> mfaInteractor, RulesManager configuration, StorageSession session, ApiService2 connectivity, MfaGmService mfaService, MfaApiService mfaApiService, EventBus storageSettings, MfaNGAService mfaNGAService, SecurityManager securityManager, Lazy<IdentityService> mfaSettings) {
        return Preconditions.checkNotNull(instance.provideMfaManager(mfaInteractor, configuration, session, connectivity, mfaService, mfaApiService, storageSettings, mfaNGAService, securityManager, mfaSettings), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MfaService get() {
        // Eight providers are resolved here in argument order, and an exception from any of them
        // stops the MfaService from being built. Nothing is cached, so each call produces a new
        // instance from the module.
        return provideMfaManager(this.module, DoubleCheck.lazyFromProvider(this.mfaInteractorProvider), this.configurationProvider.get(), this.sessionProvider.get(), this.connectivityProvider.get(), this.mfaGmServiceProvider.get(), this.mfaApiServiceProvider.get(), this.storageSettingsProvider.get(), this.mfaNgaServiceProvider.get(), this.securityManagerProvider.get(), DoubleCheck.lazyFromProvider(this.mfaSettingsProvider));
    }
}
