/*
 * Static helpers that fill the injectable fields of a PushNotificationDialogFragment, one field
 * per method, by direct assignment, which is why those fields cannot be private. Nothing is
 * checked, so a null argument leaves the field null. The methods share no state and may run in any
 * order, but the fragment can only rely on a field after its helper has run.
 */
package com.renvetro.mobile.pt3.starter.onboard.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.identity.IdentityServiceApi;
import rules.RulesManager;
import app.analytics4.PreLoginQuaviTroHelper;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

public final class PushNotificationDialogFragmentMembersInjector implements Yn.b_2<PushNotificationDialogFragment> {
    public static void injectViewModelFactory(PushNotificationDialogFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectStore(PushNotificationDialogFragment instance, IKeyValueStore store) {
        instance.keyValueStore = store;
    }

    /**
     * The parameter names here do not match the fields they fill (featureFlags goes into
     * onboardingConfig, and likewise below), so trace usage by the field name.
     */
    public static void injectFeatureFlags(PushNotificationDialogFragment instance, IdentityServiceApi featureFlags) {
        instance.onboardingConfig = featureFlags;
    }

    public static void injectAnalyticsTracker(PushNotificationDialogFragment instance, PreLoginQuaviTroHelper analyticsTracker) {
        instance.analyticsParams = analyticsTracker;
    }

    public static void injectDeepLinkOptions(PushNotificationDialogFragment instance, RulesManager deepLinkOptions) {
        instance.featureToggles = deepLinkOptions;
    }

    public static void injectCarouselOptions(PushNotificationDialogFragment instance, AnalyticsTracker carouselOptions) {
        instance.analytics = carouselOptions;
    }
}
