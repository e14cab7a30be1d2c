/*
 * Static provider that asks DuitNowSummaryModule to wrap a given ScanPayCategoryViewModel in a
 * ViewModelProvider.Factory, checked with checkNotNull.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.scan.ScanPayCategoryViewModel;

public final class DuitNowSummaryViewModelFactory implements Factory<ViewModelProvider.Factory> {
    /**
     * The view model arrives already built and is passed to the module unchanged.
     */
    public static ViewModelProvider.Factory provideSummaryViewModelFactory(DuitNowSummaryModule module, ScanPayCategoryViewModel scanPayCategoryViewModel) {
        return Preconditions.checkNotNull(module.createSummaryViewModelFactory(scanPayCategoryViewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
