/*
 * Builds ChatInactivityMonitor instances from nine injected javax.inject.Provider dependencies.
 * The constructor, or the static create(), only stores the providers. get() then asks each
 * provider for a value in parameter order and hands the results to newInstance(), which calls the
 * ChatInactivityMonitor constructor with the same nine arguments in the same order. newInstance()
 * can also be called on its own with ready instances, skipping the providers. The only state is
 * the nine final provider fields, so one factory can serve any number of get() calls.
 */
package com.zennotor.vcc.android.components.inactivity;

import app.di8.d_2;

import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent;
import com.zennotor.vcc.android.feature.screensharing.ScreenSharingComponent;
import com.zennotor.vcc.android.repository.ClientOperationRepository;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ITimeProvider;
import com.zennotor.vcc.shared.interaction.InteractionObjectState;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class ChatInactivityMonitor_Factory implements d_2<ChatInactivityMonitor> {
  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  private final Provider<ChatComponent> chatComponentProvider;

  private final Provider<ClientOperationRepository> clientOperationRepositoryProvider;

  private final Provider<Observable<InteractionObjectState>> interactionStateStreamProvider;

  /**
   * Holds a provider of ITimeProvider, not the time provider itself; in newInstance() the
   * parameter of the same name is the resolved ITimeProvider.
   */
  private final Provider<ITimeProvider> timeProvider;

  /**
   * Likewise a Provider wrapping the SessionProvider type; get() unwraps it once per call.
   */
  private final Provider<SessionProvider> sessionProvider;

  private final Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider;

  private final Provider<ScreenSharingComponent> screenSharingComponentProvider;

  /**
   * No null checks are made: a null provider is stored as given and only fails, with a
   * NullPointerException, when get() calls it.
   */
  public ChatInactivityMonitor_Factory(
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<ChatComponent> chatComponentProvider,
      Provider<ClientOperationRepository> clientOperationRepositoryProvider,
      Provider<Observable<InteractionObjectState>> interactionStateStreamProvider,
      Provider<ITimeProvider> timeProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider,
      Provider<ScreenSharingComponent> screenSharingComponentProvider) {
    this.interactionObjectProvider = interactionObjectProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
    this.chatComponentProvider = chatComponentProvider;
    this.clientOperationRepositoryProvider = clientOperationRepositoryProvider;
    this.interactionStateStreamProvider = interactionStateStreamProvider;
    this.timeProvider = timeProvider;
    this.sessionProvider = sessionProvider;
    this.lifecycleAppStateComponentProvider = lifecycleAppStateComponentProvider;
    this.screenSharingComponentProvider = screenSharingComponentProvider;
  }

  @Override
  public ChatInactivityMonitor get() {
    // Java evaluates these arguments left to right, so if one provider throws, those before it
    // have already run and those after it have not. For example, a failure in timeProvider (sixth)
    // leaves the last three providers uncalled, and no monitor is built. Every get() call asks all
    // nine providers again, so whether two monitors share, say, a ChatComponent depends only on
    // how that provider is bound.
    return newInstance(interactionObjectProvider.get(), clientApplicationConfigurationProvider.get(), chatComponentProvider.get(), clientOperationRepositoryProvider.get(), interactionStateStreamProvider.get(), timeProvider.get(), sessionProvider.get(), lifecycleAppStateComponentProvider.get(), screenSharingComponentProvider.get());
  }

  /**
   * Gives the same result as the public constructor. The parameter order must match the
   * constructor's, but the nine types here are all distinct, so a swapped pair would not compile.
   */
  public static ChatInactivityMonitor_Factory create(
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<ChatComponent> chatComponentProvider,
      Provider<ClientOperationRepository> clientOperationRepositoryProvider,
      Provider<Observable<InteractionObjectState>> interactionStateStreamProvider,
      Provider<ITimeProvider> timeProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider,
      Provider<ScreenSharingComponent> screenSharingComponentProvider) {
    return new ChatInactivityMonitor_Factory(interactionObjectProvider, clientApplicationConfigurationProvider, chatComponentProvider, clientOperationRepositoryProvider, interactionStateStreamProvider, timeProvider, sessionProvider, lifecycleAppStateComponentProvider, screenSharingComponentProvider);
  }

  public static ChatInactivityMonitor newInstance(IInteractionObject interactionObject,
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider,
      ChatComponent chatComponent, ClientOperationRepository clientOperationRepository,
      Observable<InteractionObjectState> interactionStateStream, ITimeProvider timeProvider,
      SessionProvider sessionProvider, LifecycleAppStateComponent lifecycleAppStateComponent,
      ScreenSharingComponent screenSharingComponent) {
    // The argument order mirrors the ChatInactivityMonitor constructor one to one; adding a
    // dependency there means adding it to the fields, both factory signatures and get() in the
    // same position.
    return new ChatInactivityMonitor(interactionObject, clientApplicationConfigurationProvider, chatComponent, clientOperationRepository, interactionStateStream, timeProvider, sessionProvider, lifecycleAppStateComponent, screenSharingComponent);
  }
}
