/*
 * Static setters that write each dependency of the enter-amount fragment straight into one of its
 * fields, one plain overwriting assignment per method.
 */
package com.renvetro.mobile.payment.transfer.tboa.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import features.FeatureFlags;
import navigation2.DashboardView;

public final class EnterAmountFragmentInjector implements Yn.b_2<CMTboaEnterAmountFragment> {

    public static void injectNavigator(CMTboaEnterAmountFragment instance, DashboardView navigator) {
        instance.navigator = navigator;
    }
    /**
     * The AnalyticsTracker passed as stateStore is kept in the analyticsTracker field.
     */
    public static void injectStateStore(CMTboaEnterAmountFragment instance, AnalyticsTracker stateStore) {
        instance.analyticsTracker = stateStore;
    }

    public static void injectViewModelFactory(CMTboaEnterAmountFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }


    /**
     * The FeatureFlags argument is stored in the featureToggles field.
     */
    public static void injectResourceProvider(CMTboaEnterAmountFragment instance, FeatureFlags resourceProvider) {
        instance.featureToggles = resourceProvider;
    }

}
