package lorvilin.di;

import com.renvetro.mobile.payment.lorvilin.view.fragment.LorviLinEnterAmountFragment;

import dagger.android.AndroidInjector;

/**
 * Member injector for LorviLinEnterAmountFragment, created through the nested builder.
 */
public interface EnterAmountFragmentSubcomponent extends AndroidInjector<LorviLinEnterAmountFragment> {
    abstract class EnterAmountFragmentSubcomponentBuilder extends AndroidInjector.Builder<LorviLinEnterAmountFragment> {
    }
}
