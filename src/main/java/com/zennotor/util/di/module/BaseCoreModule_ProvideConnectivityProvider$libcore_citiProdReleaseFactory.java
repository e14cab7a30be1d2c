/*
 * Supplies a ConnectivityProvider through BaseCoreModule. get() forwards to the static method,
 * which calls the module's no-argument method and passes the result through
 * Preconditions.ensureNotNull. No value is cached, so each get() asks the module again.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider;

public final class BaseCoreModule_ProvideConnectivityProvider$libcore_citiProdReleaseFactory implements d_2<ConnectivityProvider> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideConnectivityProvider$libcore_citiProdReleaseFactory(BaseCoreModule module) {
    this.module = module;
  }

  @Override
  public ConnectivityProvider get() {
    return provideConnectivityProvider$libcore_citiProdRelease(module);
  }

  /**
   * Same result as the public constructor; it only stores the module reference it is given.
   */
  public static BaseCoreModule_ProvideConnectivityProvider$libcore_citiProdReleaseFactory create(
      BaseCoreModule module) {
    return new BaseCoreModule_ProvideConnectivityProvider$libcore_citiProdReleaseFactory(module);
  }

  public static ConnectivityProvider provideConnectivityProvider$libcore_citiProdRelease(
      BaseCoreModule instance) {
    return Preconditions.ensureNotNull(instance.provideConnectivityProvider$libcore_citiProdRelease());
  }
}
