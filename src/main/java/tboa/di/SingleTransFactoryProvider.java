/*
 * Wraps a TboaConfirmReviewViewModel in the "FRAGMENT" view model factory of
 * MultiTransTypeFragmentModule, by calling provideSingleTransFactory on the module it is given.
 */
package tboa.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.payments.tboa.TboaConfirmReviewViewModel;

public final class SingleTransFactoryProvider implements Factory<ViewModelProvider.Factory> {

  public static ViewModelProvider.Factory proxyProvideSingleTransFactory(
          MultiTransTypeFragmentModule instance, TboaConfirmReviewViewModel confirmReviewViewModel) {
    // The factory is checked with Preconditions.checkNotNull, whose message says that null may not
    // be returned.
    return Preconditions.checkNotNull(
        instance.provideSingleTransFactory(confirmReviewViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
