/*
 * Declares the Dagger Android injector for DuitNowQRSummaryFragment, whose abstract Builder is
 * typed to that fragment.
 */
package scanpay.di;

import com.renvetro.mobile.payment.scanpay.view.fragment.DuitNowQRSummaryFragment;
import dagger.android.AndroidInjector;

public interface DuitNowQRSummarySubcomponent extends AndroidInjector<DuitNowQRSummaryFragment> {

    abstract class Builder extends AndroidInjector.Builder<DuitNowQRSummaryFragment> {
    }

}
