/*
 * Declares the AndroidInjector for PayNowConfirmReviewFragment, with an abstract builder extending
 * AndroidInjector.Builder for that fragment.
 */
package paynow.di;

import com.renvetro.mobile.payment.paynow.view.fragment.PayNowConfirmReviewFragment;

import dagger.android.AndroidInjector;

public interface PayNowConfirmReviewSubcomponent extends AndroidInjector<PayNowConfirmReviewFragment> {

    abstract class PayNowConfirmReviewSubcomponentBuilder extends AndroidInjector.Builder<PayNowConfirmReviewFragment> {

    }
}
