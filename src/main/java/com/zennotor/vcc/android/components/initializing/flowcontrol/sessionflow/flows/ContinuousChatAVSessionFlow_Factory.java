/*
 * Builds ContinuousChatAVSessionFlow objects for a dependency-injection graph. The factory keeps a
 * javax.inject Provider of SupplementarySessionResourcesProvider, and on each get it asks that
 * Provider for a value and passes it to the flow's constructor through newInstance.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows;

import app.di8.Factory;

import com.zennotor.vcc.android.components.initializing.networking.SupplementarySessionResourcesProvider;

import javax.inject.Provider;

public final class ContinuousChatAVSessionFlow_Factory implements Factory<ContinuousChatAVSessionFlow> {
  private final Provider<SupplementarySessionResourcesProvider> sessionResourcesProvider;

  public ContinuousChatAVSessionFlow_Factory(
      Provider<SupplementarySessionResourcesProvider> sessionResourcesProvider) {
    this.sessionResourcesProvider = sessionResourcesProvider;
  }

  public static ContinuousChatAVSessionFlow_Factory create(
      Provider<SupplementarySessionResourcesProvider> sessionResourcesProvider) {
    return new ContinuousChatAVSessionFlow_Factory(sessionResourcesProvider);
  }

  public static ContinuousChatAVSessionFlow newInstance(
      SupplementarySessionResourcesProvider sessionResourcesProvider) {
    return new ContinuousChatAVSessionFlow(sessionResourcesProvider);
  }

  @Override
  public ContinuousChatAVSessionFlow get() {
    // A new flow is constructed on every call. Whether flows share one resources object depends on
    // what the held Provider returns.
    return newInstance(sessionResourcesProvider.get());
  }
}
