/*
 * Gives callers a static path from a PushNotificationRepository to the PushStatusPresenter that
 * PushOtpModule.provideOtp builds; the class holds no fields and does its work only in
 * proxyProvideOtp.
 */
package pushnotification.di;

import app.servicing.PushNotificationRepository;
import app.di8.d_2;
import app.di8.Preconditions;
import viewmodel2.PushStatusPresenter;

public final class PushOtpModule_ProvideOtpFactory implements d_2<PushStatusPresenter> {
  /**
   * Forwards the repository to provideOtp and passes the presenter through Preconditions.checkNotNull.
   */
  public static PushStatusPresenter proxyProvideOtp(PushOtpModule instance,
      PushNotificationRepository service) {
    return Preconditions.checkNotNull(instance.provideOtp(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
