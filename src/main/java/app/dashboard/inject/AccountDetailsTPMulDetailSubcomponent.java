/*
 * Declares an injector for CMAccountDetailsTPMulDetailFragment, with a nested
 * AndroidInjector.Builder that is seeded with the fragment before the injector is built.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMAccountDetailsTPMulDetailFragment;

import dagger.android.AndroidInjector;

public interface AccountDetailsTPMulDetailSubcomponent extends AndroidInjector<CMAccountDetailsTPMulDetailFragment> {

    public abstract class AccountDetailsTPMulDetailBuilder extends
            AndroidInjector.Builder<CMAccountDetailsTPMulDetailFragment> { }
}
