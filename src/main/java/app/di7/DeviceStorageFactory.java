/*
 * Supplies EcidRefresher by resolving a Context, a RulesManager and an AnalyticsTracker and
 * handing them to UtilsModule.provideCacheStore. The module and three providers are fixed at
 * construction. get() resolves the providers in that order and forwards the results to the static
 * provideInstance. No result is cached here, so each get() reaches the module again.
 */
package app.di7;

import android.content.Context;

import app.analytics2.AnalyticsTracker;
import app.ecid.EcidRefresher;
import app.di8.Factory;
import app.di8.Preconditions;
import rules.RulesManager;

import javax.inject.Provider;

/**
 * Delegates to UtilsModule.provideCacheStore, which binds EcidRefresher to an EcidReporter. The
 * AnalyticsTracker here is the app.analytics2 type, not the paynow one.
 */
public final class DeviceStorageFactory implements Factory<EcidRefresher> {
    private final UtilsModule utilsModule;
    private final Provider<Context> contextProvider;
    private final Provider<RulesManager> configProvider;
    /**
     * This is the third argument of provideCacheStore. UtilsModule also provides this
     * AnalyticsTracker type, through provideAnalyticsTracker.
     */
    private final Provider<AnalyticsTracker> deviceInfoProvider;

    public DeviceStorageFactory(
            UtilsModule utilsModule,
            Provider<Context> contextProvider,
            Provider<RulesManager> configProvider,
            Provider<AnalyticsTracker> deviceInfoProvider) {
        this.utilsModule = utilsModule;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public static DeviceStorageFactory create(
            UtilsModule utilsModule,
            Provider<Context> contextProvider,
            Provider<RulesManager> configProvider,
            Provider<AnalyticsTracker> deviceInfoProvider) {
        return new DeviceStorageFactory(
                utilsModule,
                contextProvider,
                configProvider,
                deviceInfoProvider);
    }

    public static EcidRefresher provideInstance(
            UtilsModule utilsModule,
            Context context,
            RulesManager config,
            AnalyticsTracker deviceInfo) {
        // The arguments follow provideCacheStore's parameter order: Context, RulesManager,
        // AnalyticsTracker.
        return Preconditions.checkNotNull(utilsModule.provideCacheStore(context, config, deviceInfo),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EcidRefresher get() {
        return provideInstance(
                utilsModule,
                contextProvider.get(),
                configProvider.get(),
                deviceInfoProvider.get());
    }
}
