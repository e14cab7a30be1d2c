/*
 * Static provider for the ViewModelProvider.Factory from DuitNowSummaryModule2, built around an
 * existing ScanQrLabelsViewModel.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.scan.ScanQrLabelsViewModel;

public final class DuitNowSummaryViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
    /**
     * This takes DuitNowSummaryModule2, not DuitNowSummaryModule, so the factory wraps a
     * ScanQrLabelsViewModel rather than a ScanPayCategoryViewModel.
     */
    public static ViewModelProvider.Factory provideDuitNowSummaryViewModelFactory(DuitNowSummaryModule2 module, ScanQrLabelsViewModel duitNowSummaryViewModel) {
        // Wraps the supplied ScanQrLabelsViewModel through the module. checkNotNull rejects a
        // null factory result.
        return Preconditions.checkNotNull(module.createDuitNowSummaryViewModelFactory(duitNowSummaryViewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
