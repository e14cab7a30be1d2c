package fps.di;

import androidx.lifecycle.ViewModelProvider;

import app.payment.a2a.A2aTransferPresenter;
import app.di8.d_2;
import app.di8.Preconditions;

public final class FPSEnterAmountModuleProvideFragmentFactory implements d_2<ViewModelProvider.Factory> {
  /**
   * Static entry point that calls provideEnterAmountFragmentFactory on the given module instance.
   * The string is passed to Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory proxyProvideEnterAmountFragmentFactory(
      FPSEnterAmountModule instance, A2aTransferPresenter a2aTransferPresenter) {
    return Preconditions.checkNotNull(
        instance.provideEnterAmountFragmentFactory(a2aTransferPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
