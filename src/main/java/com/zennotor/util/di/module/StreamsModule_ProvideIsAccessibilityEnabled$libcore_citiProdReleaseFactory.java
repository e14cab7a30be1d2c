/*
 * Yields a Boolean accessibility flag instead of a stream. get() reads an IAccessibilityProvider
 * from its Provider and asks StreamsModule.provideIsAccessibilityEnabled$libcore_citiProdRelease
 * for the answer, so the value is computed afresh on each get().
 */
package com.zennotor.util.di.module;

import app.di8.d_2;

import com.zennotor.vcc.shared.configuration.IAccessibilityProvider;

import javax.inject.Provider;

public final class StreamsModule_ProvideIsAccessibilityEnabled$libcore_citiProdReleaseFactory implements d_2<Boolean> {
  private final StreamsModule module;

  /**
   * A javax.inject Provider, not the accessibility object itself; the lookup waits until get().
   */
  private final Provider<IAccessibilityProvider> accessibilityProvider;

  public StreamsModule_ProvideIsAccessibilityEnabled$libcore_citiProdReleaseFactory(
      StreamsModule module, Provider<IAccessibilityProvider> accessibilityProvider) {
    this.module = module;
    this.accessibilityProvider = accessibilityProvider;
  }

  public static StreamsModule_ProvideIsAccessibilityEnabled$libcore_citiProdReleaseFactory create(
      StreamsModule module, Provider<IAccessibilityProvider> accessibilityProvider) {
    return new StreamsModule_ProvideIsAccessibilityEnabled$libcore_citiProdReleaseFactory(module, accessibilityProvider);
  }

  /**
   * Returns a primitive boolean, so unlike the stream factories there is no
   * Preconditions.ensureNotNull step. get() boxes the value into a Boolean.
   */
  public static boolean provideIsAccessibilityEnabled$libcore_citiProdRelease(StreamsModule instance,
      IAccessibilityProvider accessibilityProvider) {
    return instance.provideIsAccessibilityEnabled$libcore_citiProdRelease(accessibilityProvider);
  }

  @Override
  public Boolean get() {
    return provideIsAccessibilityEnabled$libcore_citiProdRelease(module, accessibilityProvider.get());
  }
}
