/*
 * Dagger AndroidInjector for CMWebviewOffersFragment; its nested abstract Builder extends
 * AndroidInjector.Builder for that fragment type.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMWebviewOffersFragment;

import dagger.android.AndroidInjector;

public interface CMWebviewOffersFragmentSubcomponent extends AndroidInjector<CMWebviewOffersFragment> {
	abstract class Builder extends AndroidInjector.Builder<CMWebviewOffersFragment>{}

}
