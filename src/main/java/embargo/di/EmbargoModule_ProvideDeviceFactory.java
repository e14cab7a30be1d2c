package embargo.di;

import app.content.ContentApi;
import app.prelogin4.PreLoginViewModel;

import app.di8.d_2;
import app.di8.f_2;

public final class EmbargoModule_ProvideDeviceFactory implements d_2<PreLoginViewModel> {
  /**
   * Forwards contentApi to provideDevice, then passes the result through f_2.c.
   */
  public static PreLoginViewModel proxyProvideDevice(EmbargoModule module, ContentApi contentApi) {
    return f_2.c(module.provideDevice(contentApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
