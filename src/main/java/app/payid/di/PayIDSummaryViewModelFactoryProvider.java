/*
 * Static helper that calls PayIDSummaryModule.provideViewModelFactory directly and returns what
 * Preconditions.checkNotNull gives back for that result.
 */
package app.payid.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import payid.PayIdTransferCompleteViewModel;

public final class PayIDSummaryViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {

    public static ViewModelProvider.Factory provideViewModelFactory(PayIDSummaryModule instance, PayIdTransferCompleteViewModel viewModel) {
        return Preconditions.checkNotNull(
                instance.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
