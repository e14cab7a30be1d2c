/*
 * Static helper that calls CRBAdditionalInfoModule.provideViewModelFactory directly and returns
 * what Preconditions.checkNotNull gives back, with a message looked up from StringIndexer by key.
 */
package app.address.inject;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import crb.viewmodel.CrbAdhocViewModel;
import kdkj.strings.StringIndexer;

public final class CRBAdditionalInfoViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provideViewModelFactory(CRBAdditionalInfoModule instance, CrbAdhocViewModel viewModel) {
        return Preconditions.checkNotNull(
                instance.provideViewModelFactory(viewModel), StringIndexer._getString("782"));
    }
}
