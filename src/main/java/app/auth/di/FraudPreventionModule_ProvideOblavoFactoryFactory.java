package app.auth.di;

import androidx.lifecycle.N_2;

import app.prelogin3.PreloginViewModel;

public final class FraudPreventionModule_ProvideOblavoFactoryFactory implements bo.d_2<N_2.b_2> {
  /**
   * Delegates straight to the module's provideOblavoFactory with the given PreloginViewModel.
   */
  public static N_2.b_2 provideOblavoFactory(FraudPreventionModule instance,
      PreloginViewModel service) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideOblavoFactory(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
