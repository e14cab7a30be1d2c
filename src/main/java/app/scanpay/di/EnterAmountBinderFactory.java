/*
 * Static bridge that calls EnterAmountModule.provideFragmentBinder with the given
 * ScanQrAccountSelectViewModel and returns the resulting ViewModelProvider.Factory after a
 * Preconditions.checkNotNull check.
 */
package app.scanpay.di;

import androidx.lifecycle.ViewModelProvider;

import app.payment.qr2.ScanQrAccountSelectViewModel;
import app.di8.Factory;
import app.di8.Preconditions;

public final class EnterAmountBinderFactory implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory proxyProvideFragmentBinder(EnterAmountModule instance,
      ScanQrAccountSelectViewModel scanQrPresenter) {
    return Preconditions.checkNotNull(instance.provideFragmentBinder(scanQrPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
