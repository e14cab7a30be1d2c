/*
 * Static setters that write each dependency of the confirm-review fragment straight into one of
 * its fields, one method per field. Each is a plain assignment that overwrites any earlier value,
 * null included, so the methods can run in any order.
 */
package com.renvetro.mobile.payment.transfer.tboa.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import app.mfa.MfaPresenter;
import features.FeatureFlags;
import navigation2.DashboardView;

public final class ConfirmReviewFragmentInjector
        implements Yn.b_2<CMTboaConfirmReviewFragment> {

    public static void injectStore(CMTboaConfirmReviewFragment instance, IKeyValueStore store) {
        instance.keyValueStore = store;
    }

    /**
     * The MfaPresenter is stored in the flowLoader field, whatever the method and parameter names
     * say.
     */
    public static void injectPaymentHelper(CMTboaConfirmReviewFragment instance, MfaPresenter flowLoader) {
        instance.flowLoader = flowLoader;
    }

    public static void injectNavigator(CMTboaConfirmReviewFragment instance, DashboardView navigator) {
        instance.navigator = navigator;
    }

    public static void injectViewModelFactory(CMTboaConfirmReviewFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

    /**
     * The FeatureFlags argument lands in featureFlags even though the parameter is named
     * resourceProvider.
     */
    public static void injectResourceProvider(CMTboaConfirmReviewFragment instance, FeatureFlags resourceProvider) {
        instance.featureFlags = resourceProvider;
    }

}
