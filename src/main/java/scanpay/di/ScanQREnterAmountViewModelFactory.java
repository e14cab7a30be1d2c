/*
 * Static provider that asks ScanQREnterAmountModule to wrap a given PayNowSofViewModel in a
 * ViewModelProvider.Factory, checked with checkNotNull.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.scan.PayNowSofViewModel;

public final class ScanQREnterAmountViewModelFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * The view model arrives already built and goes to the module unchanged.
   */
  public static  ViewModelProvider.Factory provideEnterAmountViewModelFactory(ScanQREnterAmountModule module, 
      PayNowSofViewModel payNowSofViewModel
      ) {
    return Preconditions.checkNotNull(module.createEnterAmountViewModelFactory(payNowSofViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
