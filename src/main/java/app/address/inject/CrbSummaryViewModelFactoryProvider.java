/*
 * Static helper that calls CrbSummaryModule.provideViewModelFactory directly and returns what
 * Preconditions.checkNotNull gives back, with a message looked up from StringIndexer.
 */
package app.address.inject;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import crb.viewmodel.CrossBorderPaymentPage;
import kdkj.strings.StringIndexer;

public final class CrbSummaryViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provideViewModelFactory(CrbSummaryModule instance, CrossBorderPaymentPage viewModel) {
        return Preconditions.checkNotNull(
                instance.provideViewModelFactory(viewModel), StringIndexer._getString("708"));
    }
}
