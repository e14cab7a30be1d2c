/*
 * Declares the dagger.android injector for FPSEnterAmountFragment, with the abstract Builder used
 * to create it.
 */
package fps.di;

import com.renvetro.mobile.payment.scanpay.fps.view.fragment.FPSEnterAmountFragment;

import dagger.android.AndroidInjector;

public interface FPSEnterAmountFragmentSubcomponent extends AndroidInjector<FPSEnterAmountFragment> {

    abstract class Builder extends AndroidInjector.Builder<FPSEnterAmountFragment> { }
}
