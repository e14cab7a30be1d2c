/*
 * Static helper that calls PayIDContactListModule.provideViewModelFactory directly and returns
 * what Preconditions.checkNotNull gives back.
 */
package app.payid.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import payid.PayIdViewModel;

public final class PayIDContactListViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {

    public static ViewModelProvider.Factory provideViewModelFactory(PayIDContactListModule instance, PayIdViewModel viewModel) {
        return Preconditions.checkNotNull(
                instance.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
    }

}
