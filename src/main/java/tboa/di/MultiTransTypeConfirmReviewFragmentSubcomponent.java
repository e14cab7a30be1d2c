/*
 * Injector for CMTboaMultiTransTypeConfirmReviewFragment: extending AndroidInjector gives it an
 * inject method, and the nested Builder takes the fragment instance before it builds the injector.
 */
package tboa.di;

import com.renvetro.mobile.payment.transfer.tboa.view.fragment.multitransactiontype.CMTboaMultiTransTypeConfirmReviewFragment;

import dagger.android.AndroidInjector;

public interface MultiTransTypeConfirmReviewFragmentSubcomponent extends AndroidInjector<CMTboaMultiTransTypeConfirmReviewFragment> {

    public abstract class Builder extends AndroidInjector.Builder<CMTboaMultiTransTypeConfirmReviewFragment> {
    }

}
