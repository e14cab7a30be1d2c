/*
 * Wires the tabbar dashboard. It builds a DashboardNavigator around the DashboardTabbarActivity
 * and sixteen constructor arguments, and hands that same navigator out again as
 * navigation2.DashboardNavigator and as DashboardView. It also builds a ContentViewModel, and a
 * DashboardViewModel6 that takes a ContentViewModel among its twenty-three arguments and is then
 * wrapped in a SingleInstanceViewModelFactory. ContentViewModelProvider, DashboardTabbarProvider
 * and DashboardNavigationProvider in this package call into it. Each method that uses new builds a
 * fresh object per call.
 */
package app.dashboard.inject;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.content3.ContentViewModel;
import app.analytics2.AnalyticsTracker;

import app.identity.IdentityServiceApi;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

import login.service.LoginService;

import app.mfa.AuthStateHandler;

import app.mfa.MfaPresenter;

import app.network.api.CitiMobileApi;

import app.payment.api2.PayNowApi;

import app.remote.Readiness;

import app.servicing.PushNotificationRepository;

import auth.api.AuthService;

import app.dashboard.DashboardViewModel6;

import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import navigation2.DashboardView;

import payment.tboa.api.TboaTransferApi;

import ixtenex.IxteNexManager;

import rules.RulesManager;

import events.EventBus;

import features.FeatureFlags;

import flash.FlashManager;

import id.Analytics2;

import guard.FragmentStateGuard;

import app.auth.fingerprint.FingerprintAuthenticator;

import navigation.DashboardNavigator;

public class DashboardTabbarModule {
    /**
     * ContentViewModel arrives from provideContentViewModel in this module. Argument order must
     * match the DashboardViewModel6 constructor.
     */
    DashboardViewModel6 provideDashboardTabbarViewModel(StorageSession storageSession, ContentApi contentApi, ErrorHandler errorHandler, IKeyValueStore iKeyValueStore, RulesManager rulesManager, EventBus eventBus, Gson gson, CitiMobileApi mobileApi, DeviceManager deviceManager, PartnerAuthService partnerAuthService, TboaTransferApi tboaTransferApi, IxteNexManager ixteNexManager, FeatureFlags featureFlags, Analytics2 analyticsManager, PayNowApi payNowApi, MfaPresenter mfaPresenter, AuthService authService, AppFlowPerfLogger appFlowPerfLogger, ContentViewModel contentViewModel, FingerprintDBHelper fingerprintDBHelper, IdentityServiceApi identityServiceApi, LoginService loginService, PushNotificationRepository pushNotificationRepository) {
        // The ContentViewModel sits nineteenth of the twenty-three arguments, between
        // appFlowPerfLogger and fingerprintDBHelper.
        return new DashboardViewModel6(storageSession, contentApi, errorHandler, iKeyValueStore, rulesManager, eventBus, gson, mobileApi, deviceManager, partnerAuthService, tboaTransferApi, ixteNexManager, featureFlags, analyticsManager, payNowApi, mfaPresenter, authService, appFlowPerfLogger, contentViewModel, fingerprintDBHelper, identityServiceApi, loginService, pushNotificationRepository);
    }

    /**
     * Each call makes a new ContentViewModel from ContentApi and the analytics tracker.
     */
    ContentViewModel provideContentViewModel(ContentApi contentApi, AnalyticsTracker analyticsTracker) {
        return new ContentViewModel(contentApi, analyticsTracker);
    }

    /**
     * Returns its argument unchanged, which compiles only because navigation.DashboardNavigator is
     * a subtype of navigation2.DashboardNavigator; callers share the navigator object rather than
     * getting a new one.
     */
    public navigation2.DashboardNavigator provideDashboardNavigation(DashboardNavigator dashboardNavigator) {
        return dashboardNavigator;
    }

    /**
     * Same pass-through as provideDashboardNavigation, so the DashboardView and the navigation2
     * navigator are one object whenever both come from the same navigator.
     */
    DashboardView provideDashboardView(DashboardNavigator dashboardNavigator) {
        return dashboardNavigator;
    }

    /**
     * The navigator is tied to the DashboardTabbarActivity passed in. Two IKeyValueStore values
     * arrive, iKeyValueStore and iKeyValueStore1, and go to the fourth and thirteenth constructor
     * positions; since they share a type, swapping them would still compile and hand each slot the
     * other store.
     */
    DashboardNavigator provideDashboardNavigator(DashboardTabbarActivity dashboardTabbarActivity, IxteNexManager ixteNexManager, ErrorHandler errorHandler, IKeyValueStore iKeyValueStore, RulesManager rulesManager, Gson gson, StorageSession storageSession, FeatureFlags featureFlags, Readiness readiness, FragmentStateGuard fragmentStateGuard, FlashManager flashManager, AppFlowPerfLogger appFlowPerfLogger, IKeyValueStore iKeyValueStore1, AuthStateHandler authStateHandler, IdentityServiceApi identityServiceApi, FingerprintAuthenticator fingerprintAuthenticator) {
        return new DashboardNavigator(dashboardTabbarActivity, ixteNexManager, errorHandler, iKeyValueStore, rulesManager, gson, storageSession, featureFlags, readiness, fragmentStateGuard, flashManager, appFlowPerfLogger, iKeyValueStore1, authStateHandler, identityServiceApi, fingerprintAuthenticator);
    }

    androidx.lifecycle.ViewModelProvider.Factory provideFragmentViewModelFactory(DashboardViewModel6 dashboardTabbarViewModel) {
        return new SingleInstanceViewModelFactory<>(dashboardTabbarViewModel);
    }
}
