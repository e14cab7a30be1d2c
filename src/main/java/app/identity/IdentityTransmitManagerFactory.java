/*
 * Builds IdentityTransmitManager for dependency injection from seven providers. Each get() call
 * takes a fresh value from five of them and wraps the AuthService and IdentityServiceApi providers
 * in Lazy handles through DoubleCheck.lazyFromProvider. It then constructs a new manager, so get()
 * itself does not hand out one shared instance. create is a static route to the constructor.
 */
package app.identity;

import rules.RulesManager;

import android.content.Context;

import analytics.perf.JsonMapper;
import app.bridge.StorageSession;
import app.di8.DoubleCheck;
import app.di8.Factory;
import auth.api.AuthService;

import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import javax.inject.Provider;

public final class IdentityTransmitManagerFactory implements Factory<IdentityTransmitManager> {

    private final Provider<Context> context;
    private final Provider<JsonMapper> transmitEventFactory;
    private final Provider<AppFlowPerfLogger> perfLogger;
    private final Provider<AuthService> servicingEventHistory;
    private final Provider<IdentityServiceApi> identityService;
    private final Provider<StorageSession> deviceInfo;
    private final Provider<RulesManager> remoteConfig;

    /**
     * Only stores the providers; none is called until get().
     */
    public IdentityTransmitManagerFactory(Provider<Context> context, Provider<JsonMapper> transmitEventFactory, Provider<AppFlowPerfLogger> perfLogger, Provider<AuthService> servicingEventHistory, Provider<IdentityServiceApi> identityService, Provider<StorageSession> deviceInfo, Provider<RulesManager> remoteConfig) {
        this.context = context;
        this.transmitEventFactory = transmitEventFactory;
        this.perfLogger = perfLogger;
        this.servicingEventHistory = servicingEventHistory;
        this.identityService = identityService;
        this.deviceInfo = deviceInfo;
        this.remoteConfig = remoteConfig;
    }

    public static IdentityTransmitManagerFactory create(Provider<Context> context, Provider<JsonMapper> transmitEventFactory, Provider<AppFlowPerfLogger> perfLogger, Provider<AuthService> servicingEventHistory, Provider<IdentityServiceApi> identityService, Provider<StorageSession> deviceInfo, Provider<RulesManager> remoteConfig) {
        return new IdentityTransmitManagerFactory(context, transmitEventFactory, perfLogger, servicingEventHistory, identityService, deviceInfo, remoteConfig);
    }

    @Override
    public IdentityTransmitManager get() {
        // The service history and identity service are passed as Lazy handles instead of
        // instances, so their providers are not called while the manager is being built.
        return new IdentityTransmitManager(context.get(), transmitEventFactory.get(), perfLogger.get(), DoubleCheck.lazyFromProvider(servicingEventHistory), DoubleCheck.lazyFromProvider(identityService), deviceInfo.get(), remoteConfig.get());
    }

}
