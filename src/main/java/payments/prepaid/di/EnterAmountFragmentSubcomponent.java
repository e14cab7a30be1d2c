/*
 * Declares the injector for IDPrepaidTopupEnterAmountFragment, with a nested abstract Builder
 * bound to that same fragment type.
 */
package payments.prepaid.di;

import com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view.IDPrepaidTopupEnterAmountFragment;

import dagger.android.AndroidInjector;

public interface EnterAmountFragmentSubcomponent extends AndroidInjector<IDPrepaidTopupEnterAmountFragment> {

    abstract class Builder extends AndroidInjector.Builder<IDPrepaidTopupEnterAmountFragment>{
    }
}
