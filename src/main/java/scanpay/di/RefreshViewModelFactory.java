/*
 * Static provider that asks RefreshModule to wrap a given ScanPayFeatureViewModel in a
 * ViewModelProvider.Factory, checked with checkNotNull.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.scan.ScanPayFeatureViewModel;

public final class RefreshViewModelFactory implements Factory<ViewModelProvider.Factory> {
    /**
     * The view model comes in already built.
     */
    public static ViewModelProvider.Factory provideRefreshViewModelFactory(RefreshModule module, ScanPayFeatureViewModel viewModel) {
        return Preconditions.checkNotNull(module.createRefreshViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
