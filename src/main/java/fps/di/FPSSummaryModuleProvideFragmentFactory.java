package fps.di;

import app.payment.a2a.A2aReturnViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.di8.d_2;
import app.di8.Preconditions;

public final class FPSSummaryModuleProvideFragmentFactory implements d_2<ViewModelProvider.Factory> {
  /**
   * Static entry point that calls provideSummaryFragmentFactory on the given module instance. The
   * string is passed to Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory proxyProvideSummaryFragmentFactory(
      FPSSummaryModule instance, A2aReturnViewModel a2aReturnViewModel) {
    return Preconditions.checkNotNull(
        instance.provideSummaryFragmentFactory(a2aReturnViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
