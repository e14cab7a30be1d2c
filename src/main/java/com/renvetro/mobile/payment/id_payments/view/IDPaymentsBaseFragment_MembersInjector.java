/*
 * Injects the AnalyticsTracker into an IDPaymentsBaseFragment of any view-model type by assigning
 * its protected eventTracker field, which this class can reach because both share a package.
 */
package com.renvetro.mobile.payment.id_payments.view;

import app.analytics2.AnalyticsTracker;

import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

public final class IDPaymentsBaseFragment_MembersInjector<V extends CommonBaseViewModel> implements Yn.b_2<IDPaymentsBaseFragment<V>> {
    public static <V extends CommonBaseViewModel> void injectEventTracker(IDPaymentsBaseFragment<V> instance, AnalyticsTracker eventTracker) {
        instance.eventTracker = eventTracker;
    }
}
