/*
 * Static provider that asks DuitNowReviewModule to wrap a given PreLoginScanPayViewModel in a
 * ViewModelProvider.Factory, checked with checkNotNull.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.payment.scan.PreLoginScanPayViewModel;
import app.di8.Factory;
import app.di8.Preconditions;

public final class DuitNowReviewViewModelFactory implements Factory<ViewModelProvider.Factory> {
    /**
     * The view model comes in already built and is passed to the module as it is.
     */
    public static ViewModelProvider.Factory provideReviewViewModelFactory(
        DuitNowReviewModule module, PreLoginScanPayViewModel viewModel) {
        return Preconditions.checkNotNull(
            module.createDuitNowReviewViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
