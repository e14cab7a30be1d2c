/*
 * Static entry point that has DashboardTabbarModule build DashboardViewModel6 from twenty-three
 * dependencies and returns it after Preconditions.checkNotNull with a message from StringIndexer.
 * It holds no fields, so the caller must supply every dependency, including the ContentViewModel,
 * on each call.
 */
package app.dashboard.inject;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.content3.ContentViewModel;

import app.dashboard.DashboardViewModel6;

import app.di8.Factory;
import app.di8.Preconditions;

import app.identity.IdentityServiceApi;

import login.service.LoginService;

import app.mfa.MfaPresenter;

import app.network.api.CitiMobileApi;

import app.payment.api2.PayNowApi;

import app.servicing.PushNotificationRepository;

import features.FeatureFlags;

import auth.api.AuthService;

import payment.tboa.api.TboaTransferApi;

import ixtenex.IxteNexManager;

import rules.RulesManager;

import events.EventBus;

import id.Analytics2;

import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import kdkj.strings.StringIndexer;

public final class DashboardTabbarProvider implements Factory<DashboardViewModel6> {
    /**
     * Arguments are forwarded in the received order: storage session, content API, error handler,
     * key-value store, rules manager, event bus, Gson, mobile API, device manager, partner auth
     * service, tboaTransferApi, ixteNexManager, feature flags, analytics manager, payNowApi, MFA
     * presenter, auth service, perf logger, content view model, fingerprint database helper,
     * identity service API, login service and push notification repository.
     */
    public static DashboardViewModel6 provideDashboardTabbarViewModel(DashboardTabbarModule dashboardTabbarModule, StorageSession storageSession, ContentApi contentApi, ErrorHandler errorHandler, IKeyValueStore iKeyValueStore, RulesManager rulesManager, EventBus eventBus, Gson gson, CitiMobileApi mobileApi, DeviceManager deviceManager, PartnerAuthService partnerAuthService, TboaTransferApi tboaTransferApi, IxteNexManager ixteNexManager, FeatureFlags featureFlags, Analytics2 analyticsManager, PayNowApi payNowApi, MfaPresenter mfaPresenter, AuthService authService, AppFlowPerfLogger appFlowPerfLogger, ContentViewModel contentViewModel, FingerprintDBHelper fingerprintDBHelper, IdentityServiceApi identityServiceApi, LoginService loginService, PushNotificationRepository pushNotificationRepository) {
        return Preconditions.checkNotNull(dashboardTabbarModule.provideDashboardTabbarViewModel(storageSession, contentApi, errorHandler, iKeyValueStore, rulesManager, eventBus, gson, mobileApi, deviceManager, partnerAuthService, tboaTransferApi, ixteNexManager, featureFlags, analyticsManager, payNowApi, mfaPresenter, authService, appFlowPerfLogger, contentViewModel, fingerprintDBHelper, identityServiceApi, loginService, pushNotificationRepository), StringIndexer._getString("6355"));
    }
}
