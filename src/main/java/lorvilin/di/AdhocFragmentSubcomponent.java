package lorvilin.di;

import com.renvetro.mobile.payment.lorvilin.view.fragment.LorviLinAdhocFragment;

import dagger.android.AndroidInjector;

/**
 * Member injector for LorviLinAdhocFragment, created through the nested builder.
 */
public interface AdhocFragmentSubcomponent extends AndroidInjector<LorviLinAdhocFragment> {
    abstract class AdhocFragmentSubcomponentBuilder extends AndroidInjector.Builder<LorviLinAdhocFragment> {
    }
}
