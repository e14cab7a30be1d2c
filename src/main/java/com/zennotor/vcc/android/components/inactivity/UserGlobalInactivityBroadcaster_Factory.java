/*
 * Builds UserGlobalInactivityBroadcaster instances from three injected providers. get() resolves
 * them in parameter order, and newInstance() passes the three results straight to the
 * UserGlobalInactivityBroadcaster constructor in that same order. create() is a static equivalent
 * of the public constructor.
 */
package com.zennotor.vcc.android.components.inactivity;

import app.di8.d_2;

import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi;
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider;

import javax.inject.Provider;

public final class UserGlobalInactivityBroadcaster_Factory implements d_2<UserGlobalInactivityBroadcaster> {
  private final Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider;

  /**
   * Holds a Provider of InteractionStateProvider; in newInstance() the parameter of the same name
   * is the resolved InteractionStateProvider.
   */
  private final Provider<InteractionStateProvider> interactionStateProvider;

  private final Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider;

  public UserGlobalInactivityBroadcaster_Factory(
      Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider,
      Provider<InteractionStateProvider> interactionStateProvider,
      Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider) {
    this.externalAppCommunicationApiProvider = externalAppCommunicationApiProvider;
    this.interactionStateProvider = interactionStateProvider;
    this.lifecycleAppStateComponentProvider = lifecycleAppStateComponentProvider;
  }

  @Override
  public UserGlobalInactivityBroadcaster get() {
    // The three providers are called left to right on every get() call. If one throws, no
    // broadcaster is built and the exception reaches the caller; a null provider field fails here
    // with a NullPointerException.
    return newInstance(externalAppCommunicationApiProvider.get(), interactionStateProvider.get(), lifecycleAppStateComponentProvider.get());
  }

  public static UserGlobalInactivityBroadcaster_Factory create(
      Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider,
      Provider<InteractionStateProvider> interactionStateProvider,
      Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider) {
    return new UserGlobalInactivityBroadcaster_Factory(externalAppCommunicationApiProvider, interactionStateProvider, lifecycleAppStateComponentProvider);
  }

  public static UserGlobalInactivityBroadcaster newInstance(
      ExternalAppCommunicationApi externalAppCommunicationApi,
      InteractionStateProvider interactionStateProvider,
      LifecycleAppStateComponent lifecycleAppStateComponent) {
    // The three parameter types are all different, so reordering the constructor's parameters
    // without updating this call fails to compile instead of silently mixing dependencies.
    return new UserGlobalInactivityBroadcaster(externalAppCommunicationApi, interactionStateProvider, lifecycleAppStateComponent);
  }
}
