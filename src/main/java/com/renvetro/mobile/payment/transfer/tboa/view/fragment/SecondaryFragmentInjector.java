/*
 * Static setters that write the navigator and analytics tracker into the reason picker's protected
 * fields; they also accept the tertiary subclass, which extends it.
 */
package com.renvetro.mobile.payment.transfer.tboa.view.fragment;

import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;

public final class SecondaryFragmentInjector implements Yn.b_2<NFXSecondaryResponseSelectionFragment> {

    public static void injectNavigator(NFXSecondaryResponseSelectionFragment instance, DashboardView navigator) {
        instance.navigator = navigator;
    }
    public static void injectStateStore(NFXSecondaryResponseSelectionFragment instance, AnalyticsTracker stateStore) {
        instance.stateStore = stateStore;
    }
}
