package pushnotification.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.d_2;
import app.di8.Preconditions;
import viewmodel2.PushStatusPresenter;

public final class PushOtpModule_ProvideOtpBinderFactory implements d_2<ViewModelProvider.Factory> {
  /**
   * Wraps the given presenter through provideOtpBinder, then passes the factory to Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory proxyProvideOtpBinder(PushOtpModule instance,
      PushStatusPresenter manager) {
    return Preconditions.checkNotNull(instance.provideOtpBinder(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
