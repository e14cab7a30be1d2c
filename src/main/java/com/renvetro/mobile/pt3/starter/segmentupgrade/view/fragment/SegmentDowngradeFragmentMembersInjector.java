/*
 * Static setters that write a navigation controller, an analytics tracker and a view-model factory
 * straight into a SegmentDowngradeFragment's fields, one reference per call; none checks for null,
 * and each overwrites any value already set.
 */
package com.renvetro.mobile.pt3.starter.segmentupgrade.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.login3.LoginNavigationControllerImpl;
import app.analytics2.AnalyticsTracker;

public final class SegmentDowngradeFragmentMembersInjector implements Yn.b_2<SegmentDowngradeFragment> {

    public static void injectNavigator(SegmentDowngradeFragment instance, LoginNavigationControllerImpl navigator) {
        instance.navigator = navigator;
    }

    public static void injectAnalytics(SegmentDowngradeFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectViewModelFactory(SegmentDowngradeFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
