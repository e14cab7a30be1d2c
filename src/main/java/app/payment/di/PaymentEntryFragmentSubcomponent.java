/*
 * AndroidInjector for PaymentEntryFragment, with a nested abstract Builder extending
 * AndroidInjector.Builder for the same type.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.entry.PaymentEntryFragment;

import dagger.android.AndroidInjector;

public interface PaymentEntryFragmentSubcomponent extends AndroidInjector<PaymentEntryFragment> {
    abstract class Builder extends AndroidInjector.Builder<PaymentEntryFragment> {
    }
}
