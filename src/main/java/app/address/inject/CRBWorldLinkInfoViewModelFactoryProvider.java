/*
 * Static helper that calls CRBWorldLinkInfoModule.provideViewModelFactory directly and returns
 * what Preconditions.checkNotNull gives back, with a message from StringIndexer.
 */
package app.address.inject;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import crb.viewmodel.P2pRulesViewModel;
import kdkj.strings.StringIndexer;

public final class CRBWorldLinkInfoViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provideViewModelFactory(CRBWorldLinkInfoModule instance, P2pRulesViewModel viewModel) {
        return Preconditions.checkNotNull(
                instance.provideViewModelFactory(viewModel), StringIndexer._getString("1070"));
    }
}
