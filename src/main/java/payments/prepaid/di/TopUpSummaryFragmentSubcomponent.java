/*
 * Declares the injector for IDPrePaidTopUpSummaryFragment, with a nested abstract Builder bound to
 * the same fragment type.
 */
package payments.prepaid.di;

import com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view.IDPrePaidTopUpSummaryFragment;

import dagger.android.AndroidInjector;

public interface TopUpSummaryFragmentSubcomponent extends AndroidInjector<IDPrePaidTopUpSummaryFragment> {

    abstract class Builder extends AndroidInjector.Builder<IDPrePaidTopUpSummaryFragment>{
    }
}
