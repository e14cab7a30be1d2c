package fps.di;

import androidx.lifecycle.ViewModelProvider;

import app.payment.a2a.ScanPayFpsViewModel;
import app.di8.d_2;
import app.di8.f_2;

public final class FPSMerchantToAppModuleProvideFragmentFactory implements d_2<ViewModelProvider.Factory> {
  /**
   * Static entry point that calls provideMerchantToAppFragmentFactory on the given module
   * instance. The string is passed to f_2.c.
   */
  public static ViewModelProvider.Factory proxyProvideMerchantToAppFragmentFactory(
      FPSMerchantToAppModule instance, ScanPayFpsViewModel scanPayViewModel) {
    return f_2.c(
        instance.provideMerchantToAppFragmentFactory(scanPayViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
