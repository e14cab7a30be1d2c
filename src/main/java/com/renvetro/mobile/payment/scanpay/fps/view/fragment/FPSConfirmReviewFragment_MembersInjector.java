/*
 * Static setters that write dependencies straight into package-visible fields of
 * FPSConfirmReviewFragment. An MfaPresenter goes into requestHandler, a DashboardView into
 * navigator, and an AnalyticsTracker and a ViewModelProvider.Factory into their own fields. Each
 * call only assigns its argument, with no null check, so a field keeps whatever was passed last.
 */
package com.renvetro.mobile.payment.scanpay.fps.view.fragment;

import inject.Injector;

import app.mfa.MfaPresenter;
import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;

import androidx.lifecycle.ViewModelProvider;

public final class FPSConfirmReviewFragment_MembersInjector implements Injector<FPSConfirmReviewFragment> {
    public static void injectRequestHandler(FPSConfirmReviewFragment instance, MfaPresenter helper) {
        instance.requestHandler = helper;
    }

    public static void injectWebToAppNavigator(FPSConfirmReviewFragment instance, DashboardView views) {
        instance.navigator = views;
    }

    public static void injectAnalyticsTracker(FPSConfirmReviewFragment instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectViewModelFactory(FPSConfirmReviewFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
