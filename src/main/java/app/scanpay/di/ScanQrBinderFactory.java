/*
 * Static bridge that calls ScanQrModule.provideFragmentBinder with a QrPaymentViewModel and
 * returns the ViewModelProvider.Factory after a Preconditions.checkNotNull check.
 */
package app.scanpay.di;

import app.payment.qr2.QrPaymentViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;

public final class ScanQrBinderFactory implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory proxyProvideFragmentBinder(ScanQrModule instance,
      QrPaymentViewModel scanQrState) {
    return Preconditions.checkNotNull(instance.provideFragmentBinder(scanQrState), "Cannot return null from a non-@Nullable @Provides method");
  }
}
