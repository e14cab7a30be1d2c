package lorvilin.di;

import com.renvetro.mobile.payment.lorvilin.view.fragment.LorviLinPayeeListFragment;

import dagger.android.AndroidInjector;

/**
 * Member injector for LorviLinPayeeListFragment, created through the nested builder.
 */
public interface PayeeListFragmentSubcomponent extends AndroidInjector<LorviLinPayeeListFragment> {
    abstract class PayeeListFragmentSubcomponentBuilder extends AndroidInjector.Builder<LorviLinPayeeListFragment> {
    }
}
