/*
 * Gives a static path from an EmbargoModule and a ContentApi to the PreLoginViewModel that
 * provideDevice builds; the class keeps no fields, so each call goes straight through.
 */
package embargo.di;

import app.content.ContentApi;
import app.prelogin4.PreLoginViewModel;

import app.di8.d_2;
import app.di8.Preconditions;

public final class EmbargoModule_ProvideDeviceFactory implements d_2<PreLoginViewModel> {
  /**
   * Forwards contentApi to provideDevice, then passes the result through Preconditions.checkNotNull.
   */
  public static PreLoginViewModel proxyProvideDevice(EmbargoModule module, ContentApi contentApi) {
    return Preconditions.checkNotNull(module.provideDevice(contentApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
