/*
 * Static setters that write a navigation controller, an analytics tracker and a view-model factory
 * into a SegmentUpgradeBenefit's fields. The field names differ from the setter names: the
 * navigator is stored in router and the factory in fragmentFactory.
 */
package com.renvetro.mobile.pt3.starter.segmentupgrade.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.login3.LoginNavigationControllerImpl;
import app.analytics2.AnalyticsTracker;

public final class SegmentUpgradeBenefitMembersInjector implements Yn.b_2<SegmentUpgradeBenefit> {
    public SegmentUpgradeBenefitMembersInjector() {
    }

    public static void injectNavigator(SegmentUpgradeBenefit instance, LoginNavigationControllerImpl navigator) {
        instance.router = navigator;
    }

    public static void injectAnalytics(SegmentUpgradeBenefit instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectViewModelFactory(SegmentUpgradeBenefit instance, ViewModelProvider.Factory viewModelFactory) {
        instance.fragmentFactory = viewModelFactory;
    }
}
