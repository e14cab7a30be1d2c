/*
 * Declares the injector for IDPrepaidTopupFragment, with a nested abstract Builder bound to the
 * same fragment type.
 */
package payments.prepaid.di;

import com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view.IDPrepaidTopupFragment;

import dagger.android.AndroidInjector;

public interface TopUpFragmentSubcomponent extends AndroidInjector<IDPrepaidTopupFragment> {

    abstract class Builder extends AndroidInjector.Builder<IDPrepaidTopupFragment>{
    }
}
