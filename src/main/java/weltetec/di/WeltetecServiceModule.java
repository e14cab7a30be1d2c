/*
 * Binds the MFA and HRT services: Retrofit-backed service interfaces, the HrtManager, the
 * MfaService, the MfaPresenter and the AuthStateHandler. Each method returns either a concrete
 * app.hrt class or a Retrofit proxy. Every method is marked @Singleton, while the factory classes
 * call these methods directly and keep no instance of their own. MfaService and MfaPresenter
 * depend on each other, and provideMfaManager takes the presenter as a Lazy so the pair can be
 * built.
 */
package weltetec.di;

import app.bridge.StorageSession;
import events.EventBus;
import app.hrt.HrtWeltetecManager;
import app.hrt.MfaManagerImpl;
import app.hrt.SmsOtpFlow;
import app.hrt.WeakProfileInterdictor;
import dagger.Lazy;
import app.interdiction.ApiService2;
import app.mfa.AuthStateHandler;
import app.mfa.MfaPresenter;
import app.mfa.MfaService;
import rules.RulesManager;
import features.FlashManager;
import settings.HrtSettings;
import identity.IdentityService;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.ralvirio.mobile.domain_common.weltetec.base.HrtManager;
import com.ralvirio.mobile.domain_common.weltetec.service.HrtService;
import com.ralvirio.mobile.domain_common.weltetec.service.MfaApiService;
import com.ralvirio.mobile.domain_common.weltetec.service.MfaGmService;
import com.ralvirio.mobile.domain_common.weltetec.service.MfaNGAService;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

public class WeltetecServiceModule {

    @Singleton
    HrtManager provideHrtManager(RulesManager configuration, StorageSession session,
                                 ApiService2 connectivity, HrtService hrtService,
                                 Lazy<HrtSettings> settings, EventBus eventBus,
                                 Lazy<IdentityService> mfaSettings) {
        // The Lazy settings and identity service are passed on unresolved, so building the manager
        // does not need them yet.
        return new HrtWeltetecManager(configuration, session, connectivity, hrtService, settings, eventBus, mfaSettings);
    }

    @Singleton
    MfaService provideMfaManager(Lazy<MfaPresenter> mfaPresenter, RulesManager configuration,
                       StorageSession session, ApiService2 connectivity, MfaGmService mfaService,
                       MfaApiService mfaApiService,  EventBus eventBus, MfaNGAService mfaNGAService,
                       SecurityManager securityManager, Lazy<IdentityService> mfaSettings) {
        // The constructor order differs from this method's: the Lazy presenter goes seventh, after
        // eventBus and before mfaNGAService.
        return new MfaManagerImpl(configuration, session, connectivity, mfaService, mfaApiService, eventBus,
                mfaPresenter, mfaNGAService, securityManager, mfaSettings);
    }

    /**
     * Three Retrofit names are used: GM_RETROFIT for HrtService and MfaGmService, API_RETROFIT for
     * MfaApiService, and NGA_RETROFIT for MfaNGAService. Retrofit.create returns a proxy
     * implementing the given interface.
     */
    @Singleton
    HrtService provideHrtService(@Named("GM_RETROFIT") Retrofit retrofit) {
        return retrofit.create(HrtService.class);
    }

    @Singleton
    MfaPresenter provideMfaInteractor(RulesManager configuration, StorageSession session,
                                      MfaService mfaManager, HrtManager hrtManager, ApiService2 connectivity,
                                      AuthStateHandler dataSource) {
        // SmsOtpFlow takes its arguments in this method's order, including the MfaService whose
        // own provider method holds this presenter only lazily.
        return new SmsOtpFlow(configuration, session, mfaManager, hrtManager, connectivity, dataSource);
    }

    @Singleton
    MfaApiService provideMfaApiService(@Named("API_RETROFIT") Retrofit retrofit) {
        return retrofit.create(MfaApiService.class);
    }

    @Singleton
    MfaGmService provideMfaGmService(@Named("GM_RETROFIT") Retrofit retrofit) {
        return retrofit.create(MfaGmService.class);
    }

    @Singleton
    MfaNGAService provideMfaNgaService(@Named("NGA_RETROFIT") Retrofit retrofit) {
        return retrofit.create(MfaNGAService.class);
    }

    @Singleton
    AuthStateHandler provideMfaDataSource(FlashManager storeManager, RulesManager configuration,
                                      StorageSession session){
        return new WeakProfileInterdictor(storeManager, configuration, session);
    }
}
