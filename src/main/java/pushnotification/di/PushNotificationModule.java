/*
 * Sets up the push-notification layer through four methods marked @Singleton: two Retrofit service
 * interfaces, a PushNotificationRepository built as a PushNotificationManager, and a
 * ServicingEventRepository built as a MoEngageEnrollmentManager. providePNService feeds PNService
 * into the repository, and providePNProxyService feeds PNProxyService into both managers.
 * provideNotificationService takes a PushNotificationRepository, the type
 * provideNotificationManager returns, so the enrollment manager needs that repository before it
 * can be built.
 */
package pushnotification.di;

import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import app.profile.UserProfileManager;
import app.minelio.moengage.MoEngageEnrollmentManager;
import app.minelio.moengage.PushNotificationManager;
import rules.RulesManager;
import app.servicing.PushNotificationRepository;
import app.servicing.ServicingEventRepository;

import android.content.Context;

import auth.api.AuthService;

import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.pushnotification.service.PNProxyService;
import com.renvetro.mobile.pt3.starter.pushnotification.service.PNService;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

public class PushNotificationModule {
    @Singleton
    PushNotificationRepository provideNotificationManager(StorageSession service,
                                                      ApiService2 stale,
                                                      DeviceManager deviceManager,
                                                      PNService serviceApi,
                                                      Gson gson,
                                                      IKeyValueStore store,
                                                      MfaPresenter tokenManager,
                                                      RulesManager rules,
                                                      PNProxyService api,
                                                      UserProfileManager userProfileManager) {
        // Returned as a PushNotificationRepository, so consumers see that type rather than
        // PushNotificationManager; the ten arguments reach the constructor in their declared
        // order.
        return new PushNotificationManager(service, stale, deviceManager, serviceApi, gson, store, tokenManager, rules, api, userProfileManager);
    }

    @Singleton
    ServicingEventRepository provideNotificationService(StorageSession service,
                                                     RulesManager rules,
                                                     IdentityServiceApi crypto,
                                                     PushNotificationRepository manager,
                                                     Context context,
                                                     PNProxyService pnProxyService,
                                                     ApiService2 deviceRepository,
                                                     IKeyValueStore store,
                                                     Gson gson,
                                                     AuthService logoutReporter,
                                                     MfaPresenter tokenManager,
                                                     AppFlowPerfLogger appFlowPerfLogger) {
        // Returns the MoEngageEnrollmentManager as a ServicingEventRepository, passing the twelve
        // arguments to its constructor in their declared order.
        return new MoEngageEnrollmentManager(service, rules, crypto, manager, context, pnProxyService, deviceRepository, store, gson, logoutReporter, tokenManager, appFlowPerfLogger);
    }

    @Singleton
    PNService providePNService(@Named("GM_RETROFIT") Retrofit retrofit) {
        return retrofit.create(PNService.class);
    }

    @Singleton
    PNProxyService providePNProxyService(@Named("API_RETROFIT") Retrofit retrofit) {
        return retrofit.create(PNProxyService.class);
    }
}
