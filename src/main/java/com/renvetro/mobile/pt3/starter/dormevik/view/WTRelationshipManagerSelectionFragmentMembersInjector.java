/*
 * Static setters for WTRelationshipManagerSelectionFragment that write the navigator, analytics
 * and viewModelFactory fields it declares with @Inject. Each assigns one package-private field
 * with no check, so they must have run before onCreateView uses analytics or a row tap uses
 * navigator.
 */
package com.renvetro.mobile.pt3.starter.dormevik.view;

import navigation.DashboardNavigator;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

public final class WTRelationshipManagerSelectionFragmentMembersInjector implements Yn.b_2<WTRelationshipManagerSelectionFragment> {

    public static void injectNavigator(WTRelationshipManagerSelectionFragment instance, DashboardNavigator dashboardNavigator) {
        instance.navigator = dashboardNavigator;
    }

    public static void injectAnalytics(WTRelationshipManagerSelectionFragment instance, AnalyticsTracker analyticsTracker) {
        instance.analytics = analyticsTracker;
    }

    public static void injectViewModelFactory(WTRelationshipManagerSelectionFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
