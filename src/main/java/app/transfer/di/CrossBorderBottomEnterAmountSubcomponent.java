/*
 * Declares a dagger-android AndroidInjector for CRBCrossBorderBottomEnterAmountFragment, along
 * with the abstract Builder type used to create that injector.
 */
package app.transfer.di;

import com.renvetro.mobile.payment.transfer.crossborder.view.CRBCrossBorderBottomEnterAmountFragment;

import dagger.android.AndroidInjector;

public interface CrossBorderBottomEnterAmountSubcomponent extends AndroidInjector<CRBCrossBorderBottomEnterAmountFragment> {
    abstract class Builder extends AndroidInjector.Builder<CRBCrossBorderBottomEnterAmountFragment> {}
}
