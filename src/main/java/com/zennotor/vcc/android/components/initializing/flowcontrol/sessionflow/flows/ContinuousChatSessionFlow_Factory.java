/*
 * Supplies ContinuousChatSessionFlow instances by resolving a
 * SupplementarySessionResourcesProvider from the stored Provider when get runs and handing it to
 * the constructor. The create method and the public constructor are two interchangeable ways to
 * build the factory.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows;

import app.di8.Factory;

import com.zennotor.vcc.android.components.initializing.networking.SupplementarySessionResourcesProvider;

import javax.inject.Provider;

public final class ContinuousChatSessionFlow_Factory implements Factory<ContinuousChatSessionFlow> {
  private final Provider<SupplementarySessionResourcesProvider> sessionResourcesProvider;

  public ContinuousChatSessionFlow_Factory(
      Provider<SupplementarySessionResourcesProvider> sessionResourcesProvider) {
    this.sessionResourcesProvider = sessionResourcesProvider;
  }

  public static ContinuousChatSessionFlow_Factory create(
      Provider<SupplementarySessionResourcesProvider> sessionResourcesProvider) {
    return new ContinuousChatSessionFlow_Factory(sessionResourcesProvider);
  }

  public static ContinuousChatSessionFlow newInstance(
      SupplementarySessionResourcesProvider sessionResourcesProvider) {
    // newInstance skips the Provider entirely, so a caller that already holds a resources object
    // can build a flow without a factory.
    return new ContinuousChatSessionFlow(sessionResourcesProvider);
  }

  @Override
  public ContinuousChatSessionFlow get() {
    return newInstance(sessionResourcesProvider.get());
  }
}
