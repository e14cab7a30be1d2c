/*
 * Assembles LivebankInteractionNetworking from five providers: the interaction and
 * interaction-operations repositories, a client system info provider, the current interaction
 * object and the session object. Construction happens in two steps. create or the constructor only
 * records the providers. get() then resolves all five and delegates to newInstance, the single
 * caller of the LivebankInteractionNetworking constructor.
 */
package com.zennotor.vcc.android.components.interaction.networking;

import app.di8.d_2;

import com.zennotor.vcc.android.repository.InteractionOperationsRepository;
import com.zennotor.vcc.android.repository.InteractionRepository;
import com.zennotor.vcc.shared.configuration.IClientSystemInfoProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class LivebankInteractionNetworking_Factory implements d_2<LivebankInteractionNetworking> {
  private final Provider<InteractionRepository> interactionRepositoryProvider;

  private final Provider<InteractionOperationsRepository> interactionOperationsRepositoryProvider;

  /**
   * Despite its name, this field is a Provider wrapping an IClientSystemInfoProvider, so get()
   * must be called on it to reach the actual info provider.
   */
  private final Provider<IClientSystemInfoProvider> clientSystemInfoProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  /**
   * The interaction and session objects are also fetched on each get() call, so each new instance
   * receives whatever those providers return at that moment.
   */
  private final Provider<ISessionObject> sessionObjectProvider;

  public LivebankInteractionNetworking_Factory(
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<InteractionOperationsRepository> interactionOperationsRepositoryProvider,
      Provider<IClientSystemInfoProvider> clientSystemInfoProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<ISessionObject> sessionObjectProvider) {
    this.interactionRepositoryProvider = interactionRepositoryProvider;
    this.interactionOperationsRepositoryProvider = interactionOperationsRepositoryProvider;
    this.clientSystemInfoProvider = clientSystemInfoProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.sessionObjectProvider = sessionObjectProvider;
  }

  @Override
  public LivebankInteractionNetworking get() {
    // Arguments are evaluated left to right, so the providers are called in field order. An
    // exception from any of them aborts construction before the later providers run.
    return newInstance(interactionRepositoryProvider.get(), interactionOperationsRepositoryProvider.get(), clientSystemInfoProvider.get(), interactionObjectProvider.get(), sessionObjectProvider.get());
  }

  public static LivebankInteractionNetworking_Factory create(
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<InteractionOperationsRepository> interactionOperationsRepositoryProvider,
      Provider<IClientSystemInfoProvider> clientSystemInfoProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<ISessionObject> sessionObjectProvider) {
    return new LivebankInteractionNetworking_Factory(interactionRepositoryProvider, interactionOperationsRepositoryProvider, clientSystemInfoProvider, interactionObjectProvider, sessionObjectProvider);
  }

  /**
   * The parameter order matches the constructor exactly. The two interface-typed objects are
   * passed through unchanged.
   */
  public static LivebankInteractionNetworking newInstance(
      InteractionRepository interactionRepository,
      InteractionOperationsRepository interactionOperationsRepository,
      IClientSystemInfoProvider clientSystemInfoProvider,
      IInteractionObject interactionObject, ISessionObject sessionObject) {
    return new LivebankInteractionNetworking(interactionRepository, interactionOperationsRepository, clientSystemInfoProvider, interactionObject, sessionObject);
  }
}
