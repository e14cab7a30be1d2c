/*
 * Static helper that calls PayIDEnterAmountModule.provideViewModelFactory directly and returns
 * what Preconditions.checkNotNull gives back for it.
 */
package app.payid.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import payid.PayIdEnterAmountViewModel;

public final class PayIDEnterAmountViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {

    public static ViewModelProvider.Factory provideViewModelFactory(PayIDEnterAmountModule instance, PayIdEnterAmountViewModel viewModel) {
        return Preconditions.checkNotNull(
                instance.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
