/*
 * Static setters that write injected dependencies straight into the package-visible fields of a
 * DradeLinAdhocFragment. Each call sets one field, so the calls may run in any order, and none
 * checks for null. Subclasses such as PayRefreshCardsAdhocFragment read the textFieldMaskUtils and
 * analyticsTracker fields these fill.
 */
package com.renvetro.mobile.payment.pay.dradelin.view;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;

import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;

public final class DradeLinAdhocFragment_MembersInjector implements Yn.b_2<DradeLinAdhocFragment> {
    public static void injectViewModelFactory(DradeLinAdhocFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectTextFieldMaskUtils(DradeLinAdhocFragment instance, TextFieldMaskUtils textFieldMaskUtils) {
        instance.textFieldMaskUtils = textFieldMaskUtils;
    }

    /**
     * Takes the tracker and fills analyticsTracker; no presenter field is set by this method.
     */
    public static void injectPresenter(DradeLinAdhocFragment instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectNavigator(DradeLinAdhocFragment instance, DashboardView navigator) {
        instance.navigator = navigator;
    }
}
