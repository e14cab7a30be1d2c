/*
 * Wraps a TboaPreConfirmationViewModel in the "FRAGMENTMULTI" view model factory of
 * SummaryFragmentModule, by calling provideMultiTransSummaryFactory on the module it is given.
 */
package tboa.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import taldavan.TboaPreConfirmationViewModel;

public final class MultiTransSummaryFactoryProvider implements Factory<ViewModelProvider.Factory> {

  public static ViewModelProvider.Factory proxyProvideMultiTransSummaryFactory(
      SummaryFragmentModule instance, TboaPreConfirmationViewModel tboaPreConfirmationViewModel) {
    // The factory is checked with Preconditions.checkNotNull, whose message says that null may not
    // be returned.
    return Preconditions.checkNotNull(
        instance.provideMultiTransSummaryFactory(tboaPreConfirmationViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
