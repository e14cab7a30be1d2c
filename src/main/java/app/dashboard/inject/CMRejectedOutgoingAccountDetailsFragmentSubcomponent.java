/*
 * Dagger Android injector for CMRejectedOutgoingAccountDetailsFragment, whose abstract builder
 * declares nothing beyond AndroidInjector.Builder.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMRejectedOutgoingAccountDetailsFragment;

import dagger.android.AndroidInjector;

public interface CMRejectedOutgoingAccountDetailsFragmentSubcomponent extends AndroidInjector<CMRejectedOutgoingAccountDetailsFragment> {
    public abstract class Builder extends AndroidInjector.Builder<CMRejectedOutgoingAccountDetailsFragment> {
    }
}
