/*
 * Static provider that asks MyQRPreloginModule to wrap a given ScanPayStubViewModel in a
 * ViewModelProvider.Factory, checked with checkNotNull.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.scan.ScanPayStubViewModel;

public final class MyQRPreloginViewModelFactory implements Factory<ViewModelProvider.Factory> {
    /**
     * The parameter name says scanPayViewModel, but its type is the stub view model.
     */
    public static ViewModelProvider.Factory provideMyQRPreloginViewModelFactory(MyQRPreloginModule module, ScanPayStubViewModel scanPayViewModel) {
        return Preconditions.checkNotNull(module.createMyQRPreloginViewModelFactory(scanPayViewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
