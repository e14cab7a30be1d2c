package app.auth.di;

import app.content.ContentApi;
import app.prelogin3.PreloginViewModel;

public final class FraudPreventionModule_ProvideOblavoServiceFactory implements bo.d_2<PreloginViewModel> {
  /**
   * Delegates straight to the module, so any change to provideOblavoService also applies here.
   */
  public static PreloginViewModel provideOblavoService(FraudPreventionModule instance,
      ContentApi contentApi) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideOblavoService(contentApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
