/*
 * Writes the L1 settings menu fragment's dependencies into its fields, with one static method for
 * each field. The methods keep no state and check nothing, so a null argument is stored as is and
 * a repeat call replaces the earlier value. Because the methods assign the fields directly, the
 * fragment's fields must be visible within this package.
 */
package com.renvetro.mobile.pt3.starter.settings.view.fragment;

import navigation.DashboardNavigator;

import features.FeatureFlags;
import settings.HrtSettings;
import identity.IdentityService;

import login.service.LoginService;

import app.mfa.AuthStateHandler;
import app.mfa.MfaPresenter;
import app.servicing.PushNotificationRepository;
import app.bridge.StorageSession;
import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

public final class CMSettingsL1MenuFragmentInjector implements Yn.b_2<CMSettingsL1MenuFragment> {

    /**
     * Method names do not follow the field they write, so go by parameter type and target field:
     * this one stores the HrtSettings instance in stoService.
     */
    public static void injectTokenHelper(CMSettingsL1MenuFragment instance, HrtSettings stoService) {
        instance.stoService = stoService;
    }

    public static void injectSettingsStore(CMSettingsL1MenuFragment instance, LoginService cardFlowHelper) {
        instance.cardFlowHelper = cardFlowHelper;
    }
    public static void injectErrorHandler(CMSettingsL1MenuFragment instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectFingerprintHelper(CMSettingsL1MenuFragment instance, FingerprintDBHelper fingerprintDBHelper) {
        instance.fingerprintDbHelper = fingerprintDBHelper;
    }


    /**
     * The IdentityService goes into txnSignChecker, whatever the method name says.
     */
    public static void injectSessionHelper(CMSettingsL1MenuFragment instance, IdentityService txnSignChecker) {instance.txnSignChecker = txnSignChecker;}
    /**
     * injectNavigator takes the MfaPresenter, while the DashboardNavigator is set by
     * injectUserManager below.
     */
    public static void injectNavigator(CMSettingsL1MenuFragment instance, MfaPresenter pageLoader) {
        instance.pageLoader = pageLoader;
    }
    public static void injectUserManager(CMSettingsL1MenuFragment instance, DashboardNavigator navigator) {instance.navigator = navigator;}
    public static void injectContentHelper(CMSettingsL1MenuFragment instance, FeatureFlags odysseyChecker) {
        instance.odysseyChecker = odysseyChecker;
    }
    /**
     * PushNotificationRepository lands in settingsStore and, in the next method, StorageSession
     * lands in preferences, so search by field when wiring.
     */
    public static void injectConfigProvider(CMSettingsL1MenuFragment instance, PushNotificationRepository settingsStore) {
        instance.settingsStore = settingsStore;
    }
    public static void injectTokenRefresher(CMSettingsL1MenuFragment instance, StorageSession preferences) {
        instance.preferences = preferences;
    }
    public static void injectKeyValueStore(CMSettingsL1MenuFragment instance, IKeyValueStore keyValueStore) { instance.keyValueStore = keyValueStore; }
    public static void injectAnalyticsTracker(CMSettingsL1MenuFragment instance, AnalyticsTracker analytics) {instance.analytics = analytics;}
    public static void injectViewModelFactory(CMSettingsL1MenuFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
    /**
     * AuthStateHandler is stored in personalInfoHelper, and the L2 injector has no counterpart to
     * this method.
     */
    public static void injectStatusHelper(CMSettingsL1MenuFragment instance, AuthStateHandler personalInfoHelper) {
        instance.personalInfoHelper = personalInfoHelper;
    }
}
