/*
 * Static bridge that calls ConfirmReviewModule.provideFragmentBinder with the given
 * ScanQrPayViewModel and returns the resulting ViewModelProvider.Factory after a
 * Preconditions.checkNotNull check.
 */
package app.scanpay.di;

import androidx.lifecycle.ViewModelProvider;

import app.payment.qr2.ScanQrPayViewModel;
import app.di8.Factory;
import app.di8.Preconditions;

public final class ConfirmReviewBinderFactory implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory proxyProvideFragmentBinder(ConfirmReviewModule instance,
      ScanQrPayViewModel confirmReviewPresenter) {
    return Preconditions.checkNotNull(instance.provideFragmentBinder(confirmReviewPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
