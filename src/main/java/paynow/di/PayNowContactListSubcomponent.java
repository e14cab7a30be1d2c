/*
 * Declares the AndroidInjector for PayNowContactListFragment, with an abstract builder extending
 * AndroidInjector.Builder for that fragment.
 */
package paynow.di;

import com.renvetro.mobile.payment.paynow.view.fragment.PayNowContactListFragment;

import dagger.android.AndroidInjector;

public interface PayNowContactListSubcomponent extends AndroidInjector<PayNowContactListFragment> {

    abstract class PayNowContactListSubcomponentBuilder extends AndroidInjector.Builder<PayNowContactListFragment> {

    }
}
