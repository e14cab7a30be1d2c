/*
 * Static helpers that write four dependencies into SavePayeeSummaryFragment's package-visible
 * @Inject fields, one field per method. Each assigns its argument unchecked, and a repeated call
 * replaces the earlier value.
 */
package com.renvetro.mobile.payment.transfer.p2p.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import navigation2.DashboardView;

public final class SavePayeeSummaryFragment_MembersInjector implements Yn.b_2<SavePayeeSummaryFragment> {
    /**
     * The store set here is what readArguments uses to delete the "fromPage" entry.
     */
    public static void injectKeyValueStore(SavePayeeSummaryFragment savePayeeSummaryFragment, IKeyValueStore iKeyValueStore) {
        savePayeeSummaryFragment.keyValueStore = iKeyValueStore;
    }

    public static void injectNavigator(SavePayeeSummaryFragment savePayeeSummaryFragment, DashboardView dashboardView) {
        savePayeeSummaryFragment.navigator = dashboardView;
    }

    public static void injectAnalytics(SavePayeeSummaryFragment savePayeeSummaryFragment, AnalyticsTracker analyticsTracker) {
        savePayeeSummaryFragment.analytics = analyticsTracker;
    }

    /**
     * The factory set here is the one getViewModel later asks for an
     * AddPayeeConfirmationViewModel.
     */
    public static void injectViewModelFactory(SavePayeeSummaryFragment savePayeeSummaryFragment, ViewModelProvider.Factory viewModelFactory) {
        savePayeeSummaryFragment.viewModelFactory = viewModelFactory;
    }
}
