/*
 * Static setters store a view-model factory and an analytics tracker into fields of the
 * enter-amount fragment, and each call simply replaces that field's current value.
 */
package com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

import Yn.b_2;

public final class QRISScanEnterAmountFragmentMembersInjector implements b_2<QRISScanEnterAmountFragment> {

    public static void injectViewModelFactory(QRISScanEnterAmountFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    /**
     * A null tracker is stored unchanged, because nothing is checked.
     */
    public static void injectAnalyticsHelper(QRISScanEnterAmountFragment fragment, AnalyticsTracker analyticsHelper) {
        fragment.analyticsHelper = analyticsHelper;
    }
}
