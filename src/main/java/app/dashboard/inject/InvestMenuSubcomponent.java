/*
 * Declares an injector for CMInvestMenuFragment; the nested AndroidInjector.Builder takes the
 * fragment as its seed.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMInvestMenuFragment;

import dagger.android.AndroidInjector;

public interface InvestMenuSubcomponent extends AndroidInjector<CMInvestMenuFragment> {

    public abstract class InvestMenuBuilder extends
            AndroidInjector.Builder<CMInvestMenuFragment> { }
}
