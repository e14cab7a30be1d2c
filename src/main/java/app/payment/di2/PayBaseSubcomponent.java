/*
 * Dagger Android injector for PayBaseFragment, created through the nested abstract Builder bound
 * to that type.
 */
package app.payment.di2;

import com.renvetro.mobile.payment.pay.view.fragment.PayBaseFragment;

import dagger.android.AndroidInjector;

public interface PayBaseSubcomponent extends AndroidInjector<PayBaseFragment> {
    abstract class Builder extends AndroidInjector.Builder<PayBaseFragment> {
    }
}
