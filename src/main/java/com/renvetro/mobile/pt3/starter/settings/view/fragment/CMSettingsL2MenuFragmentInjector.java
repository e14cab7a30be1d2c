/*
 * Assigns each dependency of the L2 settings menu fragment straight into its field, with one
 * static method per dependency. It reuses the L1 injector's method names but writes fields named
 * after their types. It has no injectTokenHelper or injectStatusHelper, so the L2 fragment
 * receives no HrtSettings or AuthStateHandler here. No method checks its argument: null is stored
 * unchanged and a repeat call overwrites.
 */
package com.renvetro.mobile.pt3.starter.settings.view.fragment;

import navigation.DashboardNavigator;

import features.FeatureFlags;

import login.service.LoginService;

import app.mfa.MfaPresenter;
import app.servicing.PushNotificationRepository;
import app.bridge.StorageSession;
import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

public final class CMSettingsL2MenuFragmentInjector implements Yn.b_2<CMSettingsL2MenuFragment> {

    /**
     * Despite the name, this sets the LoginService field.
     */
    public static void injectSettingsStore(CMSettingsL2MenuFragment instance, LoginService loginService) {
        instance.loginService = loginService;
    }
    public static void injectErrorHandler(CMSettingsL2MenuFragment instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectFingerprintHelper(CMSettingsL2MenuFragment instance, FingerprintDBHelper fingerprintDBHelper) {
        instance.fingerprintDbHelper = fingerprintDBHelper;
    }

    /**
     * injectNavigator stores the MfaPresenter, and the DashboardNavigator arrives through
     * injectUserManager.
     */
    public static void injectNavigator(CMSettingsL2MenuFragment instance, MfaPresenter mfaPresenter) {
        instance.mfaPresenter = mfaPresenter;
    }
    public static void injectUserManager(CMSettingsL2MenuFragment instance, DashboardNavigator dashboardNavigator) {instance.dashboardNavigator = dashboardNavigator;}
    public static void injectContentHelper(CMSettingsL2MenuFragment instance, FeatureFlags featureFlags) {
        instance.featureFlags = featureFlags;
    }
    /**
     * injectConfigProvider and injectTokenRefresher carry the push-notification repository and the
     * storage session respectively.
     */
    public static void injectConfigProvider(CMSettingsL2MenuFragment instance, PushNotificationRepository pushNotificationRepository) {
        instance.pushNotificationRepository = pushNotificationRepository;
    }
    public static void injectTokenRefresher(CMSettingsL2MenuFragment instance, StorageSession storageSession) {
        instance.storageSession = storageSession;
    }
    public static void injectKeyValueStore(CMSettingsL2MenuFragment instance, IKeyValueStore keyValueStore) { instance.keyValueStore = keyValueStore; }
    public static void injectAnalyticsTracker(CMSettingsL2MenuFragment instance, AnalyticsTracker analyticsTracker) {instance.analyticsTracker = analyticsTracker;}
    /**
     * These direct writes compile only while the fragment's fields stay non-private and in this
     * package.
     */
    public static void injectViewModelFactory(CMSettingsL2MenuFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
