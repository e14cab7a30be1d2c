/*
 * Declares the dagger.android injector for FPSMerchantToAppFragment, with the abstract Builder
 * used to create it.
 */
package fps.di;

import com.renvetro.mobile.payment.scanpay.fps.view.fragment.FPSMerchantToAppFragment;

import dagger.android.AndroidInjector;

public interface FPSMerchantToAppFragmentSubcomponent extends AndroidInjector<FPSMerchantToAppFragment> {

    abstract class Builder extends AndroidInjector.Builder<FPSMerchantToAppFragment> {}
}
