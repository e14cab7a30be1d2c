/*
 * Supplies an AnalyticsTracker binding by calling AppModule.provideMobileValidationManager with
 * six dependencies: ApiService2, StorageSession, MobileValidationService, the framework
 * SecurityManager, Context and Gson. The module and six providers are stored at construction.
 * get() resolves them in that order and passes them to the static provideInstance. The
 * constructor, create, provideInstance and the module call share that order. Nothing is cached
 * here.
 */
package app.di7;

import android.content.Context;

import com.renvetro.mobile.payment.paynow.data.service.MobileValidationService;
import com.google.gson.Gson;

import app.di8.Factory;
import app.di8.Preconditions;
import app.interdiction.ApiService2;
import app.bridge.StorageSession;
import app.payment.repository.AnalyticsTracker;

import javax.inject.Provider;

/**
 * This AnalyticsTracker is the app.payment.repository type, distinct from the
 * app.analytics2.AnalyticsTracker that DeviceStorageFactory uses.
 */
public final class PayNowRepositoryFactory implements Factory<AnalyticsTracker> {
    private final AppModule module;
    private final Provider<ApiService2> sessionProvider;
    private final Provider<StorageSession> configProvider;
    /**
     * This is the MobileValidationService type that MobileValidationServiceFactory in this package
     * supplies from Retrofit.
     */
    private final Provider<MobileValidationService> mobileValidationServiceProvider;
    /**
     * The name is fully qualified so it is not confused with java.lang.SecurityManager, which
     * every Java file sees without an import.
     */
    private final Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;

    public PayNowRepositoryFactory(
            AppModule module,
            Provider<ApiService2> sessionProvider,
            Provider<StorageSession> configProvider,
            Provider<MobileValidationService> mobileValidationServiceProvider,
            Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManagerProvider,
            Provider<Context> contextProvider,
            Provider<Gson> gsonProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.mobileValidationServiceProvider = mobileValidationServiceProvider;
        this.securityManagerProvider = securityManagerProvider;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    public static PayNowRepositoryFactory create(
            AppModule module,
            Provider<ApiService2> sessionProvider,
            Provider<StorageSession> configProvider,
            Provider<MobileValidationService> mobileValidationServiceProvider,
            Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManagerProvider,
            Provider<Context> contextProvider,
            Provider<Gson> gsonProvider) {
        return new PayNowRepositoryFactory(module, sessionProvider, configProvider, mobileValidationServiceProvider, securityManagerProvider, contextProvider, gsonProvider);
    }

    public static AnalyticsTracker provideInstance(
            AppModule module,
            ApiService2 session,
            StorageSession config,
            MobileValidationService mobileValidationService,
            com.renvetro.mobile.framework.security.base.SecurityManager securityManager,
            Context context,
            Gson gson) {
        // All six argument types differ, so passing them in the wrong order fails to compile
        // rather than mixing dependencies. The result passes through Preconditions.checkNotNull.
        return Preconditions.checkNotNull(
                module.provideMobileValidationManager(session, config, mobileValidationService, securityManager, context, gson),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AnalyticsTracker get() {
        return provideInstance(module, sessionProvider.get(), configProvider.get(), mobileValidationServiceProvider.get(), securityManagerProvider.get(), contextProvider.get(), gsonProvider.get());
    }
}
