/*
 * Static helper that calls PayIDConfirmReviewModule.provideViewModelFactory directly and returns
 * what Preconditions.checkNotNull gives back for that result.
 */
package app.payid.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import payid.PayIdReviewViewModel;

public final class PayIDConfirmReviewViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {

    public static ViewModelProvider.Factory provideViewModelFactory(PayIDConfirmReviewModule instance, PayIdReviewViewModel viewModel) {
        return Preconditions.checkNotNull(
                instance.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
