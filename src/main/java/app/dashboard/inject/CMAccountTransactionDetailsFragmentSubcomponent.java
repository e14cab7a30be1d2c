/*
 * Dagger Android injector for CMAccountTransactionDetailsFragment, with an abstract builder that
 * takes all its behaviour from AndroidInjector.Builder.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMAccountTransactionDetailsFragment;

import dagger.android.AndroidInjector;

public interface CMAccountTransactionDetailsFragmentSubcomponent extends AndroidInjector<CMAccountTransactionDetailsFragment> {
    public abstract class Builder extends AndroidInjector.Builder<CMAccountTransactionDetailsFragment> {
    }
}
