/*
 * Dagger Android injector for CMRejectedAccountDetailsFragment, with an empty abstract builder
 * from AndroidInjector.Builder.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMRejectedAccountDetailsFragment;

import dagger.android.AndroidInjector;

public interface CMRejectedAccountDetailsFragmentSubcomponent extends AndroidInjector<CMRejectedAccountDetailsFragment> {
    public abstract class Builder extends AndroidInjector.Builder<CMRejectedAccountDetailsFragment> {
    }
}
