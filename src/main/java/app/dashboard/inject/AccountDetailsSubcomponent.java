/*
 * Declares an injector for CMAccountDetailsFragment; its nested builder extends
 * AndroidInjector.Builder, so the injector is created from a seeded fragment.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMAccountDetailsFragment;

import dagger.android.AndroidInjector;

public interface AccountDetailsSubcomponent extends AndroidInjector<CMAccountDetailsFragment> {

    public abstract class AccountDetailsBuilder extends
            AndroidInjector.Builder<CMAccountDetailsFragment> { }
}
