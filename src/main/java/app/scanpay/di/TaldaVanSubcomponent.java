/*
 * Dagger Android injector for QRISScanTaldaVanFragment, created by its nested
 * AndroidInjector.Builder once given the fragment instance.
 */
package app.scanpay.di;

import com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment.QRISScanTaldaVanFragment;

import dagger.android.AndroidInjector;

public interface TaldaVanSubcomponent extends AndroidInjector<QRISScanTaldaVanFragment> {
    abstract class Builder extends AndroidInjector.Builder<QRISScanTaldaVanFragment> {
    }
}
