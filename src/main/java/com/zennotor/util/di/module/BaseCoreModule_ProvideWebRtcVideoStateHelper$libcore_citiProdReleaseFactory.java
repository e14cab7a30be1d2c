/*
 * Supplies a WebRtcVideoStateHelper on demand from a held BaseCoreModule. get() passes the module
 * to the static helper, which calls the module's provider method and returns its result through
 * Preconditions.checkNotNullFromProvides.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.zennotor.vcc.android.webrtc.WebRtcVideoStateHelper;

public final class BaseCoreModule_ProvideWebRtcVideoStateHelper$libcore_citiProdReleaseFactory
    implements Factory<WebRtcVideoStateHelper> {
  /**
   * This is fixed at construction, so every get() call goes to this same module instance.
   */
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideWebRtcVideoStateHelper$libcore_citiProdReleaseFactory(BaseCoreModule module) {
    this.module = module;
  }

  public static BaseCoreModule_ProvideWebRtcVideoStateHelper$libcore_citiProdReleaseFactory create(
      BaseCoreModule module) {
    return new BaseCoreModule_ProvideWebRtcVideoStateHelper$libcore_citiProdReleaseFactory(module);
  }

  public static WebRtcVideoStateHelper provideWebRtcVideoStateHelper$libcore_citiProdRelease(
      BaseCoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebRtcVideoStateHelper$libcore_citiProdRelease());
  }

  /**
   * Nothing is cached here. Each call re-invokes the module method, so whether callers share one
   * helper depends on the module.
   */
  @Override
  public WebRtcVideoStateHelper get() {
    return provideWebRtcVideoStateHelper$libcore_citiProdRelease(module);
  }
}
