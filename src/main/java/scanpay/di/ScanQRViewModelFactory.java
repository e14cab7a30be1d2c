/*
 * Static provider that asks ScanQRModule to wrap a given PayNowEnterAmountViewModel in a
 * ViewModelProvider.Factory, checked with checkNotNull.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.scan.PayNowEnterAmountViewModel;

public final class ScanQRViewModelFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * The view model arrives already built on top of its PayNow200ViewModel.
   */
  public static  ViewModelProvider.Factory provideScanQRViewModelFactory(ScanQRModule module, 
      PayNowEnterAmountViewModel viewModel
      ) {
    return Preconditions.checkNotNull(module.createScanQRViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
