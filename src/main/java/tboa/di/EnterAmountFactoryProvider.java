/*
 * Turns a TboaContactsViewModel into the "FRAGMENT" view model factory of
 * EnterAmountFragmentModule, by delegating to the module instance it is given.
 */
package tboa.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.payments.tboa.TboaContactsViewModel;

public final class EnterAmountFactoryProvider implements Factory<ViewModelProvider.Factory> {

  public static ViewModelProvider.Factory proxyProvideEnterAmountFactory(
          EnterAmountFragmentModule instance, TboaContactsViewModel tboaTransferAmountViewModel) {
    // The result goes through Preconditions.checkNotNull, whose message says that null may not be
    // returned.
    return Preconditions.checkNotNull(
        instance.provideEnterAmountFactory(tboaTransferAmountViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
