package embargo.di;

import androidx.lifecycle.ViewModelProvider;

import app.prelogin4.PreLoginViewModel;

import app.di8.d_2;
import app.di8.Preconditions;

public final class EmbargoModule_ProvideEmbargoFactory implements d_2<ViewModelProvider.Factory> {
  /**
   * Forwards the injected view model to provideEmbargo and passes the factory through Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory proxyProvideEmbargo(EmbargoModule module,
      PreLoginViewModel changePasswordManager) {
    return Preconditions.checkNotNull(module.provideEmbargo(changePasswordManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
