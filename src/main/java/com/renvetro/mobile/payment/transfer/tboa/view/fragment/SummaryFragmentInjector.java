/*
 * Static setters that write each dependency of the summary fragment straight into one of its
 * fields, one method per field. Each is a plain assignment that overwrites any earlier value, null
 * included.
 */
package com.renvetro.mobile.payment.transfer.tboa.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import features.FeatureFlags;
import navigation2.DashboardView;

public final class SummaryFragmentInjector
        implements Yn.b_2<CMTboaSummaryFragment> {

    public static void injectStore(CMTboaSummaryFragment instance, IKeyValueStore store) {
        instance.keyValueStore = store;
    }

    public static void injectNavigator(CMTboaSummaryFragment instance, DashboardView navigator) {
        instance.navigator = navigator;
    }

    public static void injectViewModelFactory(CMTboaSummaryFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
    /**
     * The FeatureFlags argument is stored in featureFlags even though the parameter is named
     * resourceProvider.
     */
    public static void injectResourceProvider(CMTboaSummaryFragment instance, FeatureFlags resourceProvider) {
        instance.featureFlags = resourceProvider;
    }
}
