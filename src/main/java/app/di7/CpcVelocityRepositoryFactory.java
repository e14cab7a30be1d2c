/*
 * Supplies the CookieService binding from AppModule.provideCpcVelocityRepository, built on a
 * CpcVelocityService and a RulesManager. get() resolves both providers, the service first, and
 * passes them with the module to the static provideInstance. Nothing is cached, so each get()
 * returns what a fresh module call yields.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.cpcvelocity.data.service.CpcVelocityService;

import app.di8.Factory;
import app.di8.Preconditions;
import rules.RulesManager;
import cookieapi.CookieService;

import javax.inject.Provider;

public final class CpcVelocityRepositoryFactory implements Factory<CookieService> {
    private final AppModule module;
    /**
     * CpcVelocityServiceFactory in this package supplies this CpcVelocityService type from a
     * Retrofit.
     */
    private final Provider<CpcVelocityService> cpcVelocityServiceProvider;
    private final Provider<RulesManager> cardConfigProvider;

    public CpcVelocityRepositoryFactory(
            AppModule module,
            Provider<CpcVelocityService> cpcVelocityServiceProvider,
            Provider<RulesManager> cardConfigProvider) {
        this.module = module;
        this.cpcVelocityServiceProvider = cpcVelocityServiceProvider;
        this.cardConfigProvider = cardConfigProvider;
    }

    public static CpcVelocityRepositoryFactory create(
            AppModule module,
            Provider<CpcVelocityService> cpcVelocityServiceProvider,
            Provider<RulesManager> cardConfigProvider) {
        return new CpcVelocityRepositoryFactory(module, cpcVelocityServiceProvider, cardConfigProvider);
    }

    public static CookieService provideInstance(
            AppModule module,
            CpcVelocityService cpcVelocityService,
            RulesManager cardConfig) {
        // The service goes first and the RulesManager second, matching
        // provideCpcVelocityRepository; the result passes through Preconditions.checkNotNull.
        return Preconditions.checkNotNull(
                module.provideCpcVelocityRepository(cpcVelocityService, cardConfig),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CookieService get() {
        return provideInstance(module, cpcVelocityServiceProvider.get(), cardConfigProvider.get());
    }
}
