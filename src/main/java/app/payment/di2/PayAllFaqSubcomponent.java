/*
 * Dagger Android injector for PayAllFaqFragment, created through the nested abstract Builder bound
 * to that type.
 */
package app.payment.di2;

import com.renvetro.mobile.payment.pay.view.bottomsheet.PayAllFaqFragment;

import dagger.android.AndroidInjector;

public interface PayAllFaqSubcomponent extends AndroidInjector<PayAllFaqFragment> {
    abstract class Builder extends AndroidInjector.Builder<PayAllFaqFragment> {
    }
}
