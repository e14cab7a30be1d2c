/*
 * Declares the dagger.android injector for FPSSummaryFragment, with the abstract Builder used to
 * create it.
 */
package fps.di;

import com.renvetro.mobile.payment.scanpay.fps.view.fragment.FPSSummaryFragment;

import dagger.android.AndroidInjector;

public interface FPSSummaryFragmentSubcomponent extends AndroidInjector<FPSSummaryFragment> {

    abstract class Builder extends AndroidInjector.Builder<FPSSummaryFragment> {}
}
