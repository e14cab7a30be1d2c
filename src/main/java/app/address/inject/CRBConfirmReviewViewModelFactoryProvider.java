/*
 * Static helper that calls CRBConfirmReviewModule.provideViewModelFactory directly and returns
 * what Preconditions.checkNotNull gives back, with a message looked up from StringIndexer by key.
 */
package app.address.inject;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import crb.viewmodel.CrbTransferViewModel;
import kdkj.strings.StringIndexer;

public final class CRBConfirmReviewViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provideViewModelFactory(CRBConfirmReviewModule instance, CrbTransferViewModel viewModel) {
        return Preconditions.checkNotNull(
                instance.provideViewModelFactory(viewModel), StringIndexer._getString("939"));
    }
}
