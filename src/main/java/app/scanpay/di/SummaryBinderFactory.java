/*
 * Static bridge that calls SummaryModule.provideFragmentBinder with a QrReceiptLabelBinder and
 * returns the ViewModelProvider.Factory after a Preconditions.checkNotNull check.
 */
package app.scanpay.di;

import app.payment.qr2.QrReceiptLabelBinder;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;

public final class SummaryBinderFactory implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory proxyProvideFragmentBinder(SummaryModule instance,
      QrReceiptLabelBinder summaryPresenter) {
    return Preconditions.checkNotNull(instance.provideFragmentBinder(summaryPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
