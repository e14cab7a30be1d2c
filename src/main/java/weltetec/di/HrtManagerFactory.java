/*
 * Dependency-injection factory for HrtManager, holding WeltetecServiceModule and seven Providers.
 * get() resolves five of them at once and wraps two as Lazy handles. It then hands all of them to
 * the static provideHrtManager, which forwards to the module and passes the result through
 * Preconditions.checkNotNull. The HrtManager it yields is a dependency of both
 * MfaInteractorFactory and HrtPresenterFactory. create and the public constructor are equivalent
 * ways to build the factory.
 */
package weltetec.di;

import app.bridge.StorageSession;
import app.di8.DoubleCheck;
import app.di8.Factory;
import app.di8.Preconditions;
import events.EventBus;
import dagger.Lazy;
import app.interdiction.ApiService2;
import rules.RulesManager;
import settings.HrtSettings;
import identity.IdentityService;

import com.ralvirio.mobile.domain_common.weltetec.base.HrtManager;
import com.ralvirio.mobile.domain_common.weltetec.service.HrtService;

import javax.inject.Provider;

/**
 * Supplies HrtManager by resolving dependencies from providers and delegating to
 * WeltetecServiceModule.provideHrtManager.
 */
public final class HrtManagerFactory implements Factory<HrtManager> {
    private final WeltetecServiceModule module;
    private final Provider<RulesManager> configurationProvider;
    private final Provider<StorageSession> sessionProvider;
    private final Provider<ApiService2> connectivityProvider;
    private final Provider<HrtService> hrtServiceProvider;
    /**
     * localStoreProvider supplies HrtSettings, storageSettingsProvider the EventBus and
     * mfaSettingsProvider the IdentityService.
     */
    private final Provider<HrtSettings> localStoreProvider;
    private final Provider<EventBus> storageSettingsProvider;
    private final Provider<IdentityService> mfaSettingsProvider;

    public HrtManagerFactory(WeltetecServiceModule module, Provider<RulesManager> configurationProvider, Provider<StorageSession> sessionProvider, Provider <ApiService2> connectivityProvider, Provider<HrtService> hrtServiceProvider, Provider<HrtSettings> localStoreProvider, Provider<EventBus> storageSettingsProvider, Provider<IdentityService> mfaSettingsProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
        this.sessionProvider = sessionProvider;
        this.connectivityProvider = connectivityProvider;
        this.hrtServiceProvider = hrtServiceProvider;
        this.localStoreProvider = localStoreProvider;
        this.storageSettingsProvider = storageSettingsProvider;
        this.mfaSettingsProvider = mfaSettingsProvider;
    }

    /**
     * Does the same as the constructor: it stores the module and the seven providers without
     * calling any of them.
     */
    public static HrtManagerFactory create(WeltetecServiceModule module, Provider<RulesManager> configurationProvider, Provider<StorageSession> sessionProvider, Provider<ApiService2> connectivityProvider, Provider<HrtService> hrtServiceProvider, Provider<HrtSettings> localStoreProvider, Provider<EventBus> storageSettingsProvider, Provider<IdentityService> mfaSettingsProvider) {
        return new HrtManagerFactory(module, configurationProvider, sessionProvider, connectivityProvider, hrtServiceProvider, localStoreProvider, storageSettingsProvider, mfaSettingsProvider);
    }

    /**
     * Parameter order must match WeltetecServiceModule.provideHrtManager: configuration, session,
     * connectivity, hrtService, the Lazy settings, the event bus, then the Lazy identity service.
     */
    public static HrtManager provideHrtManager(WeltetecServiceModule instance, RulesManager configuration, StorageSession session, ApiService2 connectivity, HrtService hrtService, Lazy<HrtSettings> localStore, EventBus storageSettings, Lazy<IdentityService> mfaSettings) {
        return Preconditions.checkNotNull(instance.provideHrtManager(configuration, session, connectivity, hrtService, localStore, storageSettings, mfaSettings), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * HrtSettings and IdentityService are wrapped with DoubleCheck.lazyFromProvider instead of
     * fetched, to match the Lazy parameters. This factory keeps no instance, so each get() builds
     * a new HrtWeltetecManager through the module.
     */
    @Override
    public HrtManager get() {
        return provideHrtManager(this.module, this.configurationProvider.get(), this.sessionProvider.get(), this.connectivityProvider.get(), this.hrtServiceProvider.get(), DoubleCheck.lazyFromProvider(this.localStoreProvider), this.storageSettingsProvider.get(), DoubleCheck.lazyFromProvider(this.mfaSettingsProvider));
    }
}
