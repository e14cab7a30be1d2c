/*
 * get() resolves all eight providers in declaration order on each call and hands the values,
 * together with the module, to the static provideTmxManager, which calls the module and passes the
 * result through Preconditions.checkNotNull. create mirrors the constructor so callers can build
 * the factory through a static method. Because providers are read only inside get(), no dependency
 * is obtained when the factory is constructed or created.
 */
package app.tmx;

import android.content.Context;

import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.pt3.TmxDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import javax.inject.Provider;

import events.EventBus;
import rules.RulesManager;
import app.view.ContentScreen;

/**
 * Builds ContentScreen through TmxModule.provideTmxManager. It holds one provider for each
 * argument the manager needs.
 */
public final class TmxManagerFactory implements d_2<ContentScreen> {
    /**
     * Module whose provideTmxManager builds the ContentScreen; kept so get() can delegate to it.
     */
    private final TmxModule module;

    private final Provider<StorageSession> sessionProvider;

    /**
     * Yields the TmxDBHelper that the module passes into the manager, which TmxDBHelperFactory can
     * supply.
     */
    private final Provider<TmxDBHelper> tmxDbHelperProvider;

    private final Provider<Context> contextProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<RulesManager> featureFlagHolderProvider;

    private final Provider<ApiService2> apiServiceProvider;

    private final Provider<AuthenticationService> authenticationServiceProvider;

    private final Provider<AppFlowPerfLogger> appFlowPerfLoggerProvider;

    /**
     * Stores the module and the providers without calling any of them.
     */
    public TmxManagerFactory(
            TmxModule module,
            Provider<StorageSession> sessionProvider,
            Provider<TmxDBHelper> tmxDbHelperProvider,
            Provider<Context> contextProvider,
            Provider<EventBus> eventBusProvider,
            Provider<RulesManager> featureFlagHolderProvider,
            Provider<ApiService2> apiServiceProvider,
            Provider<AuthenticationService> authenticationServiceProvider,
            Provider<AppFlowPerfLogger> appFlowPerfLoggerProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.tmxDbHelperProvider = tmxDbHelperProvider;
        this.contextProvider = contextProvider;
        this.eventBusProvider = eventBusProvider;
        this.featureFlagHolderProvider = featureFlagHolderProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.authenticationServiceProvider = authenticationServiceProvider;
        this.appFlowPerfLoggerProvider = appFlowPerfLoggerProvider;
    }

    /**
     * Same arguments, same order as the constructor; it only forwards them.
     */
    public static TmxManagerFactory create(
            TmxModule module,
            Provider<StorageSession> sessionProvider,
            Provider<TmxDBHelper> tmxDbHelperProvider,
            Provider<Context> contextProvider,
            Provider<EventBus> eventBusProvider,
            Provider<RulesManager> featureFlagHolderProvider,
            Provider<ApiService2> apiServiceProvider,
            Provider<AuthenticationService> authenticationServiceProvider,
            Provider<AppFlowPerfLogger> appFlowPerfLoggerProvider) {
        return new TmxManagerFactory(
                module,
                sessionProvider,
                tmxDbHelperProvider,
                contextProvider,
                eventBusProvider,
                featureFlagHolderProvider,
                apiServiceProvider,
                authenticationServiceProvider,
                appFlowPerfLoggerProvider);
    }

    public static ContentScreen provideTmxManager(
            TmxModule instance,
            StorageSession sessionManager,
            TmxDBHelper mTmxDBHelper,
            Context context,
            EventBus eventBus,
            RulesManager featureFlagHolder,
            ApiService2 apiService,
            AuthenticationService authenticationService,
            AppFlowPerfLogger appFlowPerfLogger){
        return Preconditions.checkNotNull(
                instance.provideTmxManager(
                        sessionManager,
                        mTmxDBHelper,
                        context,
                        eventBus,
                        featureFlagHolder,
                        apiService,
                        authenticationService,
                        appFlowPerfLogger),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call asks every provider again, so one ContentScreen per call unless the providers or
     * the module's scope return shared instances.
     */
    @Override
    public ContentScreen get() {
        return provideTmxManager(
                module,
                sessionProvider.get(),
                tmxDbHelperProvider.get(),
                contextProvider.get(),
                eventBusProvider.get(),
                featureFlagHolderProvider.get(),
                apiServiceProvider.get(),
                authenticationServiceProvider.get(),
                appFlowPerfLoggerProvider.get());
    }
}
