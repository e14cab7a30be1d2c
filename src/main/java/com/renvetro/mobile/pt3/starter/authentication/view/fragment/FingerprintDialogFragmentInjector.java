/*
 * Static setters that put each collaborator of FingerprintDialogFragment straight into its
 * matching field, with no checks and no return value. The class implements b_2 typed on that
 * fragment and keeps no state of its own, so the setters can be called in any order. A field stays
 * unset until its setter runs, and a later call replaces the earlier value.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import events.EventBus;

import features.FeatureFlags;

import Yn.b_2;

import rules.RulesManager;

import app.analytics2.AnalyticsTracker;
import app.api.ServiceApi;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;

import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

public final class FingerprintDialogFragmentInjector implements b_2<FingerprintDialogFragment> {
    public static void injectPerfLogger(FingerprintDialogFragment fingerprintDialogFragment, AppFlowPerfLogger appFlowPerfLogger) {
        fingerprintDialogFragment.perfLogger = appFlowPerfLogger;
    }

    /**
     * Takes the same type as injectPerfLogger but writes the separate instrumentationLogger field,
     * so the fragment can hold two different AppFlowPerfLogger instances.
     */
    public static void injectSecondaryPerfLogger(FingerprintDialogFragment fingerprintDialogFragment, AppFlowPerfLogger appFlowPerfLogger) {
        fingerprintDialogFragment.instrumentationLogger = appFlowPerfLogger;
    }

    public static void injectAnalyticsTracker(FingerprintDialogFragment fingerprintDialogFragment, AnalyticsTracker analyticsTracker) {
        fingerprintDialogFragment.analyticsTracker = analyticsTracker;
    }

    /**
     * The FingerprintAuthenticator argument is stored in the field named biometricManager.
     */
    public static void injectBiometricManager(FingerprintDialogFragment fingerprintDialogFragment, FingerprintAuthenticator fingerprintAuthenticator) {
        fingerprintDialogFragment.biometricManager = fingerprintAuthenticator;
    }

    public static void injectServiceApi(FingerprintDialogFragment fingerprintDialogFragment, ServiceApi serviceApi) {
        fingerprintDialogFragment.serviceApi = serviceApi;
    }

    /**
     * The EventBus argument is stored in the field named rxBus.
     */
    public static void injectRxBus(FingerprintDialogFragment fingerprintDialogFragment, EventBus eventBus) {
        fingerprintDialogFragment.rxBus = eventBus;
    }

    public static void injectFeatureToggles(FingerprintDialogFragment fingerprintDialogFragment, FeatureFlags featureFlags) {
        fingerprintDialogFragment.featureToggles = featureFlags;
    }

    /**
     * The RulesManager argument is stored in the field named configProvider.
     */
    public static void injectConfigProvider(FingerprintDialogFragment fingerprintDialogFragment, RulesManager rulesManager) {
        fingerprintDialogFragment.configProvider = rulesManager;
    }

    public static void injectSessionStore(FingerprintDialogFragment fingerprintDialogFragment, StorageSession storageSession) {
        fingerprintDialogFragment.sessionStore = storageSession;
    }
}
