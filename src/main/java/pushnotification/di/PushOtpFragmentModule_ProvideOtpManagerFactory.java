package pushnotification.di;

import app.content.ContentApi;
import app.servicing.PushNotificationRepository;
import app.di8.d_2;
import app.di8.f_2;
import viewmodel2.SettingsViewModel;

public final class PushOtpFragmentModule_ProvideOtpManagerFactory implements d_2<SettingsViewModel> {
  /**
   * Forwards client and service, in that order, to provideOtpManager, then passes the result
   * through f_2.c.
   */
  public static SettingsViewModel proxyProvideOtpManager(PushOtpFragmentModule instance,
      ContentApi client, PushNotificationRepository service) {
    return f_2.c(instance.provideOtpManager(client, service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
