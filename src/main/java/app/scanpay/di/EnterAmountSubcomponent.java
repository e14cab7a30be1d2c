/*
 * Dagger Android injector for QRISScanEnterAmountFragment, created through its nested
 * AndroidInjector.Builder once the fragment instance is supplied.
 */
package app.scanpay.di;

import com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment.QRISScanEnterAmountFragment;

import dagger.android.AndroidInjector;

public interface EnterAmountSubcomponent extends AndroidInjector<QRISScanEnterAmountFragment> {
    abstract class Builder extends AndroidInjector.Builder<QRISScanEnterAmountFragment> {
    }
}
