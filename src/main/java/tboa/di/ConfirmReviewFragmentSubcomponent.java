/*
 * Injector for CMTboaConfirmReviewFragment: AndroidInjector supplies its inject method, and the
 * nested Builder takes the fragment instance before it builds.
 */
package tboa.di;

import com.renvetro.mobile.payment.transfer.tboa.view.fragment.CMTboaConfirmReviewFragment;

import dagger.android.AndroidInjector;

public interface ConfirmReviewFragmentSubcomponent extends AndroidInjector<CMTboaConfirmReviewFragment> {

    public abstract class Builder extends AndroidInjector.Builder<CMTboaConfirmReviewFragment> {
    }

}
