/*
 * Dagger Android injector for CMRejectedIncomingAccountDetailsFragment, whose abstract builder
 * declares nothing beyond AndroidInjector.Builder.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMRejectedIncomingAccountDetailsFragment;

import dagger.android.AndroidInjector;

public interface CMRejectedIncomingAccountDetailsFragmentSubcomponent extends AndroidInjector<CMRejectedIncomingAccountDetailsFragment> {
    public abstract class Builder extends AndroidInjector.Builder<CMRejectedIncomingAccountDetailsFragment> {
    }
}
