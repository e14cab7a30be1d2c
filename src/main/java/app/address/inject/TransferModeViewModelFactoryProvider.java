/*
 * Static helper that calls TransferModeModule.provideViewModelFactory directly and returns what
 * Preconditions.checkNotNull gives back, with a StringIndexer message.
 */
package app.address.inject;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import crb.viewmodel.CrbTransferModeViewModel;
import kdkj.strings.StringIndexer;

public final class TransferModeViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provideViewModelFactory(TransferModeModule instance, CrbTransferModeViewModel viewModel) {
        return Preconditions.checkNotNull(
                instance.provideViewModelFactory(viewModel), StringIndexer._getString("768"));
    }
}
