/*
 * Wraps a PreConfirmationViewModel in the "FRAGMENTMULTI" view model factory of
 * MultiTransTypeFragmentModule, by delegating to provideMultiTransFactory.
 */
package tboa.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import taldavan.PreConfirmationViewModel;

public final class MultiTransFactoryProvider implements Factory<ViewModelProvider.Factory> {

  public static ViewModelProvider.Factory proxyProvideMultiTransFactory(
      MultiTransTypeFragmentModule instance, PreConfirmationViewModel preConfirmationViewModel) {
    // The factory is checked with Preconditions.checkNotNull, whose message says that null may not
    // be returned.
    return Preconditions.checkNotNull(
        instance.provideMultiTransFactory(preConfirmationViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
