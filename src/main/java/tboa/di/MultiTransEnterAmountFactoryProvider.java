/*
 * Wraps a TboaTransferReasonViewModel in the "FRAGMENTMULTI" view model factory of
 * EnterAmountFragmentModule, by calling provideMultiTransEnterAmountFactory on the module it is
 * given.
 */
package tboa.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import taldavan.TboaTransferReasonViewModel;

public final class MultiTransEnterAmountFactoryProvider implements Factory<ViewModelProvider.Factory> {

  public static ViewModelProvider.Factory proxyProvideMultiTransEnterAmountFactory(
          EnterAmountFragmentModule instance, TboaTransferReasonViewModel tboaTransferReasonViewModel) {
    // The factory is checked with Preconditions.checkNotNull, whose message says that null may not
    // be returned.
    return Preconditions.checkNotNull(
        instance.provideMultiTransEnterAmountFactory(tboaTransferReasonViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
