/*
 * Dagger Android injector for PaymentDashboardFragment, with an empty abstract builder from
 * AndroidInjector.Builder.
 */
package app.dashboard.inject;

import com.renvetro.mobile.payment.pay.view.fragment.PaymentDashboardFragment;

import dagger.android.AndroidInjector;

public interface PaymentDashboardFragmentSubcomponent extends AndroidInjector<PaymentDashboardFragment> {
    public abstract class Builder extends AndroidInjector.Builder<PaymentDashboardFragment> {
    }
}
