/*
 * Declares a Dagger subcomponent, with no modules of its own, that injects
 * ForeignExchangeRateFragment and is built through the standard AndroidInjector builder, so every
 * fragment dependency must be reachable from the enclosing component.
 */
package app.minelio.di;

import com.renvetro.mobile.pt3.starter.exchange_rate.view.ForeignExchangeRateFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {

})
public interface ForeignExchangeRateFragmentSubcomponent extends AndroidInjector<ForeignExchangeRateFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ForeignExchangeRateFragment> {

    }
}
