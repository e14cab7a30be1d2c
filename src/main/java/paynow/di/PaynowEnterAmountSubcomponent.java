/*
 * Declares the AndroidInjector for PaynowEnterAmountFragment, with an abstract builder extending
 * AndroidInjector.Builder for it.
 */
package paynow.di;

import com.renvetro.mobile.payment.paynow.view.fragment.PaynowEnterAmountFragment;

import dagger.android.AndroidInjector;

public interface PaynowEnterAmountSubcomponent extends AndroidInjector<PaynowEnterAmountFragment> {

    abstract class PaynowEnterAmountSubcomponentBuilder extends AndroidInjector.Builder<PaynowEnterAmountFragment> {

    }
}
