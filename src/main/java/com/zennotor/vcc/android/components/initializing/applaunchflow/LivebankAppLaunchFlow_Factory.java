/*
 * Builds LivebankAppLaunchFlow objects from three providers: initialization state, session and
 * interaction state. The constructor and create only store the providers, so no value is resolved
 * until get runs. get pulls one value from each provider and passes them to newInstance.
 * newInstance is the direct path for callers that already hold the three resolved values.
 */
package com.zennotor.vcc.android.components.initializing.applaunchflow;

import app.di8.Factory;

import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider;

import javax.inject.Provider;

public final class LivebankAppLaunchFlow_Factory implements Factory<LivebankAppLaunchFlow> {
  /**
   * Each provider is kept unresolved, so every get call asks it again. Whether two flows end up
   * sharing one state object depends on what the provider returns on each call.
   */
  private final Provider<InitializationStateProvider> initializationStateProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<InteractionStateProvider> interactionStateProvider;

  public LivebankAppLaunchFlow_Factory(Provider<InitializationStateProvider> initializationStateProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<InteractionStateProvider> interactionStateProvider) {
    this.initializationStateProvider = initializationStateProvider;
    this.sessionProvider = sessionProvider;
    this.interactionStateProvider = interactionStateProvider;
  }

  public static LivebankAppLaunchFlow_Factory create(
      Provider<InitializationStateProvider> initializationStateProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<InteractionStateProvider> interactionStateProvider) {
    return new LivebankAppLaunchFlow_Factory(initializationStateProvider, sessionProvider, interactionStateProvider);
  }

  public static LivebankAppLaunchFlow newInstance(
      InitializationStateProvider initializationStateProvider, SessionProvider sessionProvider,
      InteractionStateProvider interactionStateProvider) {
    return new LivebankAppLaunchFlow(initializationStateProvider, sessionProvider, interactionStateProvider);
  }

  @Override
  public LivebankAppLaunchFlow get() {
    // The values are fetched left to right. If one provider throws, the later ones are not called
    // and no flow is built. Each successful call returns a new LivebankAppLaunchFlow, because
    // newInstance always uses new.
    return newInstance(initializationStateProvider.get(), sessionProvider.get(), interactionStateProvider.get());
  }
}
