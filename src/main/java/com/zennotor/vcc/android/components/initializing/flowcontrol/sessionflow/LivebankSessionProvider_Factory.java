/*
 * Builds LivebankSessionProvider instances from configuration, the session object, the interaction
 * type provider, the client window state controller, an event stream and the interaction object.
 * create and the constructor store the providers unchanged. get() calls each one in order and
 * hands the results to newInstance, which forwards them positionally to the
 * LivebankSessionProvider constructor.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow;

import app.di8.Factory;

import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;

import javax.inject.Provider;

import io.reactivex.Observable;

/**
 * Factory for LivebankSessionProvider over six providers. One of them supplies an Observable of
 * InteractionStateChangedEvent instead of a plain service.
 */
public final class LivebankSessionProvider_Factory implements Factory<LivebankSessionProvider> {
  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<InteractionTypeProvider> interactionTypeProvider;

  private final Provider<ClientWindowStateController> clientWindowStateControllerProvider;

  /**
   * The provider is keyed on the full generic type Observable<InteractionStateChangedEvent>, so
   * the container must bind exactly that type. Whether successive get() calls yield the same
   * stream or a new one depends on that binding, not on this factory.
   */
  private final Provider<Observable<InteractionStateChangedEvent>> interactionStateChangedEventStreamProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  public LivebankSessionProvider_Factory(
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<InteractionTypeProvider> interactionTypeProvider,
      Provider<ClientWindowStateController> clientWindowStateControllerProvider,
      Provider<Observable<InteractionStateChangedEvent>> interactionStateChangedEventStreamProvider,
      Provider<IInteractionObject> interactionObjectProvider) {
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.sessionObjectProvider = sessionObjectProvider;
    this.interactionTypeProvider = interactionTypeProvider;
    this.clientWindowStateControllerProvider = clientWindowStateControllerProvider;
    this.interactionStateChangedEventStreamProvider = interactionStateChangedEventStreamProvider;
    this.interactionObjectProvider = interactionObjectProvider;
  }

  public static LivebankSessionProvider_Factory create(
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<InteractionTypeProvider> interactionTypeProvider,
      Provider<ClientWindowStateController> clientWindowStateControllerProvider,
      Provider<Observable<InteractionStateChangedEvent>> interactionStateChangedEventStreamProvider,
      Provider<IInteractionObject> interactionObjectProvider) {
    return new LivebankSessionProvider_Factory(applicationConfigurationProvider, sessionObjectProvider, interactionTypeProvider, clientWindowStateControllerProvider, interactionStateChangedEventStreamProvider, interactionObjectProvider);
  }

  /**
   * Accepts the stream as a plain Observable value, so direct callers can pass whatever stream
   * they hold, for example one built with Observable.just, without any Provider wrapper.
   */
  public static LivebankSessionProvider newInstance(
      IClientApplicationConfigurationProvider applicationConfigurationProvider,
      ISessionObject sessionObject, InteractionTypeProvider interactionTypeProvider,
      ClientWindowStateController clientWindowStateController,
      Observable<InteractionStateChangedEvent> interactionStateChangedEventStream,
      IInteractionObject interactionObject) {
    return new LivebankSessionProvider(applicationConfigurationProvider, sessionObject, interactionTypeProvider, clientWindowStateController, interactionStateChangedEventStream, interactionObject);
  }

  @Override
  public LivebankSessionProvider get() {
    // The stream provider is called here rather than deferred, so the Observable object is
    // obtained when the session provider is built, while this factory never subscribes to it.
    // Providers run left to right, and an exception from one skips the rest.
    return newInstance(applicationConfigurationProvider.get(), sessionObjectProvider.get(), interactionTypeProvider.get(), clientWindowStateControllerProvider.get(), interactionStateChangedEventStreamProvider.get(), interactionObjectProvider.get());
  }
}
