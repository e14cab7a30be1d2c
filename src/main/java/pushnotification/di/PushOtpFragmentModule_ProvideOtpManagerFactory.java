package pushnotification.di;

import app.content.ContentApi;
import app.servicing.PushNotificationRepository;
import app.di8.d_2;
import app.di8.Preconditions;
import viewmodel2.SettingsViewModel;

public final class PushOtpFragmentModule_ProvideOtpManagerFactory implements d_2<SettingsViewModel> {
  /**
   * Forwards client and service, in that order, to provideOtpManager, then passes the result
   * through Preconditions.checkNotNull.
   */
  public static SettingsViewModel proxyProvideOtpManager(PushOtpFragmentModule instance,
      ContentApi client, PushNotificationRepository service) {
    return Preconditions.checkNotNull(instance.provideOtpManager(client, service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
