/*
 * Field injector for IDPayBaseFragment: each static method writes one dependency straight into the
 * fragment's package-private field. This works because the injector sits in the same package as
 * the fragment.
 */
package com.renvetro.mobile.payment.id_payments.view;

import navigation2.DashboardView;

import app.analytics2.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

public final class IDPayBaseFragment_MembersInjector implements Yn.b_2<IDPayBaseFragment>  {
    public static void injectViewModelFactory(IDPayBaseFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectAnalyticsTracker(IDPayBaseFragment instance, DashboardView analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectEventTracker(IDPayBaseFragment instance, AnalyticsTracker eventTracker) {
        instance.eventTracker = eventTracker;
    }
}
