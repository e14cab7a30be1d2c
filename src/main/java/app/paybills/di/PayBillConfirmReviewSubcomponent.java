/*
 * Injects dependencies into a PayBillConfirmReviewFragment via AndroidInjector, with a nested
 * Builder creating one fragment's injector.
 */
package app.paybills.di;

import com.renvetro.mobile.payment.pay.paybills.view.fragment.PayBillConfirmReviewFragment;

import dagger.android.AndroidInjector;

public interface PayBillConfirmReviewSubcomponent extends AndroidInjector<PayBillConfirmReviewFragment> {
  abstract class Builder extends AndroidInjector.Builder<PayBillConfirmReviewFragment> {
  }
}
