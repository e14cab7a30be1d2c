/*
 * Static provider that asks ScanQRSummaryModule to wrap a given ScanQrViewModel in a
 * ViewModelProvider.Factory, checked with checkNotNull.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.scan.ScanQrViewModel;

public final class ScanQRSummaryViewModelFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * The ScanQrViewModel arrives already built and goes to the module unchanged.
   */
  public static  ViewModelProvider.Factory provideSummaryViewModelFactory(ScanQRSummaryModule module, 
      ScanQrViewModel scanQrViewModel
      ) {
    return Preconditions.checkNotNull(module.createSummaryViewModelFactory(scanQrViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
