/*
 * Declares the dagger.android injector for FPSMerchantToAppValidationFragment, with the abstract
 * Builder used to create it.
 */
package fps.di;

import com.renvetro.mobile.payment.scanpay.fps.view.fragment.FPSMerchantToAppValidationFragment;

import dagger.android.AndroidInjector;

public interface FPSMerchantToAppValidationFragmentSubcomponent extends AndroidInjector<FPSMerchantToAppValidationFragment> {

    abstract class Builder extends AndroidInjector.Builder<FPSMerchantToAppValidationFragment> { }
}
