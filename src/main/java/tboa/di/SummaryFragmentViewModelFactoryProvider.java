/*
 * Wraps a TboaTransferPage in the "FRAGMENT" view model factory of SummaryFragmentModule, by
 * calling provideSummaryFactory on the module it is given.
 */
package tboa.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.payments.tboa.TboaTransferPage;

public final class SummaryFragmentViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {

  public static ViewModelProvider.Factory proxyProvideSummaryFactory(
      SummaryFragmentModule instance, TboaTransferPage t) {
    // The factory is checked with Preconditions.checkNotNull, whose message forbids a null return.
    return Preconditions.checkNotNull(
        instance.provideSummaryFactory(t),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
