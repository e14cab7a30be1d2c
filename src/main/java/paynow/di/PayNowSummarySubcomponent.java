/*
 * Declares the AndroidInjector for PayNowSummaryFragment, with an abstract builder extending
 * AndroidInjector.Builder for it.
 */
package paynow.di;

import com.renvetro.mobile.payment.paynow.view.fragment.PayNowSummaryFragment;

import dagger.android.AndroidInjector;

public interface PayNowSummarySubcomponent extends AndroidInjector<PayNowSummaryFragment> {

    abstract class PayNowSummarySubcomponentBuilder extends AndroidInjector.Builder<PayNowSummaryFragment> {

    }
}
