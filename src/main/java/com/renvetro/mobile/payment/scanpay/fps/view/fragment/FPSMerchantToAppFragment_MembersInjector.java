/*
 * Static setters that assign dependencies into FPSMerchantToAppFragment fields: a
 * ViewModelProvider.Factory into viewModelFactory, a DashboardView into navigator and an
 * AnalyticsTracker into analytics. Each method is a single unchecked assignment, so the last value
 * passed wins.
 */
package com.renvetro.mobile.payment.scanpay.fps.view.fragment;

import inject.Injector;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;

public final class FPSMerchantToAppFragment_MembersInjector implements Injector<FPSMerchantToAppFragment> {
    public static void injectViewModelFactory(FPSMerchantToAppFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectWebToAppNavigator(FPSMerchantToAppFragment instance, DashboardView views) {
        instance.navigator = views;
    }

    public static void injectAnalytics(FPSMerchantToAppFragment instance, AnalyticsTracker analyticsTracker) {
        instance.analytics = analyticsTracker;
    }
}
