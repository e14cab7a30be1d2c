/*
 * Builds the CitiMobileApi binding by calling AppModule.provideDashboardRepository with eight
 * dependencies resolved from injected providers. The module and the providers are stored once at
 * construction. get() resolves every provider in turn and forwards the results to the static
 * provideInstance, which calls the module and passes its result through
 * Preconditions.checkNotNull. The constructor, create, provideInstance and the module call share
 * one argument order, so adding or removing a dependency means changing all four together. No
 * result is cached, so each get() asks the module anew.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.dashboard.data.service.DashboardBAUService;
import com.renvetro.mobile.pt3.starter.dashboard.data.service.DashboardService;
import com.google.gson.Gson;

import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import app.network.api.CitiMobileApi;
import rules.RulesManager;
import auth.api.LoginListener;

import javax.inject.Provider;

/**
 * Supplies the CitiMobileApi binding from AppModule.provideDashboardRepository with eight
 * dependencies. Dagger matches bindings by type, so the provider field names decide nothing.
 * LoginListener and MfaPresenter, for example, come from whatever binds those types.
 */
public final class DashboardRepositoryFactory implements Factory<CitiMobileApi> {
    private final AppModule module;
    /**
     * This is the first of the eight dependencies, a StorageSession; read it and the fields below
     * by their type arguments.
     */
    private final Provider<StorageSession> userSessionProvider;
    private final Provider<DashboardService> dashboardServiceProvider;
    private final Provider<DashboardBAUService> dashboardBAUServiceProvider;
    /**
     * This is the fourth argument, an ApiService2, which follows the two dashboard services.
     */
    private final Provider<ApiService2> sessionManagerProvider;

    /**
     * This is the fifth argument, a Gson; the blank line above it marks no group in the argument
     * order.
     */
    private final Provider<Gson> gsonProvider;
    private final Provider<RulesManager> cardConfigProvider;
    /**
     * This is the seventh argument of the module call, typed LoginListener.
     */
    private final Provider<LoginListener> featureFlagsProvider;
    /**
     * This is the eighth and last argument, typed MfaPresenter.
     */
    private final Provider<MfaPresenter> dashboardCacheProvider;

    public DashboardRepositoryFactory(
            AppModule module,
            Provider<StorageSession> userSessionProvider,
            Provider<DashboardService> dashboardServiceProvider,
            Provider<DashboardBAUService> dashboardBAUServiceProvider,
            Provider<ApiService2> sessionManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<RulesManager> cardConfigProvider,
            Provider<LoginListener> featureFlagsProvider,
            Provider<MfaPresenter> dashboardCacheProvider) {
        this.module = module;
        this.userSessionProvider = userSessionProvider;
        this.dashboardServiceProvider = dashboardServiceProvider;
        this.dashboardBAUServiceProvider = dashboardBAUServiceProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.gsonProvider = gsonProvider;
        this.cardConfigProvider = cardConfigProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.dashboardCacheProvider = dashboardCacheProvider;
    }

    /**
     * create mirrors the constructor's parameter order exactly and is the static route for
     * building the factory from providers.
     */
    public static DashboardRepositoryFactory create(
            AppModule module,
            Provider<StorageSession> userSessionProvider,
            Provider<DashboardService> dashboardServiceProvider,
            Provider<DashboardBAUService> dashboardBAUServiceProvider,
            Provider<ApiService2> sessionManagerProvider,

            Provider<Gson> gsonProvider,
            Provider<RulesManager> cardConfigProvider,
            Provider<LoginListener> featureFlagsProvider,
            Provider<MfaPresenter> dashboardCacheProvider) {
        return new DashboardRepositoryFactory(module, userSessionProvider, dashboardServiceProvider, dashboardBAUServiceProvider, sessionManagerProvider, gsonProvider, cardConfigProvider, featureFlagsProvider, dashboardCacheProvider);
    }

    public static CitiMobileApi provideInstance(
            AppModule module,
            StorageSession userSession,
            DashboardService dashboardService,
            DashboardBAUService dashboardBAUService,
            ApiService2 sessionManager,

            Gson gson,
            RulesManager cardConfig,
            LoginListener featureFlags,
            MfaPresenter dashboardCache
    ) {
        // Each parameter is passed straight through in the order received. All eight types differ
        // (StorageSession, DashboardService, DashboardBAUService, ApiService2, Gson, RulesManager,
        // LoginListener, MfaPresenter), so an order mistake fails to compile.
        return Preconditions.checkNotNull(
                module.provideDashboardRepository(
                        userSession,
                        dashboardService,
                        dashboardBAUService,
                        sessionManager,

                        gson,
                        cardConfig,
                        featureFlags,
                        dashboardCache
                ),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CitiMobileApi get() {
        // Providers are resolved one after another in argument order; if one throws, the later
        // ones are never asked and the module is not called.
        return provideInstance(
                module,
                userSessionProvider.get(),
                dashboardServiceProvider.get(),
                dashboardBAUServiceProvider.get(),
                sessionManagerProvider.get(),

                gsonProvider.get(),
                cardConfigProvider.get(),
                featureFlagsProvider.get(),
                dashboardCacheProvider.get()
        );
    }
}
