/*
 * Static setters write a view-model factory and an analytics tracker directly into package-visible
 * fields of the given fragment.
 */
package com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

import Yn.b_2;

public final class QRISScanConfirmReviewFragmentMembersInjector implements b_2<QRISScanConfirmReviewFragment> {

    public static void injectViewModelFactory(QRISScanConfirmReviewFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    /**
     * This is a plain assignment with no null check, and a second call replaces the earlier
     * tracker.
     */
    public static void injectAnalytics(QRISScanConfirmReviewFragment fragment, AnalyticsTracker analytics) {
        fragment.analytics = analytics;
    }
}
