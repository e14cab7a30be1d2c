/*
 * Declares an injector for CMAccountDetailsTPFragment; the nested builder extends
 * AndroidInjector.Builder and takes the fragment as its seed.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMAccountDetailsTPFragment;

import dagger.android.AndroidInjector;

public interface AccountDetailsTPSubcomponent extends AndroidInjector<CMAccountDetailsTPFragment> {

    public abstract class AccountDetailsTPBuilder extends
            AndroidInjector.Builder<CMAccountDetailsTPFragment> { }
}
