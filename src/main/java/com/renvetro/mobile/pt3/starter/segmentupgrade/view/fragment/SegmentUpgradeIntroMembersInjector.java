/*
 * Static setters that write the navigation controller, the analytics tracker and the view-model
 * factory into SegmentUpgradeIntro's injected fields. They must run before onCreateView, which
 * builds the view model from the factory and wires click handlers that use the navigator and the
 * tracker.
 */
package com.renvetro.mobile.pt3.starter.segmentupgrade.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.login3.LoginNavigationControllerImpl;
import app.analytics2.AnalyticsTracker;

public final class SegmentUpgradeIntroMembersInjector implements Yn.b_2<SegmentUpgradeIntro> {
    public SegmentUpgradeIntroMembersInjector() {
    }

    public static void injectNavigator(SegmentUpgradeIntro intro, LoginNavigationControllerImpl navigator) {
        intro.navigator = navigator;
    }

    public static void injectAnalytics(SegmentUpgradeIntro intro, AnalyticsTracker analytics) {
        intro.analytics = analytics;
    }

    public static void injectViewModelFactory(SegmentUpgradeIntro intro, ViewModelProvider.Factory viewModelFactory) {
        intro.viewModelFactory = viewModelFactory;
    }
}
