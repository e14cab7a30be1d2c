/*
 * Static bridge that calls TaldaVanModule.provideFragmentBinder with a ScanQrTaldaVanViewModel and
 * returns the ViewModelProvider.Factory after a Preconditions.checkNotNull check.
 */
package app.scanpay.di;

import androidx.lifecycle.ViewModelProvider;

import app.payment.qr2.ScanQrTaldaVanViewModel;
import app.di8.Factory;
import app.di8.Preconditions;

public final class TaldaVanBinderFactory implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory proxyProvideFragmentBinder(TaldaVanModule instance,
      ScanQrTaldaVanViewModel taldaVanPresenter) {
    return Preconditions.checkNotNull(instance.provideFragmentBinder(taldaVanPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
