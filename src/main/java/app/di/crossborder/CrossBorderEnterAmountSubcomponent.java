/*
 * Injector contract for the cross-border enter-amount fragment; its abstract Builder creates the
 * injector for one fragment.
 */
package app.di.crossborder;

import com.renvetro.mobile.payment.transfer.crossborder.view.CRBCrossBorderEnterAmountFragment;

import dagger.android.AndroidInjector;

public interface CrossBorderEnterAmountSubcomponent extends AndroidInjector<CRBCrossBorderEnterAmountFragment> {

    abstract class Builder extends AndroidInjector.Builder<CRBCrossBorderEnterAmountFragment>{
    }
}
