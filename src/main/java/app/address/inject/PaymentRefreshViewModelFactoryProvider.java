/*
 * Static helper that calls PaymentRefreshModule.provideViewModelFactory directly and returns what
 * Preconditions.checkNotNull gives back, with a StringIndexer message.
 */
package app.address.inject;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import crb.viewmodel.CrbAdhocViewModel;
import kdkj.strings.StringIndexer;

public final class PaymentRefreshViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provideViewModelFactory(PaymentRefreshModule instance, CrbAdhocViewModel viewModel) {
        return Preconditions.checkNotNull(
                instance.provideViewModelFactory(viewModel), StringIndexer._getString("737"));
    }
}
