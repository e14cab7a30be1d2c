/*
 * Supplies an IWebRtcProvider on demand from a held BaseCoreModule. get() passes the module to the
 * static helper, which calls the module's provider method and returns its result through
 * Preconditions.checkNotNullFromProvides.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.zennotor.vcc.android.webrtc.IWebRtcProvider;

public final class BaseCoreModule_ProvideWebRtcProvider$libcore_citiProdReleaseFactory
    implements Factory<IWebRtcProvider> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideWebRtcProvider$libcore_citiProdReleaseFactory(BaseCoreModule module) {
    this.module = module;
  }

  public static BaseCoreModule_ProvideWebRtcProvider$libcore_citiProdReleaseFactory create(BaseCoreModule module) {
    return new BaseCoreModule_ProvideWebRtcProvider$libcore_citiProdReleaseFactory(module);
  }

  /**
   * This static form lets a caller that already holds the module get the value without building a
   * factory. Nothing is cached, so each call reaches the module again.
   */
  public static IWebRtcProvider provideWebRtcProvider$libcore_citiProdRelease(BaseCoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebRtcProvider$libcore_citiProdRelease());
  }

  @Override
  public IWebRtcProvider get() {
    return provideWebRtcProvider$libcore_citiProdRelease(module);
  }
}
