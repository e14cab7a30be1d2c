/*
 * Static setters that assign the four injected dependencies of PayWithQRFragment, the event bus,
 * navigator, analytics tracker and view model factory, straight to its package-visible fields. The
 * factory must be set before onCreateView calls getViewModel, and the navigator before a terms
 * link or the account picker is opened.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment.paywithqr;

import events.EventBus;

import navigation2.DashboardView;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

import Yn.b_2;

public final class PayWithQRFragment_MembersInjector implements b_2<PayWithQRFragment> {
    public static void injectTracker(PayWithQRFragment instance, EventBus tracker) {
        instance.tracker = tracker;
    }

    public static void injectNavigator(PayWithQRFragment instance, DashboardView navigator) {
        instance.navigator = navigator;
    }

    public static void injectFeatureFlags(PayWithQRFragment instance, AnalyticsTracker featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void injectViewModelFactory(PayWithQRFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
