/*
 * Injector for CMTboaMultiTransTypeEnterAmountFragment: extending AndroidInjector gives it an
 * inject method, and the nested Builder takes the fragment instance before it builds the injector.
 */
package tboa.di;

import com.renvetro.mobile.payment.transfer.tboa.view.fragment.multitransactiontype.CMTboaMultiTransTypeEnterAmountFragment;

import dagger.android.AndroidInjector;

public interface MultiTransTypeEnterAmountFragmentSubcomponent extends AndroidInjector<CMTboaMultiTransTypeEnterAmountFragment> {

    public abstract class Builder extends AndroidInjector.Builder<CMTboaMultiTransTypeEnterAmountFragment> {
    }

}
