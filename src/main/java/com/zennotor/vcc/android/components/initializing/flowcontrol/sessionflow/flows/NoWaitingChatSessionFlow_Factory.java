/*
 * Creates NoWaitingChatSessionFlow objects on demand: get resolves the single held Provider and
 * forwards the result to newInstance, which calls the flow's constructor.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows;

import app.di8.Factory;

import com.zennotor.vcc.android.components.initializing.networking.SupplementarySessionResourcesProvider;

import javax.inject.Provider;

public final class NoWaitingChatSessionFlow_Factory implements Factory<NoWaitingChatSessionFlow> {
  private final Provider<SupplementarySessionResourcesProvider> resourcesProvider;

  public NoWaitingChatSessionFlow_Factory(
      Provider<SupplementarySessionResourcesProvider> resourcesProvider) {
    // The Provider is stored without a check and is not called here, so resolution waits until
    // get. A null Provider fails with a NullPointerException only at the first get.
    this.resourcesProvider = resourcesProvider;
  }

  public static NoWaitingChatSessionFlow_Factory create(
      Provider<SupplementarySessionResourcesProvider> resourcesProvider) {
    return new NoWaitingChatSessionFlow_Factory(resourcesProvider);
  }

  public static NoWaitingChatSessionFlow newInstance(
      SupplementarySessionResourcesProvider resourcesProvider) {
    return new NoWaitingChatSessionFlow(resourcesProvider);
  }

  @Override
  public NoWaitingChatSessionFlow get() {
    return newInstance(resourcesProvider.get());
  }
}
