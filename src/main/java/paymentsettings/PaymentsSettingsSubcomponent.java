/*
 * Declares the Dagger Android injector subcomponent for PaymentsSettingsFragment, created through
 * its nested AndroidInjector builder.
 */
package paymentsettings;

import com.renvetro.mobile.payment.settings.view.PaymentsSettingsFragment;

import dagger.android.AndroidInjector;

public interface PaymentsSettingsSubcomponent extends AndroidInjector<PaymentsSettingsFragment> {
    abstract class Builder extends AndroidInjector.Builder<PaymentsSettingsFragment>{}
}
