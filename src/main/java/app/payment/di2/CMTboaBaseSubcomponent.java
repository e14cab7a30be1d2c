/*
 * Dagger Android injector for CMTboaBaseFragment, created through the nested abstract Builder
 * bound to that type.
 */
package app.payment.di2;

import com.renvetro.mobile.payment.pay.view.fragment.CMTboaBaseFragment;

import dagger.android.AndroidInjector;

public interface CMTboaBaseSubcomponent extends AndroidInjector<CMTboaBaseFragment> {
    abstract class Builder extends AndroidInjector.Builder<CMTboaBaseFragment> {
    }
}
