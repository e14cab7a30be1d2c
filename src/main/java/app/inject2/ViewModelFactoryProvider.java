/*
 * Static provider that delegates to ProviderModule.createViewModelFactory for an
 * ActivationViewModel, such as the one PresenterFactory supplies, and passes the result through
 * Preconditions.checkNotNull.
 */
package app.inject2;

import androidx.lifecycle.ViewModelProvider;

import app.activation2.ActivationViewModel;

import app.di8.d_2;
import app.di8.Preconditions;

public final class ViewModelFactoryProvider implements d_2<ViewModelProvider.Factory> {
  /**
   * Provides a {@link ViewModelProvider.Factory} for the given {@link ActivationViewModel}.
   */
  public static ViewModelProvider.Factory provideViewModelFactory(ProviderModule providerModule,
                                                           ActivationViewModel presenter) {
    return Preconditions.checkNotNull(providerModule.createViewModelFactory(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }


}
