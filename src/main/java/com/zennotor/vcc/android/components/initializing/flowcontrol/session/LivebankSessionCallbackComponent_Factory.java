/*
 * Builds LivebankSessionCallbackComponent instances for the dependency-injection container from
 * four providers: client application configuration, the customer session callback repository, the
 * session object and the interaction object. get() resolves every provider and hands the results
 * to newInstance, which calls the component's constructor. create and the public constructor both
 * only store the providers, so either can set up the factory without touching any dependency.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.session;

import app.di8.Factory;

import com.zennotor.vcc.android.repository.CustomerSessionCallbackRepository;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class LivebankSessionCallbackComponent_Factory implements Factory<LivebankSessionCallbackComponent> {
  /**
   * The four providers are stored as given, with no null check; a null one only shows up as a
   * NullPointerException once get() dereferences it.
   */
  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  private final Provider<CustomerSessionCallbackRepository> customerSessionCallbackRepositoryProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  public LivebankSessionCallbackComponent_Factory(
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<CustomerSessionCallbackRepository> customerSessionCallbackRepositoryProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider) {
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
    this.customerSessionCallbackRepositoryProvider = customerSessionCallbackRepositoryProvider;
    this.sessionObjectProvider = sessionObjectProvider;
    this.interactionObjectProvider = interactionObjectProvider;
  }

  public static LivebankSessionCallbackComponent_Factory create(
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<CustomerSessionCallbackRepository> customerSessionCallbackRepositoryProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider) {
    return new LivebankSessionCallbackComponent_Factory(clientApplicationConfigurationProvider, customerSessionCallbackRepositoryProvider,
        sessionObjectProvider, interactionObjectProvider);
  }

  /**
   * Takes already resolved instances in the component constructor's argument order, so code that
   * holds the four objects can build a component without wrapping them in providers.
   */
  public static LivebankSessionCallbackComponent newInstance(
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider,
      CustomerSessionCallbackRepository customerSessionCallbackRepository,
      ISessionObject sessionObject, IInteractionObject interactionObject) {
    return new LivebankSessionCallbackComponent(clientApplicationConfigurationProvider, customerSessionCallbackRepository, sessionObject, interactionObject);
  }

  @Override
  public LivebankSessionCallbackComponent get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order;
    // if one throws, the later ones are not queried and no component is built. Each call
    // constructs a new component, while whether its dependencies are shared depends on how each
    // provider is scoped.
    return newInstance(clientApplicationConfigurationProvider.get(), customerSessionCallbackRepositoryProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get());
  }
}
