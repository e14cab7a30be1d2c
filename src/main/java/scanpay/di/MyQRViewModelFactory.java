/*
 * Static provider that asks MyQRModule to wrap a given ScanPayViewModel in a
 * ViewModelProvider.Factory, checked with checkNotNull.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.scan.ScanPayViewModel;

public final class MyQRViewModelFactory implements Factory<ViewModelProvider.Factory> {
    /**
     * The view model arrives already built and is passed through unchanged.
     */
    public static ViewModelProvider.Factory provideMyQRViewModelFactory(MyQRModule module, ScanPayViewModel scanPayViewModel) {
        return Preconditions.checkNotNull(module.createMyQRViewModelFactory(scanPayViewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
