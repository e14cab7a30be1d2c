package fps.di;

import androidx.lifecycle.ViewModelProvider;

import app.payment.a2a.FpsErrorViewModel;
import app.di8.d_2;
import app.di8.Preconditions;

public final class FPSMerchantToAppValidationModuleProvideFragmentFactory implements d_2<ViewModelProvider.Factory> {
  /**
   * Static entry point that calls provideValidationFragmentFactory on the given module instance.
   * The string is passed to Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory proxyProvideValidationFragmentFactory(
      FPSMerchantToAppValidationModule instance, FpsErrorViewModel fpsErrorViewModel) {
    return Preconditions.checkNotNull(
        instance.provideValidationFragmentFactory(fpsErrorViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
