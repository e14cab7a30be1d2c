package pushnotification.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.d_2;
import app.di8.Preconditions;
import viewmodel2.SettingsViewModel;

public final class PushOtpFragmentModule_FragmentFactory implements d_2<ViewModelProvider.Factory> {
  /**
   * Runs provideFragment and passes the resulting factory to Preconditions.checkNotNull with the shared non-null
   * message.
   */
  public static ViewModelProvider.Factory proxyProvideFragment(PushOtpFragmentModule instance,
      SettingsViewModel manager) {
    return Preconditions.checkNotNull(instance.provideFragment(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
