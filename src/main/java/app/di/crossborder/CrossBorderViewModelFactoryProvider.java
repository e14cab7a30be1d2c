/*
 * Supplies the ViewModelProvider.Factory for the cross-border payment screen. get first obtains a
 * view model from the presenter provider, then asks CrossBorderModule to wrap it. The static proxy
 * method does the wrapping without a factory instance.
 */
package app.di.crossborder;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;

import app.transfer.crbadhoc.CrbAdhocPaymentViewModel;

import javax.inject.Provider;

public final class CrossBorderViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
  private final CrossBorderModule module;

  private final Provider<CrbAdhocPaymentViewModel> crossBorderPresenterProvider;

  public CrossBorderViewModelFactoryProvider(
      CrossBorderModule module,
      Provider<CrbAdhocPaymentViewModel> crossBorderPresenterProvider) {
    this.module = module;
    this.crossBorderPresenterProvider = crossBorderPresenterProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return proxyProvideViewModelFactory(module, crossBorderPresenterProvider.get());
  }



  public static ViewModelProvider.Factory proxyProvideViewModelFactory(
      CrossBorderModule instance, CrbAdhocPaymentViewModel crossBorderPresenter) {
    // The module's result goes through checkNotNull with this message, so a null factory is
    // rejected rather than returned.
    return Preconditions.checkNotNull(
        instance.provideViewModelFactory(crossBorderPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
