package fps.di;

import androidx.lifecycle.ViewModelProvider;

import app.payment.a2a.ScanPayFpsViewModel;
import app.di8.d_2;
import app.di8.Preconditions;

public final class FPSMerchantToAppModuleProvideFragmentFactory implements d_2<ViewModelProvider.Factory> {
  /**
   * Static entry point that calls provideMerchantToAppFragmentFactory on the given module
   * instance. The string is passed to Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory proxyProvideMerchantToAppFragmentFactory(
      FPSMerchantToAppModule instance, ScanPayFpsViewModel scanPayViewModel) {
    return Preconditions.checkNotNull(
        instance.provideMerchantToAppFragmentFactory(scanPayViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
