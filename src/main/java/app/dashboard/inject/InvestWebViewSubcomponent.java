/*
 * Declares an injector for CMInvestWebViewFragment; its nested AndroidInjector.Builder is seeded
 * with the fragment before building.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMInvestWebViewFragment;

import dagger.android.AndroidInjector;

public interface InvestWebViewSubcomponent extends AndroidInjector<CMInvestWebViewFragment> {

    public abstract class InvestWebViewBuilder extends
            AndroidInjector.Builder<CMInvestWebViewFragment> {
    }
}
