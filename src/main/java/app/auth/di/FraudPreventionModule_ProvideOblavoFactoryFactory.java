/*
 * Static helper around the module's "Oblavo" factory binding that adds a null check on the result.
 */
package app.auth.di;

import androidx.lifecycle.ViewModelProvider;

import app.prelogin3.PreloginViewModel;

public final class FraudPreventionModule_ProvideOblavoFactoryFactory implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * Delegates straight to the module's provideOblavoFactory with the given PreloginViewModel.
   */
  public static ViewModelProvider.Factory provideOblavoFactory(FraudPreventionModule instance,
      PreloginViewModel service) {
    // The module returns a newly constructed factory, so with the module as shown this check never
    // throws.
    return dagger.internal.Preconditions.checkNotNull(instance.provideOblavoFactory(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
