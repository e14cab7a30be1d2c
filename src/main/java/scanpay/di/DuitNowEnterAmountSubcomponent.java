/*
 * Declares the Dagger Android injector for DuitNowQREnterAmountFragment, with its abstract Builder
 * bound to that fragment type.
 */
package scanpay.di;

import com.renvetro.mobile.payment.scanpay.view.fragment.DuitNowQREnterAmountFragment;
import dagger.android.AndroidInjector;

public interface DuitNowEnterAmountSubcomponent extends AndroidInjector<DuitNowQREnterAmountFragment> {

    abstract class Builder extends AndroidInjector.Builder<DuitNowQREnterAmountFragment> {
    }

}
